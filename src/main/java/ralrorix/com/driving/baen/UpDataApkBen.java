/*
 * UpdateUtils downloads url only when versionCode is above the installed version code; a missing
 * data object counts as up to date.
 */
package ralrorix.com.driving.baen;

/**
 * 版本升级接口的应答：最新版本号和安装包地址
 */
public class UpDataApkBen {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int versionCode;
        private String url;

        public int getVersionCode() {
            return versionCode;
        }

        public String getUrl() {
            return url;
        }
    }
}
