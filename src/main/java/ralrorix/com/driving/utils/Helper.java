/*
 * Returns version details of the installed package and can redirect request URLs to a server named
 * in a system property.
 */
package ralrorix.com.driving.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import ralrorix.com.driving.base.MyApplication;

public class Helper {

    /**
     * 系统属性：设了服务器地址（如 http://127.0.0.1:8080）时，请求改发到该服务器的同一路径；未设时用代码里的地址
     */
    public static final String SERVER = "driving.server";

    public static String url(String url) {
        String server = System.getProperty(SERVER);
        if (TextUtils.isEmpty(server)) {
            return url;
        }
        int path = url.indexOf('/', url.indexOf("://") + 3);
        return server + (path < 0 ? "" : url.substring(path));
    }

    public static String getVersion() {
        PackageInfo info = getPackageInfo();
        // An unknown package gives an empty name here and 0 from getVersionCode.
        return info == null ? "" : info.versionName;
    }

    public static int getVersionCode() {
        PackageInfo info = getPackageInfo();
        return info == null ? 0 : info.versionCode;
    }

    private static PackageInfo getPackageInfo() {
        Context context = MyApplication.getInstance();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
