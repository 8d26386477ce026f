/*
 * Splash screen that shows a logo and a privacy-policy consent widget. Once consent is given, it
 * either asks the subclass for permissions or requests an ad configuration right away. The network
 * result picks one of three paths: the SplashAD SDK or the QY SplashView plugin shown in
 * container, or an own image ad with a three-second countdown whose click downloads and installs
 * an APK. Every path ends by calling the subclass's starMain with a code saying why. View fields
 * are bound in initView and shared by all callbacks, so initView must run before any ad path.
 */
package com.utils.lib.base;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.annotation.DrawableRes;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.maning.updatelibrary.InstallUtils;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qy.sdk.Interfaces.ISDKinitialize;
import com.qy.sdk.Interfaces.RDInterface;
import com.qy.sdk.RDSDK;
import com.qy.sdk.Utils.ErrorCode;
import com.qy.sdk.rds.SplashView;
import com.utils.lib.R;
import com.utils.lib.http.UConstant;
import com.utils.lib.http.UNewNetwork;
import com.utils.lib.model.UADModel;
import com.utils.lib.utilsview.UDialog;
import com.utils.lib.utilsview.UtilsPrivacyPolicy;

import java.io.File;

public abstract class UBaseSplashActivity extends UBaseActivity implements SplashADListener {
    private static final String TAG = "UBaseSplashActivity";
    private static final String SKIP_TEXT = "点击跳过 %d";
    /** 安装包的文件名，存放在应用私有的 files 目录下（getFileStreamPath），其他应用无法替换 */
    public static final String APK_SAVE_PATH = "update.apk";
    /**
     * Holds SDK-rendered splash ads; it is hidden while the own image ad is showing.
     */
    FrameLayout container;
    /**
     * Shows the logo at first, then the own ad image, whose tag carries the download link.
     */
    ImageView img;
    /**
     * Countdown and skip button shared by every ad path; it is also handed to SplashAD as its skip
     * view.
     */
    TextView skip;
    /**
     * Created only on the own-ad path, so it may still be null when skip is clicked.
     */
    CountDownTimer timer;
    UNewNetwork instance;
    UtilsPrivacyPolicy u_utils;
    /**
     * Set only when the own image ad is shown; the image click handler does nothing while it is
     * false.
     */
    public boolean isDownLoad = false;
    /**
     * Set back to true when the permission dialog is confirmed or dismissed.
     */
    public boolean mayRequestPermission = true;
    @Override protected int getResourceId() {
        return R.layout.activity_splash_u;
    }

    @Override protected void initView() {
        // The subclass hook runs before any view is bound.
        initUContent();
        container = (FrameLayout) this.findViewById(R.id.v_fl_container);
        img = (ImageView) this.findViewById(R.id.v_iv_img);
        skip = (TextView) this.findViewById(R.id.v_tv_skip);
        u_utils = (UtilsPrivacyPolicy) findViewById(R.id.u_utils);
        u_utils.setAttribute(UConstant.APP_NAME,
                UConstant.LAYOUT_COLOR,
                UConstant.TEXT_COLOR,
                UConstant.APP_THEME_COLOR,
                UConstant.TEXT_LAYOUT_COLOR);
        // Loads the subclass's splash drawable into img before any ad replaces it.
        Glide.with(this).load(getImg()).into(img);
        initOnClick();
        initData();
        u_utils.setOnUtilsPrivacyPolicyListener(new UtilsPrivacyPolicy.OnUtilsPrivacyPolicyListener() {
            @Override
            public void onPermission() {
                // With the default getVERSION of M (API 23), an API 22 device skips initPermission
                // and requests ads at once, while API 23 and above go through the subclass.
                if (Build.VERSION.SDK_INT >= getVERSION()) {
                    initPermission();
                } else {
                    initADType(1);
                }
            }
        });
    }

    /**
     * 0 skips the network and reports code 1; every other value requests the ad configuration.
     */
    public void initADType(final int type) {
        if (type == 0) starMain(1);
        else {
            instance = UNewNetwork.getInstance();
            instance.initAdHttp("1", new UNewNetwork.OnHttpListener() {
                @Override
                public void succeed(final UADModel adInfo) {
                    // Callback work is moved to the UI thread because it touches views and starts
                    // screens, whichever thread the network layer calls back on.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A missing response or missing data counts as a network failure, code
                            // 404.
                            if (adInfo == null || adInfo.getData() == null) {
                                starMain(404);
                                return;
                            }
                            int adType = adInfo.getData().getIsStatus();
                            if (adType == 1) {
                                // An empty QYID selects the SplashAD SDK, with this activity as
                                // its listener, so its results arrive in the onAD methods below.
                                if (TextUtils.isEmpty(getQYID()))
                                    new SplashAD(UBaseSplashActivity.this, container, skip, UConstant.APP_ID, UConstant.POSITION_ID, UBaseSplashActivity.this, 5000);
                                else
                                    RDSDK.create()
                                            .setActivity(UBaseSplashActivity.this)
                                            .setAppId(getQYID())
                                            .setChannel(null)
                                            .setHandler(new Handler())
                                            .setSDKInitialize(new ISDKinitialize() {
                                                @Override
                                                public void initSucceed(RDSDK rdsdk) {
                                                    Log.d("-----------QY------","SDK初始化完成");
                                                    // setInterface is called before load because load
                                                    // reports its failures through the listener it sets.
                                                    final SplashView ad = new SplashView();
                                                    ad.setInterface(UBaseSplashActivity.this, new RDInterface() {
                                                        @Override
                                                        public void onLoadSuccess() {
                                                            super.onLoadSuccess();
                                                            // The ad is shown only after the plugin reports a
                                                            // successful load.
                                                            ad.show();
                                                            Log.d("-----------QY------","广告展示");
                                                        }
                                                        @Override
                                                        public void onClose() {
                                                            super.onClose();
                                                            // Every QY ad close, including the onClose calls
                                                            // made on plugin errors, leaves the splash with code
                                                            // 123.
                                                            starMain(123);
                                                            Log.d("-----------QY------","展示完毕");
                                                        }
                                                    });
                                                    ad.load();
                                                }

                                                @Override
                                                public void initError(ErrorCode errorCode) {
                                                    Log.d("-----------QY------","errorCode"+errorCode.getMsg());
                                                    starMain(456);
                                                }
                                            })
                                            .build();
                            } else if (adType == 2) {
                                isDownLoad = true;
                                Glide.with(UBaseSplashActivity.this).load(adInfo.getData().getLitpic()).into(img);
                                img.setTag(adInfo.getData().getLinkurl());
                                skip.setVisibility(View.VISIBLE);
                                container.setVisibility(View.GONE);
                                img.setVisibility(View.VISIBLE);
                                // Runs 3000 ms in 1000 ms steps; for example, a tick at 2999 ms
                                // left shows 2, because integer division truncates.
                                timer = new CountDownTimer(3000, 1000) {
                                    @SuppressLint("DefaultLocale")
                                    @Override
                                    public void onTick(long millisUntilFinished) {
                                        skip.setText(String.format(SKIP_TEXT, millisUntilFinished / 1000));
                                    }

                                    @Override
                                    public void onFinish() {
                                        // Ends with code 2 unless skip cancelled the timer first.
                                        starMain(2);
                                    }
                                }.start();
                            } else {
                                // Any status other than 1 or 2 leaves at once with code 3.
                                starMain(3);
                            }
                        }
                    });
                }

                @Override
                public void error() {
                    runOnUiThread(new Runnable() {
                        @Override public void run() {
                            starMain(404);
                        }
                    });
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The SDK exists only after a QY build, so the lifecycle is forwarded only when getSdk
        // returns one.
        RDSDK sdk = RDSDK.getSdk();
        if (sdk != null) {
            sdk.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        RDSDK sdk = RDSDK.getSdk();
        if (sdk != null) {
            sdk.onPause();
        }
    }

    private void initOnClick() {
        img.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                // Clicks act only on the own ad and only when its tag holds a non-empty link.
                if (!isDownLoad) return;
                if (view.getTag() == null || TextUtils.isEmpty(view.getTag().toString())) return;
                InstallUtils.with(UBaseSplashActivity.this)//活动
                        .setApkUrl(view.getTag().toString())//下载链接
                        .setApkPath(getFileStreamPath(APK_SAVE_PATH).getPath())//自定义设置apk存放路径
                        .setCallBack(new InstallUtils.DownloadCallBack() {
                            @Override public void onStart() {
                                Toast.makeText(UBaseSplashActivity.this, "后台下载中...", Toast.LENGTH_SHORT).show();
                            }

                            @Override public void onComplete(String path) {
                                // Installs only after the install permission check grants it; a
                                // denial leaves the downloaded file unused.
                                InstallUtils.checkInstallPermission(UBaseSplashActivity.this, new InstallUtils.InstallPermissionCallBack() {
                                    @Override public void onGranted() {
                                        installAPK(path, UBaseSplashActivity.this);
                                    }

                                    //取消安装权限
                                    @Override public void onDenied() {

                                    }
                                });
                            }

                            @Override public void onLoading(long total, long current) {

                            }

                            @Override public void onFail(Exception e) {

                            }

                            @Override public void cancle() {

                            }
                        })
                        .startDownload();
            }
        });
        skip.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                // Cancelling stops the own-ad countdown so onFinish cannot report code 2 after
                // this code 4.
                if (timer != null) timer.cancel();
                starMain(4);
            }
        });
    }

    public static void installAPK(String apkAbsolutePath, FragmentActivity mActivity) {
        File apkFile = new File(apkAbsolutePath);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // From Android N on, the file is passed as a FileProvider content URI under the
        // com.utils.lib.fileprovider authority. Older versions pass a file URI and make the file
        // readable by every user so the installer can open it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //格式为 应用包名.fileprovider
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri contentUri = FileProvider.getUriForFile(mActivity, "com.utils.lib.fileprovider", apkFile);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            apkFile.setReadable(true, false);
            intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
        }
        mActivity.startActivity(intent);
    }

    public UDialog dialog;

    /**
     * The dialog is built once and reused on later calls.
     */
    public void showDialog() {
        if (dialog == null) {
            dialog = new UDialog(this, "权限提示!", "打开", "退出", "此应用需要打开定位、存储权限，否则部分功能将无法正常使用，是否打开？", new UDialog.ClickListener() {
                @Override public void doConfirm() {
                    Intent intent = new Intent();
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Opens this app's details page in system settings so the user can grant the
                    // permissions by hand.
                    intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                    intent.setData(Uri.fromParts("package", getPackageName(), null));
                    startActivity(intent);
                    dialog.dismiss();
                    mayRequestPermission = true;
                }

                @Override public void doCancel() {
                    finish();
                }

                // Dismissing allows a new request and immediately runs initPermission again.
                @Override public void doDismiss() {
                    mayRequestPermission = true;
                    initPermission();
                }
            });
        }
        dialog.show();
    }

    @Override public void onADDismissed() {
        starMain(5);
    }

    @Override
    public void onNoAD(int code) {
        // SDK error codes are offset by 100, so code 5 is reported as 105.
        starMain(100 + code);
    }

    @Override
    public void onADPresent() {
        // Switches from the logo to the SDK ad once it is on screen.
        skip.setVisibility(View.VISIBLE);
        container.setVisibility(View.VISIBLE);
        img.setVisibility(View.GONE);
    }

    @Override public void onADClicked() {
        starMain(6);
    }

    @SuppressLint("DefaultLocale")
    @Override public void onADTick(long l) {
        // Rounds to the nearest second, so 4600 ms left shows 5, unlike the own-ad timer, which
        // truncates.
        skip.setText(String.format(SKIP_TEXT, Math.round(l / 1000f)));
    }

    public void initUContent() {}

    /**
     * @param type 1 不请求广告 2 自有广告倒计时结束 3 未知广告类型 4 点击跳过 5 广告关闭 6 广告点击
     *             123 QY广告关闭 456 QY初始化失败 404 网络错误或无数据 100+错误码 无广告
     */
    public abstract void starMain(int type);

    public String getQYID() {
        // An empty value routes ad status 1 to SplashAD instead of the QY SDK; override to supply
        // another ID.
        return UConstant.QYID;
    }

    public int getVERSION() {
        // Lowest API level at which initPermission is used instead of requesting ads directly.
        return Build.VERSION_CODES.M;
    }

    @DrawableRes protected abstract int getImg();

    /**
     * initData
     */
    protected abstract void initData();

    /**
     * 初始化权限
     */
    protected abstract void initPermission();
}
