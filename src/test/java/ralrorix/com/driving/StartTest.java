/*
 * Robolectric tests of the first-run and permission flow around SplashActivity. A fresh install
 * shows a consent overlay that only lets the user on once its checkbox is ticked, then asks for
 * permissions, and a later run skips the overlay. The policy link opens PrivacyPolicyActivity with
 * the app name filled in, and UDialog must keep texts set before it is shown. On a later run with
 * permissions refused, the dialog's buttons open app settings, exit, or, on dismissal, ask again.
 * laterRunWithoutPermissions marks the first run done in preferences, and refused answers the
 * pending request with denials and returns the dialog.
 */
package ralrorix.com.driving;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;
import com.utils.lib.activity.PrivacyPolicyActivity;
import com.utils.lib.utilsview.UDialog;
import java.util.Arrays;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import ralrorix.com.driving.activity.MainActivity;
import ralrorix.com.driving.activity.SplashActivity;

public class StartTest extends AppTest {

    @Test
    public void firstRunAsksConsentAndPermissionsThenLaterRunsGoStraightHome() throws Exception {
        // No consent helper is called, so this is a first run and the overlay must be visible.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        View overlay = splash.findViewById(R.id.u_ll_layout);
        assertTrue(overlay.isShown());

        // Tapping next without ticking the box must only toast and keep the overlay; no permission
        // request is recorded yet.
        click(splash.findViewById(R.id.u_tv_next));
        assertEquals("您还未同意个人信息保护政策", ShadowToast.getTextOfLatestToast());
        assertTrue(overlay.isShown());
        assertNull(shadowOf(splash).getLastRequestedPermission());

        click(splash.findViewById(R.id.u_tv_checkBox));
        click(splash.findViewById(R.id.u_tv_next));
        assertFalse(overlay.isShown());
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        // A new int array is all zeros, and PERMISSION_GRANTED is 0, so this reports every
        // requested permission as granted; the shadow grant above keeps later permission checks
        // consistent with it.
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[request.requestedPermissions.length]);
        waitUntil(() -> splash.isFinishing());
        assertEquals(MainActivity.class.getName(), startedClass(splash));

        // A second launch in the same test must skip the overlay, because the consent from the
        // first run carries over.
        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertFalse(again.findViewById(R.id.u_ll_layout).isShown());
        waitUntil(() -> again.isFinishing());
        assertEquals(MainActivity.class.getName(), startedClass(again));
    }

    @Test
    public void policyLinkShowsThePolicyWithTheAppName() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        click(splash.findViewById(R.id.u_tv_yinshi));
        Activity policy = follow(splash);
        assertEquals(PrivacyPolicyActivity.class, policy.getClass());
        String text = text(policy, R.id.u_tv_content);
        // The policy text must carry the app name and no longer contain the placeholder it
        // replaces.
        assertTrue(text.contains("中华字典") && !text.contains("XXX（APP名称）"));
        click(policy.findViewById(R.id.u_iv_back));
        assertTrue(policy.isFinishing());
    }

    /** Starts a later run whose permissions are refused; returns the dialog that asks for them. */
    private static Dialog refused(SplashActivity splash) {
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        // Filled explicitly because a fresh int array would read as all granted, since
        // PERMISSION_GRANTED is 0.
        int[] denied = new int[request.requestedPermissions.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        // Robolectric does not answer permission requests, so the denial is delivered straight to
        // the activity.
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, denied);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private static SplashActivity laterRunWithoutPermissions() {
        // commit writes synchronously, so the flag is stored before the activity is built; the
        // overlay is skipped while permissions stay ungranted, and the splash asks for them on
        // start.
        RuntimeEnvironment.getApplication().getSharedPreferences("FirstRun", 0).edit().putBoolean("First", false).commit();
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    @Test
    public void dialogBuiltFromAContextAloneTakesItsTextsBeforeItIsShown() {
        // All three setters run before show(), so the dialog must hold the texts until its views
        // exist; setCacelButtonText labels u_tv_left and setConfirmButtonText labels u_tv_right.
        UDialog dialog = new UDialog(Robolectric.buildActivity(Activity.class).setup().get());
        dialog.setmTitle("提示");
        dialog.setConfirmButtonText("好");
        dialog.setCacelButtonText("不");
        dialog.show();
        assertEquals("提示", ((TextView) dialog.findViewById(R.id.u_tv_title)).getText().toString());
        assertEquals("好", ((TextView) dialog.findViewById(R.id.u_tv_right)).getText().toString());
        assertEquals("不", ((TextView) dialog.findViewById(R.id.u_tv_left)).getText().toString());
    }

    @Test
    public void refusedPermissionsDialogOpensSettingsExitsOrAsksAgain() {
        SplashActivity splash = laterRunWithoutPermissions();
        Dialog dialog = refused(splash);
        // The right button must open this app's details settings and also dismiss the dialog.
        click(dialog.findViewById(R.id.u_tv_right));
        Intent settings = shadowOf(splash).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:ralrorix.com.driving", settings.getDataString());
        assertFalse(dialog.isShowing());

        SplashActivity exiting = laterRunWithoutPermissions();
        // The left button must finish the splash.
        click(refused(exiting).findViewById(R.id.u_tv_left));
        assertTrue(exiting.isFinishing());

        SplashActivity again = laterRunWithoutPermissions();
        // Kept so that, after a plain dismiss, assertNotSame shows a new permission request object
        // was recorded, meaning the app asks again.
        ShadowActivity.PermissionsRequest first = shadowOf(again).getLastRequestedPermission();
        refused(again).dismiss();
        assertNotSame(first, shadowOf(again).getLastRequestedPermission());
    }
}
