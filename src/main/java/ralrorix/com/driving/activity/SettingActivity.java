/*
 * A settings screen that shows the app version and handles four taps: update, rate in the app
 * store, about, and share a recommendation text. The update tap needs write-external-storage
 * permission. The generated SettingActivityPermissionsDispatcher checks it and calls onNeed when
 * it is granted or showDeniedForStorage when it is denied. The denial dialog can open the app's
 * system settings page, and onResume checks the permission once more when the user returns. After
 * the install-permission request succeeds, onActivityResult calls installApk on the UpdateUtils
 * made in onNeed.
 */
package ralrorix.com.driving.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

import ralrorix.com.driving.R;
import ralrorix.com.driving.base.BaseActivity;
import ralrorix.com.driving.utils.Helper;
import ralrorix.com.driving.utils.UpdateUtils;
import ralrorix.com.driving.utils.dialog.ExitEditorDialog;

@RuntimePermissions
public class SettingActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_versions_code)
    TextView tvVersionsCode;
    /**
     * Request code for the app-details settings page. The user's return from that page is detected
     * in onResume, not in onActivityResult.
     */
    private final static int SETTING = 12306;
    ExitEditorDialog permissionDialog;
    /**
     * Assigned only in onNeed, so it stays null until the storage permission has been granted.
     */
    UpdateUtils updateUtils;
    /**
     * Both values are set when the settings page is opened from the denial dialog, and onResume
     * reads them to run the permission check again.
     */
    long settingOpenedTime=0;
    private boolean isSettingOpened=false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView() {
        tvTitle.setText("设置");
    }

    @Override
    protected void initData() {
        tvVersionsCode.setText("当前版本：" + Helper.getVersion());
    }

    @Override
    protected void getBroadcast(Context context, Intent intent) {

    }

    @OnClick({R.id.ll_update, R.id.tv_evaluate, R.id.tv_about,R.id.ll_recommend_friend})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_update:
                // The dispatcher calls onNeed directly if the permission is held; otherwise it
                // requests the permission first.
                SettingActivityPermissionsDispatcher.onNeedWithPermissionCheck(SettingActivity.this);
                break;
            case R.id.tv_evaluate:
                try {
                    // A market URI for this package opens its store page. If no app handles the
                    // URI, startActivity throws ActivityNotFoundException and the catch below
                    // shows a toast.
                    Uri uri = Uri.parse("market://details?id=" + getPackageName());
                    Intent openMyAppIntent = new Intent(Intent.ACTION_VIEW, uri);
                    openMyAppIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(openMyAppIntent);
                } catch (Exception ex) {
                    showTT(getString(R.string.error_open_soft_shop));
                }
                break;
            case R.id.tv_about:
                startActivity(new Intent(this, AboutActivity.class));
                break;
            case R.id.ll_recommend_friend:
                // Plain-text share intent shown through a chooser, so the user picks the target
                // app.
                Intent textIntent = new Intent(Intent.ACTION_SEND);
                textIntent.setType("text/plain");
                textIntent.putExtra(Intent.EXTRA_SUBJECT, "APP推荐");
                textIntent.putExtra(Intent.EXTRA_TEXT, "【"+getString(R.string.app_name) + "】一款超过8000万用户使用的天气软件，精准定位及时推送，分钟级天气预报，实时监测阴晴雨雪，有了晴空天气，让您从容应对各类天气状况。http://share.example/app");
                textIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(Intent.createChooser(textIntent, "分享APP给好友"));
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the install-permission request is handled here. Installation also requires
        // UpdateUtils to report that it has the permission.
        if (requestCode == UpdateUtils.INSTALL_PERMISSION) {
            if (RESULT_OK == resultCode) {
                if (updateUtils.isHavePermission()) {
                    updateUtils.installApk();
                }
            }
        }
    }

    @OnPermissionDenied(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    void showDeniedForStorage() {
        // The dialog is built on the first denial and reused for every later one.
        if (permissionDialog == null) {
            permissionDialog = new ExitEditorDialog(SettingActivity.this, "权限提示!", "打开", "取消", "升级APP需要打开手机读写权限，是否打开？", new ExitEditorDialog.ClickListener() {
                @Override
                public void doConfirm() {
                    Intent intent = new Intent();
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.fromParts("package", getPackageName(), null));
                    // Records when the settings page was opened, so that onResume can recognise
                    // the return from it.
                    startActivityForResult(intent, SETTING);
                    settingOpenedTime = System.currentTimeMillis();
                    isSettingOpened=true;
                }

                @Override
                public void doCancel() {

                }
            });
        }
        permissionDialog.show();
    }


    @Override
    @SuppressLint("NeedOnRequestPermissionsResult")
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Lets the generated dispatcher route the result to onNeed or showDeniedForStorage.
        SettingActivityPermissionsDispatcher.onRequestPermissionsResult(SettingActivity.this, requestCode, grantResults);
    }

    @NeedsPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    void onNeed() {
        // All update work is handed to UpdateUtils. Keeping the instance lets onActivityResult
        // call installApk on it later.
        updateUtils = new UpdateUtils(SettingActivity.this,true);
    }

    @OnShowRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    void onShowRationale(PermissionRequest request) {
        // No rationale is shown; the pending request is cancelled instead.
        request.cancel();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The check runs only if more than 1000 ms have passed since the settings page was
        // launched. The flag is then cleared, so the check happens once per visit.
        if (isSettingOpened&&(System.currentTimeMillis() - settingOpenedTime) > 1000) {
            SettingActivityPermissionsDispatcher.onNeedWithPermissionCheck(SettingActivity.this);
            isSettingOpened=false;
        }
    }
}
