/*
 * A consent overlay that stays up until the user ticks the checkbox and presses the next button;
 * consent is saved under First in the FirstRun preferences. If consent is already stored, initView
 * hides the overlay at once. Otherwise it reads the app name and colors from XML attributes,
 * applies them through setAttribute, and wires up the checkbox, the policy link and the next
 * button. onPermission fires when next is pressed with the box ticked. On later runs it fires as
 * soon as a listener is set, because initView runs in the constructor, before any listener can
 * exist.
 */
package com.utils.lib.utilsview;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.utils.lib.R;
import com.utils.lib.activity.PrivacyPolicyActivity;

public class UtilsPrivacyPolicy extends LinearLayout {

    /**
     * False only when stored consent was found at construction; then
     * setOnUtilsPrivacyPolicyListener calls onPermission right away.
     */
    private boolean isFirst = true;

    public UtilsPrivacyPolicy(Context context) {
        super(context);
        initView(context, null);

    }

    public UtilsPrivacyPolicy(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public UtilsPrivacyPolicy(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }


    private View layout;
    private TextView next;
    private View checkBox;
    private TextView policyText;
    private String appName;
    private int themeColor;
    private int bgColor;//背景颜色
    private int tvColor;//按钮颜色
    private int tvLayoutColor;//按钮背景颜色
    private boolean isOnClick=false;

    private void initView(Context context, @Nullable AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.u_privacy_policy_layout, this);
        layout = findViewById(R.id.u_ll_layout);

        next = findViewById(R.id.u_tv_next);
        checkBox = findViewById(R.id.u_tv_checkBox);
        policyText = findViewById(R.id.u_tv_yinshi);
        policyText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast needs the view's context to be a FragmentActivity. appName and
                // themeColor are read at click time, so later setAttribute calls take effect.
                PrivacyPolicyActivity.starActivity((FragmentActivity) context, appName, themeColor);
            }
        });
        final SharedPreferences sharedPreferences = context.getSharedPreferences("FirstRun", Context.MODE_PRIVATE);
        Boolean isFirstRun = sharedPreferences.getBoolean("First", true);

        // listener is still null here because initView runs from the constructor. Setting isFirst
        // to false makes the setter deliver onPermission instead.
        if (isFirstRun==false){
            if (listener != null) {
                listener.onPermission();
            }

            layout.setVisibility(GONE);
            isFirst=false;
            return;
        }


        appName = "";
        // Defaults used when no attributes are given, as when the view is created in code.
        themeColor = context.getResources().getColor(R.color.u_default_color);
        bgColor = context.getResources().getColor(R.color.u_default_color);
        tvColor = context.getResources().getColor(R.color.u_default_color);
        tvLayoutColor = context.getResources().getColor(R.color.u_default_color);
        if (attrs != null) {
            TypedArray privacyPolicy = context.obtainStyledAttributes(attrs, R.styleable.UtilsPrivacyPolicy);
            // getString returns null when appName is not set in XML, which replaces the empty
            // default.
            appName = privacyPolicy.getString(R.styleable.UtilsPrivacyPolicy_appName);
            themeColor = privacyPolicy.getColor(R.styleable.UtilsPrivacyPolicy_themeColor,
                    context.getResources().getColor(R.color.u_default_color));
            bgColor = privacyPolicy.getColor(R.styleable.UtilsPrivacyPolicy_bg_color,
                    context.getResources().getColor(R.color.u_default_color));
            tvColor = privacyPolicy.getColor(R.styleable.UtilsPrivacyPolicy_tv_button,
                    context.getResources().getColor(R.color.u_default_color));
            tvLayoutColor = privacyPolicy.getColor(R.styleable.UtilsPrivacyPolicy_tv_layout_color,
                    context.getResources().getColor(R.color.u_default_color));
            privacyPolicy.recycle();
        }
        // tvLayoutColor only fills the next button's background; themeColor is kept for the policy
        // screen.
        setAttribute(appName, bgColor, tvColor, themeColor, tvLayoutColor);

        // Starts unticked because isOnClick begins false; the tick state is not read from
        // preferences.
        checkBox.setSelected(isOnClick);

        checkBox.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                isOnClick = !isOnClick;
                v.setSelected(isOnClick);
            }
        });

        // Swallow clicks so they don't reach the views underneath the overlay
        layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        next.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a ticked box saves consent. After that, initView takes the early-return
                // path on every later construction.
                if (isOnClick){
                    sharedPreferences.edit().putBoolean("First",false).apply();
                    if (listener != null) {
                        listener.onPermission();
                    }
                    layout.setVisibility(GONE);

                }else {
                    Toast.makeText(context,"您还未同意个人信息保护政策" , Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    /**
     * This form colors the next button with tvLayoutColor without storing it in a field. The
     * four-argument form below colors the button with themeColor and also calls invalidate.
     */
    public void setAttribute(String appName, int bgColor, int tvColor, int themeColor, int tvLayoutColor) {
        Log.d("---------","2222");
        this.appName = appName;
        this.bgColor = bgColor;
        this.tvColor = tvColor;
        this.themeColor = themeColor;
        if (policyText != null) {
            policyText.setTextColor(tvColor);
        }
        if (next != null) {
            // The cast needs the next button's background to be a GradientDrawable; any other
            // drawable throws here.
            GradientDrawable uTvNext = (GradientDrawable) next.getBackground();
            uTvNext.setColor(tvLayoutColor);
        }
        if (layout != null) {
            layout.setBackgroundColor(bgColor);
        }
    }


    public void setAttribute(String appName, int bgColor, int tvColor, int themeColor) {
        this.appName = appName;
        this.bgColor = bgColor;
        this.tvColor = tvColor;
        this.themeColor = themeColor;
        if (policyText != null) {
            policyText.setTextColor(tvColor);
        }
        if (next != null) {
            GradientDrawable uTvNext = (GradientDrawable) next.getBackground();
            uTvNext.setColor(themeColor);
        }
        if (layout != null) {
            layout.setBackgroundColor(bgColor);
        }

        invalidate();
    }

    private OnUtilsPrivacyPolicyListener listener;

    public OnUtilsPrivacyPolicyListener getOnUtilsPrivacyPolicyListener() {
        return listener;
    }

    public interface OnUtilsPrivacyPolicyListener {
        void onPermission();
    }

    /**
     * If stored consent was found, onPermission fires immediately, so the listener passed in must
     * not be null.
     */
    public void setOnUtilsPrivacyPolicyListener(
            OnUtilsPrivacyPolicyListener listener) {
        this.listener = listener;
        if(isFirst){

        }else {
            listener.onPermission();
        }
    }

}
