/*
 * Tests for the home screen's entries, settings icons, back-to-exit and the reading entry. The
 * entries test pairs each button with the screen it must open and follows each intent as Android
 * would. The exit test blocks System.exit with a SecurityManager, so the exit shows up as an
 * exception. The reading test runs the splash against a server set with setAdStatus(5, 2), and
 * expects the entry to appear only on a later home screen once preferences hold "2".
 */
package ralrorix.com.driving;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import java.security.Permission;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import ralrorix.com.driving.activity.CollectActivity;
import ralrorix.com.driving.activity.MainActivity;
import ralrorix.com.driving.activity.ReadWapActivity;
import ralrorix.com.driving.activity.SearchActivity;
import ralrorix.com.driving.activity.SpellActivity;
import ralrorix.com.driving.activity.SplashActivity;
import ralrorix.com.driving.activity.StrokeQueryActivity;

public class MainActivityTest extends AppTest {

    @Test
    public void eachEntryOpensItsScreen() throws Exception {
        MainActivity main = open(MainActivity.class, null);
        // The entries and screens arrays are paired by index, so both must keep the same length
        // and order.
        int[] entries = {R.id.ll_search, R.id.tv_pinyin, R.id.tv_bushou, R.id.tv_bihua, R.id.img_souchang};
        Class<?>[] screens = {SearchActivity.class, SpellActivity.class, SpellActivity.class, StrokeQueryActivity.class, CollectActivity.class};
        for (int i = 0; i < entries.length; i++) {
            click(main.findViewById(entries[i]));
            assertEquals(screens[i], follow(main).getClass());
        }
        // follow() already took the earlier intents, so started() returns this tap's intent, which
        // must carry 2 for the radical index.
        click(main.findViewById(R.id.tv_bushou));
        assertEquals(2, started(main).getIntExtra(SpellActivity.DATA, 0));
    }

    @Test
    public void settingsIconShowsRateAndShare() {
        MainActivity main = open(MainActivity.class, null);
        View rate = main.findViewById(R.id.img_comment);
        View share = main.findViewById(R.id.img_shard);
        assertEquals(View.GONE, rate.getVisibility());
        click(main.findViewById(R.id.img_setting));
        assertTrue(rate.isShown() && share.isShown());

        click(rate);
        assertEquals("market://details?id=ralrorix.com.driving", shadowOf(main).getNextStartedActivity().getDataString());
        // With activity checks on, an intent no activity can handle fails, so the second tap must
        // end in the error_open_soft_shop toast. The checks are turned off again afterwards.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        click(rate);
        assertEquals(main.getString(R.string.error_open_soft_shop), ShadowToast.getTextOfLatestToast());
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);

        click(share);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Share starts a chooser that wraps an ACTION_SEND intent.
        assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());

        // A second tap on settings hides both icons again.
        click(main.findViewById(R.id.img_setting));
        assertEquals(View.GONE, rate.getVisibility());
        assertEquals(View.GONE, share.getVisibility());
    }

    @Test
    public void secondBackPressWithinTwoSecondsExits() {
        MainActivity main = open(MainActivity.class, null);
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
        // The first back press is consumed and only shows the toast.
        assertTrue(main.onKeyUp(KeyEvent.KEYCODE_BACK, back));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        SecurityManager previous = System.getSecurityManager();
        // checkExit throws instead of ending the JVM, so System.exit(0) becomes "exit 0".
        // checkPermission allows everything else, and finally restores the previous manager so
        // later tests run normally.
        System.setSecurityManager(new SecurityManager() {
            @Override public void checkPermission(Permission perm) {}
            @Override public void checkExit(int status) { throw new SecurityException("exit " + status); }
        });
        try {
            main.onKeyUp(KeyEvent.KEYCODE_BACK, back);
            fail("no exit");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            System.setSecurityManager(previous);
        }
    }

    @Test
    public void readingEntryShowsOnTheStartAfterTheAdConfigSaysTwo() throws Exception {
        server.setAdStatus(5, 2);
        consentGivenAndPermissionsGranted();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash finishes itself after its background work, and follow() then opens the home
        // screen it started.
        waitUntil(() -> splash.isFinishing());
        MainActivity first = (MainActivity) follow(splash);
        // The first home screen hides the reading entry even though the config arrives during this
        // run. Only the next home screen, opened after IsStatus is "2", shows it.
        assertEquals(View.GONE, first.findViewById(R.id.img_yudu).getVisibility());
        SharedPreferences preferences = first.getSharedPreferences(MainActivity.SHARE_APP_TAG, 0);
        waitUntil(() -> "2".equals(preferences.getString("IsStatus", "")));

        MainActivity next = open(MainActivity.class, null);
        assertTrue(next.findViewById(R.id.img_yudu).isShown());
        click(next.findViewById(R.id.img_yudu));
        assertEquals(ReadWapActivity.class, follow(next).getClass());
    }
}
