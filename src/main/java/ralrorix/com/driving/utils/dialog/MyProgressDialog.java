/*
 * A progress dialog that shows the given message, or 加载中... when the message is null or empty, and
 * applies the given cancelable flag.
 */
package ralrorix.com.driving.utils.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;

public class MyProgressDialog extends ProgressDialog {

    public MyProgressDialog(Context context, String message, boolean cancelable) {
        super(context);
        setMessage(TextUtils.isEmpty(message) ? "加载中..." : message);
        setCancelable(cancelable);
    }
}
