// Stand-in for the QY ad SDK entry point (not served by any registry; ad services are not
// rebuilt): build() reports a successful init through the given Handler and nothing else; the
// activity, app id and channel are taken and not used.
package com.qy.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.qy.sdk.Interfaces.ISDKinitialize;

public class RDSDK {
    private static RDSDK sdk;

    private Handler handler;
    private ISDKinitialize sdkInitialize;

    public static RDSDK create() {
        return new RDSDK();
    }

    public static RDSDK getSdk() {
        return sdk;
    }

    public RDSDK setActivity(Activity activity) {
        return this;
    }

    public RDSDK setAppId(String appId) {
        return this;
    }

    public RDSDK setChannel(String channel) {
        return this;
    }

    public RDSDK setHandler(Handler handler) {
        this.handler = handler;
        return this;
    }

    public RDSDK setSDKInitialize(ISDKinitialize sdkInitialize) {
        this.sdkInitialize = sdkInitialize;
        return this;
    }

    public RDSDK build() {
        sdk = this;
        Handler h = handler != null ? handler : new Handler(Looper.getMainLooper());
        final ISDKinitialize listener = sdkInitialize;
        h.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.initSucceed(RDSDK.this);
            }
        });
        return this;
    }

    public void onResume() {
    }

    public void onPause() {
    }
}
