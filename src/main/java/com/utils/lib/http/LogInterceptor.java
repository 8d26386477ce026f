/*
 * Logs each outgoing request, the time until its response arrives along with the response headers,
 * and the full response body. It then returns an equivalent response whose body is rebuilt from
 * the text it read, so later code can still consume it.
 */
package com.utils.lib.http;

import android.util.Log;

import java.io.IOException;
import java.util.Locale;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class LogInterceptor implements Interceptor {

    public LogInterceptor() {}

    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Log.v("----1111----","request:" + request.toString());
        // The nanoTime difference divided by 1,000,000 gives milliseconds; e.g. 12,500,000 ns is
        // printed as 12.5ms.
        long t1 = System.nanoTime();
        Response response = chain.proceed(chain.request());
        long t2 = System.nanoTime();
        Log.v("-----1111-------", String.format(Locale.getDefault(),"Received response for %s in %.1fms%n%s", response.request().url(), (t2 - t1) / 1000000.0D, response.headers()));
        MediaType mediaType = response.body().contentType();
        String bodyString = response.body().string();
        Log.i("-----1111------", "response body:" + bodyString);
        // The body can only be read once, so rebuild the response with the consumed content
        return response.newBuilder().body(ResponseBody.create(mediaType, bodyString)).build();
    }
}
