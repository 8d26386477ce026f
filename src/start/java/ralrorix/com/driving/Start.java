/*
 * Launches the app the way the launcher does, with a StandInServer URL stored in a system property
 * first, so the app talks to the local server. The consent is accepted, the permission request is
 * granted and answered by hand, and the main looper is idled until the splash screen starts a
 * component intent. Each screen's visible texts are printed, and the screen is drawn into a PNG
 * under target/screens.
 */
package ralrorix.com.driving;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import ralrorix.com.driving.utils.Helper;
import standin.StandInServer;

/** The README's start command: runs the app as Android starts it, taps through the consent, prints each screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        StandInServer server = StandInServer.start();
        // This must be set before the first activity opens, because that activity's work starts as
        // soon as it is set up.
        System.setProperty(Helper.SERVER, server.url());
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        Intent launch = pm.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity activity = open(launch);
        show(activity, "1-launcher");
        // The checkbox is ticked before next is tapped, and next is what produces the permission
        // request read below.
        activity.findViewById(R.id.u_tv_checkBox).performClick();
        activity.findViewById(R.id.u_tv_next).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        System.out.println("== permissions asked: " + String.join(", ", request.requestedPermissions) + " -> granted");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        // A new int array holds only zeros, and PackageManager.PERMISSION_GRANTED is 0, so every
        // permission is reported as granted.
        int[] granted = new int[request.requestedPermissions.length];
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        Intent next = null;
        // Tries up to 200 times with 50 ms sleeps, about 10 seconds. If no component intent
        // arrives, next stays null or componentless and open fails.
        for (int i = 0; i < 200 && (next == null || next.getComponent() == null); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(activity).getNextStartedActivity(); // the permission request comes first
            Thread.sleep(50);
        }
        Activity main = open(next);
        show(main, "2-home");
        server.stop();
    }

    /**
     * The class comes from the intent's component, so the intent must name one. setup() runs
     * create, start and resume, and idling then runs the work those steps posted.
     */
    private static Activity open(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * The decor view must already be laid out: Bitmap.createBitmap throws for a width or height of
     * 0.
     */
    private static void show(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        StringBuilder text = new StringBuilder();
        collect(root, text);
        System.out.println("== " + activity.getClass().getSimpleName() + ":" + text);
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * Depth-first, in child order. A hidden view's whole subtree is skipped, and each non-empty
     * text is appended as " [text]".
     */
    private static void collect(View view, StringBuilder text) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), text);
        }
    }
}
