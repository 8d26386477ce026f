/*
 * Keeps at most one progress dialog for the whole app in a static field and shows it for the
 * caller's Context. show rebuilds the dialog when that Context changes, and cancel dismisses it
 * and clears the field. isShow reports whether it is on screen.
 */
package ralrorix.com.driving.utils.dialog;

import android.content.Context;

public class ProgressDialogUtil {

    /**
     * Shared by every caller; because it holds a Context, it must be cleared through cancel.
     */
    private static MyProgressDialog dialog;

    public static void show(Context context, String message, boolean cancelable) {
        //context变化时重新创建dialog
        if (dialog == null) {
            initProgressDialog(context, message, cancelable);
        } else if (dialog.getContext() != context) {
            cancel();
            initProgressDialog(context, message, cancelable);
        }
        // A second show call with the same Context while the dialog is up leaves it alone, and the
        // message and cancelable values it passes are ignored.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public static void show(Context context) {
        //context变化时重新创建dialog
        if (dialog == null) {
            initProgressDialog(context, null, true);
        } else if (dialog.getContext() != context) {
            cancel();
            initProgressDialog(context, null, true);
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    private static void initProgressDialog(Context context, String message, boolean cancelable) {
        dialog = new MyProgressDialog(context, message, cancelable);
        // Touches outside never close it; whether back does depends on the cancelable value given
        // to MyProgressDialog.
        dialog.setCanceledOnTouchOutside(false);
    }

    public static void cancel() {
        if (dialog == null) {
            return;
        }
        // A dialog already hidden (closed with back) is dropped too, so the field never keeps a
        // finished activity.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }

    public static boolean isShow(){
        return dialog!=null&&dialog.isShowing();
    }
}
