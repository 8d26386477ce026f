// Stand-in for the GDT (Tencent) ad SDK's splash listener (not served by any registry).
package com.qq.e.ads.splash;

public interface SplashADListener {
    void onADDismissed();

    void onNoAD(int code);

    void onADPresent();

    void onADClicked();

    void onADTick(long millisUntilFinished);
}
