/*
 * Fetches ad information for one ad type and delivers it as a UADModel through a callback.
 * initAdHttp builds query parameters from the UConstant values plus a timestamp and signs them
 * with UMD5Util. It then sends a GET from a new background thread, through a fresh OkHttp client
 * that logs via LogInterceptor. Gson parses the reply: the listener gets succeed with the parsed
 * model, or error on network failure, a missing body or malformed JSON. Both callbacks run on an
 * OkHttp worker thread, not the caller's.
 */
package com.utils.lib.http;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.utils.lib.model.UADModel;
import com.utils.lib.utilsview.UMD5Util;

import java.io.IOException;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.apache.commons.lang.StringUtils;

public class UNewNetwork {

    private static UNewNetwork instance;

    public static UNewNetwork getInstance() {
        if (instance == null) {
            return instance = new UNewNetwork();
        }
        return instance;
    }

    /**
     * 获取广告内容
     */
    public void initAdHttp(String index, final OnHttpListener listener) {

        new Thread(new Runnable() {
            @Override public void run() {

                Map<String, String> map = new HashMap();
                String sysTime;
                // SimpleDateFormat is not thread-safe and each request runs on its own thread, so
                // formatting on the shared static formatter is serialized.
                synchronized (timeFormat) {
                    sysTime = timeFormat.format(new Date().getTime());
                }
                map.put("f", UConstant.AD_F);
                map.put("h", UConstant.AD_H);
                map.put("v", UConstant.AD_V);
                map.put("market", UConstant.MARKET);
                map.put("adType",index);

                map.put("appkey", UConstant.APP_KEY);
                map.put("t", sysTime);

                // The signature covers every parameter added so far, including t, so sign has to
                // be added last. If signing throws, the request goes out with no sign parameter.
                try {
                    map.put("sign", UMD5Util.getSignature(UMD5Util.getSign(map), UConstant.APP_SIGN));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Values are joined here without URL encoding; getSign encodes them only inside
                // the signature string.
                String str = getUrlParamsByMap(map);


                Request request = new Request.Builder()
                        .url(UConstant.BASE_URL + "?" + str).get().build();

                OkHttpClient okHttpClient = new OkHttpClient.Builder()
                        .addInterceptor(new LogInterceptor())
                        .connectTimeout(10, TimeUnit.SECONDS)
                        .readTimeout(20, TimeUnit.SECONDS)
                        .build();
                // enqueue returns at once, so this thread ends right after submitting the call.
                okHttpClient.newCall(request).enqueue(new Callback() {
                    @Override public void onFailure(Call call, IOException e) {
                        Log.d("-------", String.valueOf(e.getMessage()));

                        if (listener != null) {
                            listener.error();
                        }
                    }

                    @Override public void onResponse(Call call, Response response) throws IOException {
                        ResponseBody body = response.body();
                        if (body != null) {
                            //获取到网络请求的json数据
                            String json = body.string();
                            // string() reads the whole body, and closing it releases the
                            // connection before parsing.
                            body.close();
                            Gson gson = new Gson();//创建gson对象
                            Type type = new TypeToken<UADModel>() {
                            }.getType();//指定要解析成的Java对象类型
                            UADModel result;
                            try {
                                // Gson returns null for empty JSON text, and that null is passed
                                // on to succeed.
                                result = gson.fromJson(json, type);//解析完毕
                            } catch (JsonParseException e) {
                                if (listener != null) {
                                    listener.error();
                                }
                                return;
                            }
                            if (listener != null) {
                                listener.succeed(result);
                            }


                        } else {
                            if (listener != null) {
                                listener.error();
                            }

                        }

                    }
                });
            }
        }).start();


    }


    public interface OnHttpListener {
        void succeed(UADModel model);

        void error();
    }

    /**
     * Shared by all request threads; initAdHttp guards it by synchronizing on the formatter
     * itself.
     */
    private static SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");


    /**
     * Joins entries as key=value pairs separated by & in the map's iteration order, then strips
     * the trailing &. For example, {a=1, b=2} can give a=1&b=2. A null map gives an empty string.
     */
    public static String getUrlParamsByMap(Map<String, String> map) {
        if (map == null) {
            return "";
        }
        StringBuffer sb = new StringBuffer();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            sb.append(entry.getKey() + "=" + entry.getValue());
            sb.append("&");
        }
        String s = sb.toString();
        if (s.endsWith("&")) {
            s = StringUtils.substringBeforeLast(s, "&");
        }
        return s;
    }
}
