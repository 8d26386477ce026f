// Stand-in for the reading SDK's ReadWebView (not served by any registry): a WebView with
// JavaScript on, links kept inside the view, and one JavaScript object "ReadWap" through which the
// page saves its auth string and calls native functions registered by the host.
package com.netease.readwap.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.netease.readwap.IHandlerCallback;
import com.netease.readwap.IReadWapCallback;
import com.netease.readwap.IRegisterNativeFunctionCallback;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class ReadWebView extends WebView {
    public static final String JS_INTERFACE_NAME = "ReadWap";

    private IReadWapCallback readWapCallback;
    private final Map<String, IRegisterNativeFunctionCallback> functions =
            Collections.synchronizedMap(new HashMap<String, IRegisterNativeFunctionCallback>());

    public ReadWebView(Context context) {
        super(context);
        init();
    }

    public ReadWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ReadWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void init() {
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new WebViewClient());
        addJavascriptInterface(new Bridge(), JS_INTERFACE_NAME);
    }

    public void setReadWapCallback(IReadWapCallback callback) {
        readWapCallback = callback;
    }

    public void registerNativeFunction(String name, IRegisterNativeFunctionCallback callback) {
        functions.put(name, callback);
    }

    /** Loads url with _tdchannel (unless already there) and sdkauth (when not empty) added. */
    public void startLoad(String url, String channel, String sdkAuth) {
        String fragment = "";
        int hash = url.indexOf('#');
        if (hash >= 0) {
            fragment = url.substring(hash);
            url = url.substring(0, hash);
        }
        StringBuilder sb = new StringBuilder(url);
        if (!TextUtils.isEmpty(channel) && !url.contains("?_tdchannel=") && !url.contains("&_tdchannel=")) {
            appendParam(sb, "_tdchannel", channel);
        }
        if (!TextUtils.isEmpty(sdkAuth)) {
            appendParam(sb, "sdkauth", sdkAuth);
        }
        loadUrl(sb.append(fragment).toString());
    }

    private static void appendParam(StringBuilder sb, String name, String value) {
        int q = sb.indexOf("?");
        if (q < 0) {
            sb.append('?');
        } else if (q != sb.length() - 1 && sb.charAt(sb.length() - 1) != '&') {
            sb.append('&');
        }
        try {
            sb.append(name).append('=').append(URLEncoder.encode(value, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
    }

    /** Called by the page on the WebView's JavaScript thread. */
    public class Bridge {
        @JavascriptInterface
        public void saveSDKAuth(String auth) {
            IReadWapCallback callback = readWapCallback;
            if (callback != null) callback.saveSDKAuth(auth);
        }

        @JavascriptInterface
        public String callNative(String functionName, String args) {
            IRegisterNativeFunctionCallback function = functions.get(functionName);
            if (function == null) return null;
            final String[] result = new String[1];
            function.onHandle(functionName, args, new IHandlerCallback() {
                @Override
                public void onCallback(String r) {
                    result[0] = r;
                }
            });
            return result[0];
        }
    }
}
