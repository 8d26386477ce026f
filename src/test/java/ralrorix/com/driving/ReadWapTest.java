/*
 * Tests the reading web page: the URL it loads carries the channel and the saved sdkauth, and the
 * JavaScript bridge stores new auth values that the next page then loads with. Back steps through
 * the web history instead of closing the screen.
 */
package ralrorix.com.driving;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.view.KeyEvent;
import com.netease.readwap.view.ReadWebView;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;
import ralrorix.com.driving.activity.ReadWapActivity;
import ralrorix.com.driving.db.contans;

public class ReadWapTest extends AppTest {

    @Test
    public void pageLoadsWithChannelAndSavedAuthAndKeepsTheAuthItHandsBack() {
        SharedPreferences preferences = RuntimeEnvironment.getApplication().getSharedPreferences(contans.SHARE_APP_TAG, 0);
        // Seeds the auth that the first page must append to its URL.
        preferences.edit().putString(contans.SDKAuth, "old-auth").commit();
        ReadWapActivity reading = open(ReadWapActivity.class, null);
        ShadowWebView page = shadowOf((ReadWebView) reading.findViewById(R.id.readwebView));
        assertTrue(page.getLastLoadedUrl(), page.getLastLoadedUrl().endsWith("?_tdchannel=YOUR_TD_CHANNEL&sdkauth=old-auth"));

        // The bridge is looked up under ReadWebView.JS_INTERFACE_NAME. A callNative call with this
        // name and an empty JSON object returns null.
        ReadWebView.Bridge bridge = (ReadWebView.Bridge) page.getJavascriptInterface(ReadWebView.JS_INTERFACE_NAME);
        assertNull(bridge.callNative("asdfkhlfkanfasupoqre", "{}"));
        // The saved value goes to the shared preferences at once, and a newly opened page appends
        // it.
        bridge.saveSDKAuth("new-auth");
        assertEquals("new-auth", preferences.getString(contans.SDKAuth, ""));
        ReadWapActivity next = open(ReadWapActivity.class, null);
        assertTrue(shadowOf((ReadWebView) next.findViewById(R.id.readwebView)).getLastLoadedUrl().endsWith("sdkauth=new-auth"));

        // With one history entry and canGoBack true, back must call goBack once and leave the
        // activity running.
        page.pushEntryToHistory("https://h5.example/chapter");
        page.setCanGoBack(true);
        assertTrue(reading.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(1, page.getGoBackInvocations());
        assertFalse(reading.isFinishing());
    }
}
