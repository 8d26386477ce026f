package ralrorix.com.driving.db;

public class contans {

    /**
     * 保存应用数据的 SharedPreferences 文件名
     */
    public static final String SHARE_APP_TAG = "SHARE_";

    /**
     * 阅读页的 sdkAuth
     */
    public static final String SDKAuth = "SDKAuth";
}
