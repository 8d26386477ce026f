/*
 * Binds the reflective ad wrapper to the splash plugin class and exposes its four operations
 * unchanged, each override only delegating to the base class.
 */
package com.qy.sdk.rds;

import android.app.Activity;

import com.qy.sdk.Interfaces.RDInterface;
import com.qy.sdk.Interfaces.ViewInterface;

public class SplashView extends ViewInterface {
    public SplashView(){
        // Loading happens in the constructor, so a new SplashView holds a plugin instance or a
        // null loader right away.
        super.init("com.qy.sdk_rx.Ads.SplashView");
    }

    @Override
    public void setInterface(Activity activity, RDInterface anInterface) {
        super.setInterface(activity, anInterface);
    }

    @Override
    public void load() {
        super.load();
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public boolean isReady() {
        return super.isReady();
    }
}
