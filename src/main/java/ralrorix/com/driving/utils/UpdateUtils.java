/*
 * Checks for a newer build as soon as it is constructed, downloads the package into the app's
 * private files and installs it. The server's version code is compared with the installed one; a
 * newer one starts the download, otherwise at most a toast shows. After download, installing goes
 * ahead at once when allowed, or the unknown-sources settings page opens first.
 */
package ralrorix.com.driving.utils;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.maning.updatelibrary.InstallUtils;
import com.utils.lib.base.UBaseSplashActivity;

import java.util.HashMap;
import java.util.Map;

import rx.functions.Action1;

import ralrorix.com.driving.baen.UpDataApkBen;
import ralrorix.com.driving.model.NetworkRequestUtils;

/**
 * 检查新版本，有新版本时下载并安装
 */
public class UpdateUtils {

    /**
     * 打开“安装未知应用”设置页的请求码，返回后在 onActivityResult 里安装
     */
    public static final int INSTALL_PERMISSION = 123;
    private final FragmentActivity activity;
    /**
     * 手动检查时提示“已是最新版本”
     */
    private final boolean isShowToast;

    public UpdateUtils(FragmentActivity activity, boolean isShowToast) {
        this.activity = activity;
        this.isShowToast = isShowToast;
        Map<String, Object> params = new HashMap<>();
        params.put("vername", Helper.getVersion());
        // The request starts in the constructor, so creating an instance is what triggers the
        // check; both callbacks run on the main thread through subscribe.
        NetworkRequestUtils.subscribe(NetworkRequestUtils.getApiStores().getAPK(params), new Action1<UpDataApkBen>() {
            @Override
            public void call(UpDataApkBen bean) {
                // Example: server 12 and installed 11 downloads; 11 and 11, or no data object,
                // counts as current.
                if (bean.getData() != null && bean.getData().getVersionCode() > Helper.getVersionCode()) {
                    download(bean.getData().getUrl());
                } else {
                    toast("已是最新版本");
                }
            }
        }, new Action1<String>() {
            @Override
            public void call(String error) {
                // Shown only on manual checks, like the latest-version toast.
                toast("检查更新失败");
            }
        });
    }

    private void download(String url) {
        InstallUtils.with(activity)
                .setApkUrl(url)
                .setApkPath(activity.getFileStreamPath(UBaseSplashActivity.APK_SAVE_PATH).getPath())
                .setCallBack(new InstallUtils.DownloadCallBack() {
                    @Override
                    public void onStart() {
                        Toast.makeText(activity, "正在下载新版本...", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete(String path) {
                        if (isHavePermission()) {
                            installApk();
                        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
                                    Uri.parse("package:" + activity.getPackageName()));
                            activity.startActivityForResult(intent, INSTALL_PERMISSION);
                        }
                    }

                    @Override
                    public void onLoading(long total, long current) {

                    }

                    @Override
                    public void onFail(Exception e) {
                        // This toast shows even on silent checks, unlike the messages routed
                        // through toast.
                        Toast.makeText(activity, "下载失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void cancle() {

                    }
                })
                .startDownload();
    }

    private void toast(String text) {
        if (isShowToast) {
            Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 是否允许安装未知来源的应用（Android 8.0 起需要）
     */
    public boolean isHavePermission() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.O || activity.getPackageManager().canRequestPackageInstalls();
    }

    public void installApk() {
        UBaseSplashActivity.installAPK(activity.getFileStreamPath(UBaseSplashActivity.APK_SAVE_PATH).getPath(), activity);
    }
}
