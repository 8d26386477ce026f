/*
 * Shows the details of a word from the DATA_ extra, placing up to its first four characters in
 * separate views. initView marks the collection button from the stored records and lays out the
 * characters with setTextTitle. It then starts testJsoup, which fetches the dictionary page on a
 * background thread, stores each tab-content element in zuCiContents and sets the pinyin on the UI
 * thread. Two toggles in onViewClicked show position 1 and position 0. The collection button saves
 * the pinyin and whichever sections are expanded.
 */
package ralrorix.com.driving.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import ralrorix.com.driving.R;
import ralrorix.com.driving.base.BaseActivity;
import ralrorix.com.driving.db.DBUtils;
import ralrorix.com.driving.utils.FZDHTJWTextView;
import ralrorix.com.driving.utils.Helper;
import ralrorix.com.driving.utils.dialog.ProgressDialogUtil;

public class DetailsZuCiActivity extends BaseActivity {

    @BindView(R.id.tv_bar)
    LinearLayout tvBar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.ll_right)
    LinearLayout llRight;
    @BindView(R.id.fl_collection)
    FrameLayout flCollection;
    @BindView(R.id.tv_zi_1)
    FZDHTJWTextView tvZi1;
    @BindView(R.id.tv_zi_2)
    FZDHTJWTextView tvZi2;
    @BindView(R.id.tv_zi_3)
    FZDHTJWTextView tvZi3;
    @BindView(R.id.tv_zi_4)
    FZDHTJWTextView tvZi4;
    @BindView(R.id.tv_pinyin)
    TextView tvPinyin;
    @BindView(R.id.tv_zhujie)
    TextView tvZhujie;
    @BindView(R.id.tv_xiangjie)
    TextView tvXiangjie;
    @BindView(R.id.tv_xiangjie_img)
    TextView tvXiangjieImg;


    /**
     * Expanded state of the two toggle sections. Each click flips one flag, which decides whether
     * the section shows text or is emptied and hidden.
     */
    private boolean xiangjie = false;
    private boolean zhujie = false;
    /**
     * Holds DetailsActivity.Content entries, filled by the fetch thread in page order and read by
     * index in onViewClicked.
     */
    private List<DetailsActivity.Content> zuCiContents = new ArrayList<>();
    public static final String DATA_ = "DATA_";
    String textContent = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_details_zu_ci;
    }

    @Override
    protected void initView() {
        tvTitle.setText("词语详情");
        setImmerseLayout(tvBar);
        llRight.setVisibility(View.VISIBLE);
        textContent = getIntent().getStringExtra(DATA_);
        // This lookup runs before the fetch, so the button state does not wait on the network.
        flCollection.setSelected(DBUtils.exists(textContent));
        setTextTitle(textContent);
        ProgressDialogUtil.show(DetailsZuCiActivity.this);
        testJsoup(textContent);
    }

    @Override
    protected void getBroadcast(Context context, Intent intent) {

    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.iv_search, R.id.tv_zhujie_img, R.id.tv_xiangjie_img, R.id.fl_collection, R.id.ll_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_search:
                startActivity(new Intent(this, SearchActivity.class));
                break;
            // Annotation section: shows the HTML of position 1, or the placeholder when fewer than
            // two tabs were parsed. Collapsing clears the text as well as hiding the view.
            case R.id.tv_zhujie_img:
                zhujie = !zhujie;
                String textString = "暂无注解";
                if (null != zuCiContents && zuCiContents.size() > 1) {
                    textString = zuCiContents.get(1).html;
                }
                view.setSelected(zhujie);
                tvZhujie.setText(zhujie ? (Html.fromHtml(textString)) : "");
                tvZhujie.setVisibility(zhujie ? View.VISIBLE : View.GONE);
                break;
            // Detail section: shows the HTML of position 0, or the placeholder while zuCiContents
            // is empty.
            case R.id.tv_xiangjie_img:
                xiangjie = !xiangjie;
                view.setSelected(xiangjie);
                String textString1 = "暂无详解";
                if (null != zuCiContents && zuCiContents.size() > 0) {
                    textString1 = zuCiContents.get(0).html;
                }
                tvXiangjie.setText(xiangjie ? Html.fromHtml(textString1) : "");
                tvXiangjie.setVisibility(xiangjie ? View.VISIBLE : View.GONE);
                break;
            // Saves the trimmed pinyin and the two section texts under the category label 词. A
            // collapsed section contributes an empty string. The returned boolean becomes the
            // button's selected state.
            case R.id.fl_collection:
                view.setSelected(DBUtils.save(textContent, tvPinyin.getText().toString().trim()
                        , tvZhujie.getText().toString().trim()
                        , tvXiangjie.getText().toString().trim(), "词"));
                break;
        }
    }

    /**
     * Same background flow as DetailsActivity.testJsoup, except that only the pinyin element is
     * read for the header.
     */
    public void testJsoup(final String t) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Document document = Jsoup.connect(Helper.url("https://hanyu.baidu.com/zici/s?wd=" + t + "&query=" + t + "&srcid=28232&from=kg0&from=kg0")).get();
                    Elements tabContents = document.getElementsByClass("tab-content");
                    // Here the pinyin comes from the element with id pinyin, not tone_py.
                    final Element pinyin = document.getElementById("pinyin");
                    for (int i = 0; i < tabContents.size(); i++) {
                        zuCiContents.add(new DetailsActivity.Content(tabContents.get(i).text(), tabContents.get(i).html()));
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Every occurrence of the word itself is removed from the first
                            // child's text, and what remains is shown as the pinyin.
                            if (null != pinyin) {
                                tvPinyin.setText(pinyin.child(0).text().replace(textContent, ""));
                            }
                            ProgressDialogUtil.cancel();
                        }
                    });
                } catch (IOException e) {
                    // Any network or parsing failure only dismisses the dialog. The pinyin keeps
                    // its layout text, and the section toggles fall back to placeholders if
                    // nothing was parsed.
                    ProgressDialogUtil.cancel();
                } catch (Exception e) {
                    ProgressDialogUtil.cancel();
                }
            }
        }).start();
    }

    /**
     * Spreads the leading characters over tvZi1 to tvZi4 by length, and each setter also makes its
     * view visible. For example, a 3-character word fills views 1 to 3 and leaves view 4 as the
     * layout has it. A 6-character word takes the default branch and shows characters 0 to 3.
     */
    public void setTextTitle(String string) {
        switch (string.length()) {
            case 1:
                setTvZi1(string);
                break;
            case 2:
                setTvZi1(string);
                setTvZi2(string);
                break;
            case 3:
                setTvZi1(string);
                setTvZi2(string);
                setTvZi3(string);
                break;
            case 4:
                setTvZi1(string);
                setTvZi2(string);
                setTvZi3(string);
                setTvZi4(string);
                break;
            default:
                // The default branch also catches length 0. It finishes the activity before any
                // substring call could run past the end of the string.
                if (string.length() == 0) {
                    finish();
                    return;
                }
                setTvZi1(string);
                setTvZi2(string);
                setTvZi3(string);
                setTvZi4(string);
                break;
        }
    }

    /**
     * Each setter takes the single char at its fixed index, so the string must be long enough.
     * setTextTitle only calls a setter when it is.
     */
    private void setTvZi1(String string) {
        tvZi1.setText(string.substring(0, 1));
        tvZi1.setVisibility(View.VISIBLE);
    }

    private void setTvZi2(String string) {
        tvZi2.setText(string.substring(1, 2));
        tvZi2.setVisibility(View.VISIBLE);
    }

    private void setTvZi3(String string) {
        tvZi3.setText(string.substring(2, 3));
        tvZi3.setVisibility(View.VISIBLE);
    }

    private void setTvZi4(String string) {
        tvZi4.setText(string.substring(3, 4));
        tvZi4.setVisibility(View.VISIBLE);
    }
}
