// Stand-in for the QY ad SDK (not served by any registry; ad services are not rebuilt): keeps the
// Application that ViewInterface loads its plug-in classes through.
package com.qy.sdk;

import android.app.Application;

public class RDCpplict {
    public static Application application;
    private static boolean ready;

    public static void init(Application app) {
        application = app;
        ready = true;
    }

    public static boolean isReady() {
        return ready;
    }
}
