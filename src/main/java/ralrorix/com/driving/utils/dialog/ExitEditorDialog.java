/*
 * A confirm/cancel prompt built on UDialog: the constructor passes title, button labels and
 * message straight to the parent and wraps the caller's ClickListener in a UDialog.ClickListener.
 * Confirm and cancel are forwarded to the caller, while dismissal stops in the wrapper.
 */
package ralrorix.com.driving.utils.dialog;

import android.content.Context;

import com.utils.lib.utilsview.UDialog;

/**
 * 确认、取消两个按钮的提示框
 */
public class ExitEditorDialog extends UDialog {

    public interface ClickListener {
        void doConfirm();

        void doCancel();
    }

    /**
     * The listener is dereferenced on each confirm or cancel click, so a null listener fails only
     * when a button is pressed, not here.
     */
    public ExitEditorDialog(Context context, String title, String confirm, String cancel, String msg, final ClickListener listener) {
        super(context, title, confirm, cancel, msg, new UDialog.ClickListener() {
            @Override
            public void doConfirm() {
                listener.doConfirm();
            }

            @Override
            public void doCancel() {
                listener.doCancel();
            }

            // Dismissing the dialog reaches no method of the caller's listener, since its
            // interface has only confirm and cancel.
            @Override
            public void doDismiss() {

            }
        });
    }
}
