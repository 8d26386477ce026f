/*
 * Hosts a ReadWebView that loads a reading web page with a channel value and any auth token saved
 * earlier. The page can hand back a new token through the callback, which stores it in shared
 * preferences. The page can also call one registered native function, and whatever handle returns
 * is sent back through the handler callback. The back key walks back through the page history
 * before it leaves the screen.
 */
package ralrorix.com.driving.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.KeyEvent;

import com.jaeger.library.StatusBarUtil;
import com.netease.readwap.IHandlerCallback;
import com.netease.readwap.IReadWapCallback;
import com.netease.readwap.IRegisterNativeFunctionCallback;
import com.netease.readwap.ISetSDKAuthListener;
import com.netease.readwap.view.ReadWebView;

import ralrorix.com.driving.R;
import ralrorix.com.driving.base.BaseActivity;
import ralrorix.com.driving.db.contans;

public class ReadWapActivity extends BaseActivity {

    private ReadWebView mReadWebView;
    /**
     * Assigned in initView; the callbacks write through it, so they must not run before initView.
     */
    SharedPreferences setting;


    private IReadWapCallback mReadWapCallback = new IReadWapCallback() {

        @Override
        public void saveSDKAuth(String sdkAuth) {
            //保存sdkAuth
            setting.edit().putString(contans.SDKAuth, sdkAuth).apply();
        }

        @Override
        public void doLogin(ISetSDKAuthListener iSetUserListener) {

        }
    };
    private IRegisterNativeFunctionCallback mRegisterNativeFunctionCallback = new

            IRegisterNativeFunctionCallback() {
                @Override
                public void onHandle(String functionName, String args, IHandlerCallback handlerCallback) {
                    // Whatever handle returns, including null, is passed to the page as the result
                    // of the call.
                    String result = handle(functionName, args);
                    handlerCallback.onCallback(result);
                }
            };

    public static void startReadWapActivity(Context context) {
        Intent intent = new Intent(context, ReadWapActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected void initView() {
        mReadWebView = (ReadWebView) findViewById(R.id.readwebView);
        StatusBarUtil.setTranslucent(this);
        setting = getSharedPreferences(contans.SHARE_APP_TAG, MODE_PRIVATE);
        mReadWebView.setReadWapCallback(mReadWapCallback);
        //添加h5 js侧调用方法
        mReadWebView.registerNativeFunction("asdfkhlfkanfasupoqre", mRegisterNativeFunctionCallback);
        // The default is empty when no token has been saved yet; saveSDKAuth writes the same key,
        // so the next launch reuses the latest token.
        String savedSdkAuth = setting.getString(contans.SDKAuth, "");
        String cTdChannel = "YOUR_TD_CHANNEL";
        // The channel appears both in the URL query and as a separate argument to startLoad.
        String url = "https://h5sdk.yuedu.163.com?_tdchannel=" + cTdChannel;
        mReadWebView.startLoad(url, cTdChannel, savedSdkAuth);


    }

    /*
     *  处理native层注册的方法
     * */
    private String handle(String functionName, String params) {
        if (functionName.equals("asdfkhlfkanfasupoqre")) {

        }
        return null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //处理返回下级网页的逻辑
        if (keyCode == KeyEvent.KEYCODE_BACK && mReadWebView.canGoBack()) {
            mReadWebView.goBack();
            return true;
        }
        // With no page history left, the key falls through to the default handling, which leaves
        // the activity on back.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void getBroadcast(Context context, Intent intent) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_read_wap;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

    }
}
