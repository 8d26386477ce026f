/*
 * Base screen that sets its layout from the subclass and switches to full-screen. It then calls
 * the subclass's initView, after the layout exists, so view lookups there succeed.
 */
package com.utils.lib.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;

public abstract class UBaseActivity extends AppCompatActivity {

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getResourceId());
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        initView();
    }

    @Override protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 布局文件ID
     *
     * @return LayoutId
     */
    protected abstract int getResourceId();

    /**
     * initView
     */
    protected abstract void initView();
}
