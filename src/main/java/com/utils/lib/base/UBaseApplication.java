/*
 * Base Application that starts the RDCpplict SDK with itself before running the subclass's own
 * start-up hook.
 */
package com.utils.lib.base;

import android.app.Application;

import com.qy.sdk.RDCpplict;

public abstract class UBaseApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        RDCpplict.init(this);
        // Runs after RDCpplict.init, so subclass start-up code can rely on the SDK being set up.
        onCreateApplication();
    }

    protected abstract void onCreateApplication();

}
