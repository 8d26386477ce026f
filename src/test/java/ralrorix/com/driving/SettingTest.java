/*
 * Robolectric tests of the settings screen. With storage granted, tapping the update row fetches
 * the newer APK from the test server. It then either starts an install view intent or first sends
 * the user to the unknown-sources settings, while an up-to-date version only shows a toast.
 * Refused storage leads to a dialog whose confirm button opens the app's details settings, and the
 * other rows show the version, open the store page and the about screen, and share the app through
 * a chooser. The apk field is the private file the download lands in, compared byte for byte with
 * what the server serves.
 */
package ralrorix.com.driving;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import com.utils.lib.base.UBaseSplashActivity;
import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import ralrorix.com.driving.activity.AboutActivity;
import ralrorix.com.driving.activity.SettingActivity;

public class SettingTest extends AppTest {
    /**
     * Resolved in the app's private files directory through getFileStreamPath, at the same
     * APK_SAVE_PATH the splash ad download uses, so both flows write to one file.
     */
    private final File apk = RuntimeEnvironment.getApplication().getFileStreamPath(UBaseSplashActivity.APK_SAVE_PATH);

    /**
     * Storage is granted before the activity opens, so the click goes on to the update check
     * instead of stopping at a permission request. Callers set the install permission before
     * calling, because it is checked once the download finishes.
     */
    private SettingActivity checkForUpdateWithStorageGranted() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SettingActivity settings = open(SettingActivity.class, null);
        click(settings.findViewById(R.id.ll_update));
        return settings;
    }

    @Test
    public void updateDownloadsTheNewerApkAndInstallsIt() throws Exception {
        // Must be set before the click: the install check runs when the download completes, and
        // true sends it straight to the view intent.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(true);
        SettingActivity settings = checkForUpdateWithStorageGranted();
        Intent install = nextStarted(settings);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("content://com.utils.lib.fileprovider/files/update.apk", install.getDataString());
        // Fetches the same resource again and compares it with the saved file, so the test proves
        // the whole body was written and not only that an intent fired.
        assertArrayEquals(new URL(server.url() + "/files/app.apk").openStream().readAllBytes(), Files.readAllBytes(apk.toPath()));
    }

    @Test
    public void installWaitsForTheUnknownSourcesSetting() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(false);
        SettingActivity settings = checkForUpdateWithStorageGranted();
        Intent ask = nextStarted(settings);
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, ask.getAction());
        // Flipped to true before the result is delivered, so the re-check that follows the return
        // from settings passes and moves on to the install intent.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(true);
        // Simulates the user coming back from the unknown-sources screen; Robolectric does not
        // deliver activity results by itself.
        shadowOf(settings).receiveResult(ask, Activity.RESULT_OK, null);
        assertEquals(Intent.ACTION_VIEW, shadowOf(settings).getNextStartedActivity().getAction());
    }

    @Test
    public void noNewerVersionSaysSo() throws Exception {
        // The server reports latest version 1, which the test expects the app, shown as 1.0 below,
        // to treat as not newer.
        server.setLatestVersion(1);
        checkForUpdateWithStorageGranted();
        // Polled because the toast only appears after the asynchronous version response arrives.
        waitUntil(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void refusedStorageOffersTheAppSettings() {
        // No permission is granted here, so the click ends in a permission request that the test
        // reads back from the shadow.
        SettingActivity settings = open(SettingActivity.class, null);
        click(settings.findViewById(R.id.ll_update));
        ShadowActivity.PermissionsRequest request = shadowOf(settings).getLastRequestedPermission();
        // Robolectric records permission requests but never answers them, so the denial is
        // delivered by hand with the recorded request code.
        settings.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // u_tv_right is the dialog's confirm-side button, the one UDialog.setConfirmButtonText
        // labels in StartTest.
        click(dialog.findViewById(R.id.u_tv_right));
        // Read as a started-for-result activity, so the settings screen must be opened with
        // startActivityForResult rather than startActivity.
        Intent appSettings = shadowOf(settings).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, appSettings.getAction());
        assertEquals("package:ralrorix.com.driving", appSettings.getDataString());
    }

    @Test
    public void versionRateAboutAndRecommend() throws Exception {
        SettingActivity settings = open(SettingActivity.class, null);
        assertEquals("当前版本：1.0", text(settings, R.id.tv_versions_code));
        click(settings.findViewById(R.id.tv_evaluate));
        assertEquals("market://details?id=ralrorix.com.driving", shadowOf(settings).getNextStartedActivity().getDataString());
        click(settings.findViewById(R.id.tv_about));
        // The about screen must show the same version label as the settings screen; the test then
        // returns to the settings activity to click recommend.
        Activity about = follow(settings);
        assertEquals(AboutActivity.class, about.getClass());
        assertEquals("当前版本：1.0", text(about, R.id.tv_versions_code));
        click(settings.findViewById(R.id.ll_recommend_friend));
        Intent chooser = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The share intent travels wrapped as the chooser's EXTRA_INTENT, and its text must begin
        // with the bracketed app name.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("【中华字典】"));
    }
}
