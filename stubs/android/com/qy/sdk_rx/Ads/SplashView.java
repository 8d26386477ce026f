// Stand-in for the QY ad SDK's splash plug-in (not served by any registry; ad services are not
// rebuilt), loaded by com.qy.sdk.Interfaces.ViewInterface through reflection: always "no ad".
package com.qy.sdk_rx.Ads;

import android.app.Activity;

import com.qy.sdk.Interfaces.RDInterface;

public class SplashView {
    private RDInterface rdInterface;

    public SplashView() {
    }

    public void setInterface(Activity activity, RDInterface anInterface) {
        rdInterface = anInterface;
    }

    public void load() {
        if (rdInterface == null) return;
        rdInterface.onError("no ad");
        rdInterface.onClose();
    }

    public void show() {
        if (rdInterface != null) rdInterface.onClose();
    }

    public boolean isReady() {
        return false;
    }
}
