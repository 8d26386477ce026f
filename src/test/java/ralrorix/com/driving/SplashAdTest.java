/*
 * Robolectric tests of the splash screen's ad decision, driven by ad status values the test server
 * is told to return. launch skips consent and permissions so each splash goes straight to that
 * decision, and ownAd sets status 2 and waits until the own picture ad with its skip label is on
 * screen. Every other status, a broken config and a stopped server must open MainActivity with no
 * skip label. The picture counts down three seconds, and skip opens home once. Tapping the picture
 * downloads and installs the APK, and the last test checks that one SplashView keeps its own
 * listener when a second is created.
 */
package ralrorix.com.driving;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import com.qy.sdk.Interfaces.RDInterface;
import com.qy.sdk.rds.SplashView;
import com.utils.lib.base.UBaseSplashActivity;
import com.utils.lib.http.UConstant;
import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import ralrorix.com.driving.activity.MainActivity;
import ralrorix.com.driving.activity.SplashActivity;

public class SplashAdTest extends AppTest {

    private SplashActivity launch() {
        // Done before the activity is built, so the first-run consent overlay and the permission
        // request never appear.
        consentGivenAndPermissionsGranted();
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    private SplashActivity ownAd() throws InterruptedException {
        server.setAdStatus(1, 2);
        SplashActivity splash = launch();
        // Polled because the ad status comes back from the server asynchronously; the skip label
        // only shows once the own picture is up.
        waitUntil(() -> splash.findViewById(R.id.v_tv_skip).isShown());
        assertTrue(splash.findViewById(R.id.v_iv_img).isShown());
        // The separate container view stays GONE while the own picture is shown.
        assertEquals(View.GONE, splash.findViewById(R.id.v_fl_container).getVisibility());
        return splash;
    }

    @Test
    public void everyOtherStatusAndNoAnswerGoStraightHome() throws Exception {
        // Each case pairs a status with the QYID value. -1 and -2 are loop markers, not statuses
        // sent: -2 breaks the ad config and -1 stops the server. -1 comes last, so the server is
        // stopped only after every other case has used it.
        Object[][] cases = {{0, ""}, {1, ""}, {1, "qy-app"}, {3, ""}, {-2, ""}, {-1, ""}};
        for (Object[] c : cases) {
            UConstant.QYID = (String) c[1];
            if ((int) c[0] == -1) server.stop();
            else if ((int) c[0] == -2) server.breakAdConfig();
            else server.setAdStatus(1, (int) c[0]);
            SplashActivity splash = launch();
            waitUntil(() -> splash.isFinishing());
            assertEquals("status " + c[0], MainActivity.class.getName(), startedClass(splash));
            // The skip label never showing proves no ad was put up before the jump to home.
            assertFalse(splash.findViewById(R.id.v_tv_skip).isShown());
        }
        // QYID is a static field, so it is reset to keep the last case's value from reaching other
        // tests.
        UConstant.QYID = "";
    }

    @Test
    public void ownPictureCountsDownThreeSecondsAndSkipOpensHomeOnce() throws Exception {
        SplashActivity splash = ownAd();
        TextView skip = splash.findViewById(R.id.v_tv_skip);
        // 1.1 s into a three-second countdown the label may read 2 or 1, depending on when the
        // first tick lands, so the regex accepts both.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertTrue(skip.getText().toString(), skip.getText().toString().matches("点击跳过 [12]"));
        // Nothing is started yet because the countdown has not run out.
        assertNull(started(splash));
        click(skip);
        assertEquals(MainActivity.class.getName(), startedClass(splash));
        String shown = skip.getText().toString();
        // Idling past the remaining countdown shows that, after a skip, the timer neither starts
        // home a second time nor changes the label.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(started(splash));
        assertEquals("the countdown stops on skip", shown, skip.getText().toString());

        SplashActivity waited = ownAd();
        // Left untouched, this one runs 3.1 s, past the three seconds, so the countdown itself
        // must open MainActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        assertEquals(MainActivity.class.getName(), startedClass(waited));
    }

    @Test
    public void tapOnThePictureDownloadsTheApkAndInstallsIt() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(true);
        SplashActivity splash = ownAd();
        click(splash.findViewById(R.id.v_iv_img));
        // The toast is checked right after the tap, before any download result, so it must be
        // shown when the download begins.
        assertEquals("后台下载中...", ShadowToast.getTextOfLatestToast());
        Intent install = nextStarted(splash);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content://com.utils.lib.fileprovider/files/update.apk", install.getDataString());
        byte[] served = new URL(server.url() + "/files/app.apk").openStream().readAllBytes();
        // Same save path the settings update uses, so the ad download replaces any earlier update
        // file.
        File apk = RuntimeEnvironment.getApplication().getFileStreamPath(UBaseSplashActivity.APK_SAVE_PATH);
        assertArrayEquals(served, Files.readAllBytes(apk.toPath()));
    }

    @Test
    public void eachSplashAdDrivesItsOwnPlugIn() {
        // A one-element array lets the anonymous listener count calls, since a captured local must
        // be effectively final.
        int[] closed = new int[1];
        SplashView first = new SplashView();
        first.setInterface(Robolectric.buildActivity(Activity.class).get(), new RDInterface() {
            @Override
            public void onClose() {
                closed[0]++;
            }
        });
        // Built after the first is wired and before it loads, to show that a new instance does not
        // take over the first one's listener.
        new SplashView();
        first.load();
        assertEquals(1, closed[0]);
    }
}
