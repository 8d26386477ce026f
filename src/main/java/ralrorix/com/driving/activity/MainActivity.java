/*
 * Runs the app's home screen, where each entry button opens a search, pinyin, radical, stroke,
 * collection or reading screen, and a settings toggle reveals the rate and share buttons. During
 * data setup it requests an ad status record with the code "5" and stores its IsStatus value in
 * the SHARE_ preferences file. The reading button is shown only while that stored value is "2".
 * The back key is handled on release, and the process exits only when back is pressed twice within
 * two seconds.
 */
package ralrorix.com.driving.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.utils.lib.http.UNewNetwork;
import com.utils.lib.model.UADModel;

import ralrorix.com.driving.R;
import ralrorix.com.driving.base.BaseActivity;
import ralrorix.com.driving.base.MyApplication;

public class MainActivity extends BaseActivity {

    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.tv_pinyin)
    TextView tvPinyin;
    @BindView(R.id.tv_bushou)
    TextView tvBushou;
    @BindView(R.id.tv_bihua)
    TextView tvBihua;
    @BindView(R.id.img_souchang)
    ImageView imgSouchang;
    @BindView(R.id.img_setting)
    ImageView imgSetting;
    @BindView(R.id.img_comment)
    ImageView imgComment;
    @BindView(R.id.img_shard)
    ImageView imgShard;
    @BindView(R.id.ll_layout)
    LinearLayout llLayout;
    @BindView(R.id.img_yudu)
    ImageView yudu;

    /**
     * Time of the last back press that showed the toast, in milliseconds; starting at 0 makes the
     * first press always fall outside the two-second window.
     */
    private double firstTime = 0;
    /**
     * Whether the share and rate buttons are expanded; flipped on each settings tap.
     */
    private boolean isOpen = false;

    @Override
    protected void initView() {
        StatusBarUtil.setTranslucent(this, 0);
    }

    @Override
    protected void initData() {

        UNewNetwork.getInstance().initAdHttp("5", new UNewNetwork.OnHttpListener() {
            @Override
            public void succeed(final UADModel adModel) {
                // The result is written on the UI thread; getIsStatus() + "" turns the value into
                // a string so the later equals("2") check can match it.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        SharedPreferences preferences = MyApplication.getInstance().getSharedPreferences(SHARE_APP_TAG, MODE_PRIVATE);
                        // A response with no data leaves the previously stored status untouched.
                        if (adModel.getData() != null) {
                            preferences.edit().putString("IsStatus", adModel.getData().getIsStatus() + "").apply();
                        }
                    }
                });
            }

            @Override
            public void error() {

            }
        });

        // Reads whatever status is stored at this moment; the callback above may finish after this
        // read, in which case a newly saved value changes visibility only on a later initData.
        // With nothing stored, the default "" hides the button.
        SharedPreferences preferences = MyApplication.getInstance().getSharedPreferences(SHARE_APP_TAG, MODE_PRIVATE);
        yudu.setVisibility(preferences.getString("IsStatus", "").equals("2") ? View.VISIBLE : View.GONE);

    }

    @Override
    protected void getBroadcast(Context context, Intent intent) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }


    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Example: a release at 10,000 ms shows the toast and stores 10,000. A release at 11,500
        // then gives 1,500, which is not over 2,000, so the process exits. A release at 12,500
        // instead would show the toast again and restart the window.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            double secondTime = System.currentTimeMillis();
            if (secondTime - firstTime > 2 * 1000) {
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                firstTime = secondTime;
                // Returning true consumes the first press, so the default back handling does not
                // close the activity.
                return true;
            } else {
                System.exit(0);
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    @OnClick({R.id.ll_search, R.id.tv_pinyin, R.id.tv_bushou, R.id.tv_bihua, R.id.img_souchang, R.id.img_setting, R.id.img_comment, R.id.img_shard, R.id.ll_layout, R.id.img_yudu})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            // ll_layout gets a click listener but no action, so taps on it are consumed with no
            // effect.
            case R.id.ll_layout:
                break;
            case R.id.ll_search:
                startActivity(new Intent(this, SearchActivity.class));
                break;
            case R.id.tv_pinyin: {
                Intent spellIntent = new Intent(this, SpellActivity.class);
                // The pinyin and bushou entries open the same screen and differ only in this
                // extra, SPELL here and RADICAL for tv_bushou.
                spellIntent.putExtra(SpellActivity.DATA, SpellActivity.SPELL);
                startActivity(spellIntent);
                break;
            }
            case R.id.tv_bushou: {
                Intent spellIntent = new Intent(this, SpellActivity.class);
                spellIntent.putExtra(SpellActivity.DATA, SpellActivity.RADICAL);
                startActivity(spellIntent);
                break;
            }
            case R.id.tv_bihua:
                startActivity(new Intent(this, StrokeQueryActivity.class));
                break;
            case R.id.img_souchang:
                startActivity(new Intent(this, CollectActivity.class));
                break;
            case R.id.img_setting:
                // Both buttons and the icon follow the same flag, so they stay in step: the first
                // tap shows them with the selected icon, and the second hides them.
                isOpen = !isOpen;
                imgShard.setVisibility(isOpen ? View.VISIBLE : View.GONE);
                imgComment.setVisibility(isOpen ? View.VISIBLE : View.GONE);
                imgSetting.setImageDrawable(getResources().getDrawable(isOpen ? R.mipmap.btn_setting_selected : R.mipmap.btn_setting_n));
                break;
            case R.id.img_comment:
                try {
                    // Opens the store page for this package through the market scheme; if no app
                    // handles it, startActivity throws, and a toast reports the failure instead of
                    // a crash.
                    Uri uri = Uri.parse("market://details?id=" + getPackageName());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } catch (Exception e) {
                    showTT(getString(R.string.error_open_soft_shop));
                }
                break;
            case R.id.img_shard:
                // The plain-text share goes through a chooser, so the user picks the target app
                // each time.
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_SUBJECT, "APP推荐");
                String text = "《中华字典》提供超海量的字词，最详细的注解，日常学习工作的必备app，快来下载吧！";
                intent.putExtra(Intent.EXTRA_TEXT, text);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(Intent.createChooser(intent, "分享APP给好友"));
                break;
            case R.id.img_yudu:
                ReadWapActivity.startReadWapActivity(this);
                break;
        }
    }

    /**
     * Name of the preferences file used for IsStatus; being public and static, the same name is
     * read wherever this field is used.
     */
    public static String SHARE_APP_TAG = "SHARE_";
}
