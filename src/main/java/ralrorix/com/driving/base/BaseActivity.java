/*
 * Gives every page the same start-up order: set the layout from getLayoutId, give a title-bar back
 * icon a default finish action, bind ButterKnife fields, then call initView and initData.
 * Subclasses fill in these hooks. It also offers transparent status-bar padding and a short toast
 * helper.
 */
package ralrorix.com.driving.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.jaeger.library.StatusBarUtil;

import ralrorix.com.driving.R;

public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // 标题栏的返回键；绑定了 iv_back 点击的页面由 ButterKnife 覆盖
        View back = findViewById(R.id.iv_back);
        if (back != null) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        // Binding must follow setContentView so the views exist, and come before initView so bound
        // fields are set when it runs.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    /**
     * 布局文件ID
     */
    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void getBroadcast(Context context, Intent intent);

    /**
     * 沉浸式状态栏：状态栏透明，view 顶部让出状态栏的高度
     */
    protected void setImmerseLayout(View view) {
        StatusBarUtil.setTranslucent(this, 0);
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        // A missing status_bar_height resource gives zero extra padding; the height is added to
        // the existing top padding, so calling this twice on one view pads it twice.
        int height = resourceId > 0 ? getResources().getDimensionPixelSize(resourceId) : 0;
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + height, view.getPaddingRight(), view.getPaddingBottom());
    }

    public void showTT(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }
}
