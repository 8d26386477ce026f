/*
 * Shows the about page: the title bar is padded below the status bar, and a text view shows the
 * installed version name after its label.
 */
package ralrorix.com.driving.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import ralrorix.com.driving.R;
import ralrorix.com.driving.base.BaseActivity;
import ralrorix.com.driving.utils.Helper;

public class AboutActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void initView() {
        setImmerseLayout(findViewById(R.id.tv_bar));
        ((TextView) findViewById(R.id.tv_versions_code)).setText("当前版本：" + Helper.getVersion());
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void getBroadcast(Context context, Intent intent) {

    }
}
