/*
 * Holds the application object statically for DBUtils and Helper; getInstance returns null until
 * onCreateApplication has run.
 */
package ralrorix.com.driving.base;

import com.utils.lib.base.UBaseApplication;

public class MyApplication extends UBaseApplication {

    private static MyApplication instance;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    protected void onCreateApplication() {
        instance = this;
    }
}
