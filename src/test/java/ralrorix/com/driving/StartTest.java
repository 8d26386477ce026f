package ralrorix.com.driving;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import ralrorix.com.driving.activity.MainActivity;
import ralrorix.com.driving.activity.SplashActivity;

public class StartTest extends AppTest {

    @Test
    public void firstRunAsksConsentAndPermissionsThenLaterRunsGoStraightHome() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        View overlay = splash.findViewById(R.id.u_ll_layout);
        assertTrue(overlay.isShown());

        click(splash.findViewById(R.id.u_tv_next));
        assertEquals("您还未同意个人信息保护政策", ShadowToast.getTextOfLatestToast());
        assertTrue(overlay.isShown());
        assertNull(shadowOf(splash).getLastRequestedPermission());

        click(splash.findViewById(R.id.u_tv_checkBox));
        click(splash.findViewById(R.id.u_tv_next));
        assertFalse(overlay.isShown());
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[request.requestedPermissions.length]);
        waitUntil(() -> splash.isFinishing());
        assertEquals(MainActivity.class.getName(), startedClass(splash));

        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertFalse(again.findViewById(R.id.u_ll_layout).isShown());
        waitUntil(() -> again.isFinishing());
        assertEquals(MainActivity.class.getName(), startedClass(again));
    }
}
