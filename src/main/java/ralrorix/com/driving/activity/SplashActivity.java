/*
 * Runs the launch screen: it sets up the shared library's constants, asks for any location and
 * storage permissions not yet granted, and once all are granted starts the ad flow with type 1. A
 * refused permission leads to the base class's dialog instead. starMain may be reached several
 * times, and only the first call opens the main page.
 */
package ralrorix.com.driving.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.utils.lib.base.UBaseSplashActivity;
import com.utils.lib.http.UConstant;

import java.util.ArrayList;
import java.util.List;

import ralrorix.com.driving.R;
import ralrorix.com.driving.utils.Helper;

/**
 * 启动页：隐私协议、权限、开屏广告，然后进入首页
 */
public class SplashActivity extends UBaseSplashActivity {

    public static final String APP_KEY = "driving";
    public static final String APP_SIGN = "driving";
    private static final int REQUEST_PERMISSION = 1;
    private static final String[] PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Override
    public void initUContent() {
        // The base address goes through Helper.url, so a set server property redirects it too.
        UConstant.initConstant(UConstant.MARKET, APP_KEY, APP_SIGN, "", "", Helper.url(UConstant.BASE_URL));
        int themeColor = ContextCompat.getColor(this, R.color.u_default_color);
        UConstant.initSplash(getString(R.string.app_name), themeColor, Color.WHITE, themeColor, themeColor);
    }

    @Override
    protected int getImg() {
        return R.mipmap.splash;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initPermission() {
        // The flag is cleared before asking, so a repeated call returns at once and the request is
        // made only once.
        if (!mayRequestPermission) {
            return;
        }
        mayRequestPermission = false;
        List<String> missing = new ArrayList<>();
        for (String permission : PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        // With nothing missing no system prompt appears and the ad flow starts straight away.
        if (missing.isEmpty()) {
            initADType(1);
        } else {
            ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), REQUEST_PERMISSION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_PERMISSION) {
            return;
        }
        // Any single denial stops here; an empty result array, as when the request is interrupted,
        // skips the loop and proceeds as if all were granted.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                showDialog();
                return;
            }
        }
        initADType(1);
    }

    @Override
    public void starMain(int type) {
        // 倒计时、跳过、广告回调都会走到这里，只进入一次首页
        if (isFinishing()) {
            return;
        }
        // finish() makes isFinishing true, which turns every later call into a no-op.
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
