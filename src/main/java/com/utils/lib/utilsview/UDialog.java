/*
 * A confirm/cancel dialog whose title, button labels and optional message can be set before or
 * after it is shown; it reports user choices through ClickListener. onCreate inflates the layout,
 * sizes the window to 70% of screen width, binds the text views and applies whichever texts are
 * non-null. show sets the isOnclick flag and either button clears it, so dismiss fires doDismiss
 * only for closes that did not come from a button. The cancel button closes the dialog after
 * doCancel, but the confirm button leaves it open.
 */
package com.utils.lib.utilsview;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.utils.lib.R;

public class UDialog extends Dialog{

    /**
     * Used to inflate the layout and read display metrics. In the constructor taking two contexts,
     * it is the second context, not the one passed to Dialog.
     */
    private Context context;

    public UDialog(@NonNull Context context) {
        super(context);
        init();
        this.context = context;
    }

    public UDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        init();
        this.context = context;

    }

    public UDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init();
        this.context = context;
    }

    public UDialog(@NonNull Context context, Context ctx, ClickListener clickListener) {
        super(context);
        init();
        this.context = ctx;
        this.clickListener = clickListener;
    }

    public String getmTitle() {
        return mTitle;
    }

    /**
     * Stores the title and, once onCreate has bound the view, updates the visible text too; before
     * that, onCreate applies the stored value. The other two setters work the same way.
     */
    public void setmTitle(String mTitle) {
        this.mTitle = mTitle;
        if (title != null) {
            this.title.setText(mTitle);
        }
    }

    public String getConfirmButtonText() {
        return confirmButtonText;
    }

    public void setConfirmButtonText(String confirmButtonText) {
        this.confirmButtonText = confirmButtonText;
        if (right != null) {
            this.right.setText(confirmButtonText);
        }

    }

    public String getCacelButtonText() {
        return cacelButtonText;
    }

    public void setCacelButtonText(String cacelButtonText) {
        this.cacelButtonText = cacelButtonText;
        if (left != null) {
            this.left.setText(cacelButtonText);
        }

    }

    private String mTitle;
    private String confirmButtonText;
    private String cacelButtonText;

    private ClickListener clickListener;
    /**
     * Optional message; when it is null or empty, onCreate hides both the message view and the
     * divider line.
     */
    private String MSG;

    /**
     * This constructor and the next use the u_dialog style; the other constructors use the default
     * theme or the one passed in.
     */
    public UDialog(Context ctx, String mTitle, String confirmButtonText, String cacelButtonText, ClickListener clickListener) {
        super(ctx, R.style.u_dialog);
        init();
        this.context = ctx;
        this.mTitle = mTitle;
        this.confirmButtonText = confirmButtonText;
        this.cacelButtonText = cacelButtonText;
        this.clickListener = clickListener;

    }

    public UDialog(Context ctx, String mTitle, String confirmButtonText, String cacelButtonText, String MSG, ClickListener clickListener) {
        super(ctx, R.style.u_dialog);
        init();
        this.context = ctx;
        this.mTitle = mTitle;
        this.confirmButtonText = confirmButtonText;
        this.cacelButtonText = cacelButtonText;
        this.clickListener = clickListener;
        this.MSG = MSG;

    }

    public interface ClickListener {

        void doConfirm();

        void doCancel();

        void doDismiss();
    }


    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(context).inflate(R.layout.exit_dialog_layout, null);
        setContentView(view);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = context.getResources().getDisplayMetrics();
        // E.g. a 1080-pixel-wide screen gives a 756-pixel-wide dialog; the int cast drops any
        // fraction.
        lp.width = (int)(d.widthPixels * 0.7);
        dialogWindow.setAttributes(lp);
        title = (TextView)findViewById(R.id.u_tv_title);
        left = (TextView)findViewById(R.id.u_tv_left);
        right = (TextView)findViewById(R.id.u_tv_right);
        msg = (TextView)findViewById(R.id.u_tv_msg);
        TextView tv_line = (TextView)findViewById(R.id.tv_line);

        if (mTitle != null) {
            title.setText(mTitle);
        }
        if (cacelButtonText != null) {
            left.setText(cacelButtonText);
        }
        if (confirmButtonText != null) {
            right.setText(confirmButtonText);
        }
        if (MSG != null) {
            msg.setText(MSG);
        }
        msg.setVisibility(TextUtils.isEmpty(MSG) ? View.GONE : View.VISIBLE);
        tv_line.setVisibility(TextUtils.isEmpty(MSG) ? View.GONE : View.VISIBLE);

        left.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // Clearing the flag before dismiss keeps a cancel click from also reporting
                // doDismiss.
                isOnclick = false;
                if (clickListener != null) {
                    clickListener.doCancel();
                }
                dismiss();
            }
        });
        right.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // The dialog stays open here. Clearing the flag means a later dismiss by the
                // listener will not also report doDismiss.
                isOnclick = false;
                if (clickListener != null) {
                    clickListener.doConfirm();
                }
            }
        });
    }


    /**
     * These stay null until onCreate runs, which is why the setters check them.
     */
    TextView title;
    TextView left;
    TextView right;
    TextView msg;

    @Override public void show() {
        // Reset on each show, so a reopened dialog again reports dismissals that did not come from
        // a button.
        isOnclick = true;
        super.show();
    }

    @Override public void dismiss() {
        // Only notify when closed by something other than the dialog's own buttons
        if (isOnclick&&clickListener != null) {
            clickListener.doDismiss();
        }

        super.dismiss();
    }

    /**
     * True while no button has been pressed since the last show.
     */
    private boolean isOnclick = true;

    public void init() {

    }
}
