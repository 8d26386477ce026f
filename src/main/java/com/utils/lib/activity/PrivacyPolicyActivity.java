/*
 * Shows the privacy-policy text in its own screen, with the app name filled in and the title bar
 * and status bar tinted. starActivity packs the name and colour into the Intent, and onCreate
 * reads them back with a default colour from resources.
 */
package com.utils.lib.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.jaeger.library.StatusBarUtil;
import com.utils.lib.R;

public class PrivacyPolicyActivity extends FragmentActivity {
    private static final String APP_NAME = "APP_NAME";
    private static final String BG_COLOR = "bgColor";

    public static void starActivity(FragmentActivity activity, String appName, int bgColor) {
        Intent intent = new Intent(activity, PrivacyPolicyActivity.class);
        intent.putExtra(APP_NAME, appName);
        intent.putExtra(BG_COLOR, bgColor);
        // Clears full-screen on the calling window before leaving, which matters for callers whose
        // base activity turned full-screen on.
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        activity.startActivity(intent);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
        String appName = getIntent().getStringExtra(APP_NAME);
        // When no colour extra was passed, the u_default_color resource is used.
        int bgColor = getIntent().getIntExtra(BG_COLOR, getResources().getColor(R.color.u_default_color));
        // Tints the status bar with the same colour as the title area, with 25 passed as the
        // alpha.
        StatusBarUtil.setColor(PrivacyPolicyActivity.this, bgColor, 25);
        View titleView = findViewById(R.id.u_fl_title_layout);
        TextView contentView = (TextView) findViewById(R.id.u_tv_content);

        titleView.setBackgroundColor(bgColor);
        findViewById(R.id.u_iv_back).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                PrivacyPolicyActivity.this.finish();
            }
        });
        // The template string holds the literal placeholder XXX（APP名称）, and every occurrence is
        // swapped for the passed app name.
        contentView.setText(getResources().getString(R.string.u_regulation).replace("XXX（APP名称）", appName));
    }
}
