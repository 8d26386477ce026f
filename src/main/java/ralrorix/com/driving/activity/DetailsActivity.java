/*
 * Shows the details of one character, which arrives in the DATA_ intent extra. initView shows the
 * character and a progress dialog, then calls testJsoup. testJsoup downloads and parses a
 * dictionary page on a background thread. It adds one Content per tab-content element to
 * detailContents, then sets the pinyin, radical, stroke count and wubi fields on the UI thread.
 * onViewClicked later reads detailContents at fixed positions to expand or collapse each section.
 * While the list is still empty, each section shows its placeholder string instead.
 */
package ralrorix.com.driving.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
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

public class DetailsActivity extends BaseActivity {

    @BindView(R.id.tv_bar)
    LinearLayout tvBar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.ll_right)
    LinearLayout llRight;
    @BindView(R.id.fl_collection)
    FrameLayout flCollection;
    @BindView(R.id.tv_zi)
    FZDHTJWTextView tvZi;
    @BindView(R.id.tv_pinyin)
    TextView tvPinyin;
    @BindView(R.id.tv_bushou)
    TextView tvBushou;
    @BindView(R.id.tv_bihua)
    TextView tvBihua;
    @BindView(R.id.tv_jiegou)
    TextView tvJiegou;
    @BindView(R.id.tv_zhujie)
    TextView tvZhuJie;
    @BindView(R.id.tv_xiangjie)
    TextView tvXiangJie;
    @BindView(R.id.tv_shousuo)
    TextView tvShouSuo;
    @BindView(R.id.tv_zhujie_img)
    TextView tvZhuJieImg;
    @BindView(R.id.tv_xiangjie_img)
    TextView tvXiangJieImg;
    @BindView(R.id.tv_sousuo_img)
    TextView tvShouSuoImg;
    @BindView(R.id.tv_ciyu_img)
    TextView tvCiyuImg;
    @BindView(R.id.tv_ciyu)
    TextView tvCiyu;
    @BindView(R.id.tv_gengduo)
    TextView tvGengDuo;
    @BindView(R.id.gv_list)
    GridView list;


    /**
     * Expanded state of each toggle section. Each click flips one flag, and the flag decides
     * whether that section shows its text or is emptied and hidden.
     */
    private boolean xiangjie = false;
    private boolean zhujie = false;
    private boolean sousuo = false;
    /**
     * Filled by the fetch thread in page order. onViewClicked expects positions 0, 1, 2 and 4 to
     * hold the sections it displays.
     */
    private List<Content> detailContents = new ArrayList<>();
    private boolean ciyu = false;
    /**
     * Intent extra key under which callers pass the text to look up.
     */
    public static final String DATA_ = "DATA_";
    /**
     * The looked-up text. It is also the key for the collection lookup and the collection save.
     */
    String textContent = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_details;
    }

    @Override
    protected void initView() {
        setImmerseLayout(tvBar);
        tvTitle.setText("文字详情");
        llRight.setVisibility(View.VISIBLE);
        textContent = getIntent().getStringExtra(DATA_);
        tvZi.setText(textContent);
        // Only testJsoup dismisses this dialog, either on its success path or in its exception
        // handlers.
        ProgressDialogUtil.show(DetailsActivity.this);
        testJsoup(textContent);
        // The button's selected state shows whether DBUtils already has a record for this text.
        flCollection.setSelected(DBUtils.exists(textContent));
    }

    @Override
    protected void getBroadcast(Context context, Intent intent) {

    }

    @Override
    protected void initData() {

    }

    /**
     * One handler for every listed id. The binding class routes clicks on each of these views
     * here.
     */
    @OnClick({R.id.iv_search, R.id.tv_zhujie_img, R.id.tv_xiangjie_img, R.id.tv_ciyu_img, R.id.tv_sousuo_img, R.id.tv_gengduo, R.id.fl_collection, R.id.ll_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_search:
                startActivity(new Intent(this, SearchActivity.class));
                break;
            // Annotation section: shows the HTML of position 1, or the placeholder when fewer than
            // two tabs were parsed. Collapsing sets the text to "" as well as hiding the view, so
            // a later collection save stores an empty string for this section.
            case R.id.tv_zhujie_img:
                zhujie = !zhujie;
                String textString = "暂无注解";
                if (null != detailContents && detailContents.size() > 1) {
                    textString = detailContents.get(1).html;
                }
                view.setSelected(zhujie);
                tvZhuJie.setText(zhujie ? (Html.fromHtml(textString)) : "");
                tvZhuJie.setVisibility(zhujie ? View.VISIBLE : View.GONE);
                break;
            // Detail section: shows the HTML of position 0, or the placeholder while
            // detailContents is empty.
            case R.id.tv_xiangjie_img:
                xiangjie = !xiangjie;
                view.setSelected(xiangjie);
                String textString1 = "暂无详解";
                if (null != detailContents && detailContents.size() > 0) {
                    textString1 = detailContents.get(0).html;
                }
                tvXiangJie.setText(xiangjie ? Html.fromHtml(textString1) : "");
                tvXiangJie.setVisibility(xiangjie ? View.VISIBLE : View.GONE);
                break;
            // Needs at least five parsed tabs. It shows position 4 with a fixed link label removed
            // from the HTML.
            case R.id.tv_sousuo_img:
                sousuo = !sousuo;
                String textString2 = "暂无内容";
                if (null != detailContents && detailContents.size() > 4) {
                    textString2 = detailContents.get(4).html.replace("查看百科", "");

                }
                view.setSelected(sousuo);
                tvShouSuo.setText(sousuo ? Html.fromHtml(textString2) : "");
                tvShouSuo.setVisibility(sousuo ? View.VISIBLE : View.GONE);
                break;
            // Word section: uses the plain-text title of position 2, not its HTML, with a trailing
            // label removed. If the title contains a fixed marker phrase, the placeholder is kept
            // and size stays 0. Otherwise size counts the pieces of the unmodified title split
            // into single characters.
            case R.id.tv_ciyu_img:
                ciyu = !ciyu;
                String textString3 = "暂无词语";
                int size = 0;
                if (null != detailContents && detailContents.size() > 2) {
                    boolean contains = detailContents.get(2).title.contains("由网友自行编辑");
                    if (!contains) {
                        textString3 = detailContents.get(2).title.replace("更多", "");
                        String[] split = detailContents.get(2).title.split("");
                        size = split.length;
                    } else {
                        textString3 = "暂无词语";
                    }
                }
                view.setSelected(ciyu);
                tvCiyu.setText(ciyu ? Html.fromHtml(textString3) : "");
                tvCiyu.setVisibility(ciyu ? View.VISIBLE : View.GONE);
                // The more button is shown only while expanded and when size exceeds 7. For
                // example, a ten-character title gives size 10 and shows it, while a
                // five-character title hides it.
                tvGengDuo.setVisibility(ciyu && size > 7 ? View.VISIBLE : View.GONE);
                break;
            // Opens the word search screen for the same text, passing INDEX_TYPE 4.
            case R.id.tv_gengduo:
                Intent intent = new Intent(this, SearchZuCiActivity.class);
                intent.putExtra("DATA_STRING", textContent);
                intent.putExtra("INDEX_TYPE", 4);
                startActivity(intent);
                break;
            // Saves the trimmed current text of every field with the category label 字. The
            // returned boolean becomes the button's selected state. Collapsed sections have empty
            // text, so only expanded ones contribute content.
            case R.id.fl_collection:
                view.setSelected(DBUtils.save(textContent
                        , tvPinyin.getText().toString().trim()
                        , tvBushou.getText().toString().trim()
                        , tvBihua.getText().toString().trim()
                        , tvJiegou.getText().toString().trim()
                        , tvZhuJie.getText().toString().trim()
                        , tvXiangJie.getText().toString().trim()
                        , tvShouSuo.getText().toString().trim()
                        , tvCiyu.getText().toString().trim(), "字"));
                break;
        }
    }

    /**
     * Jsoup.connect(...).get() blocks, so the request runs on a new thread. t is concatenated into
     * the query string as given, and the full string is passed through Helper.url before
     * connecting. Results are appended to detailContents.
     */
    public void testJsoup(final String t) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Document document = Jsoup.connect(Helper.url("https://hanyu.baidu.com/zici/s?wd=" + t + "&query=" + t + "&srcid=28232&from=kg0&from=kg0")).get();
                    Elements tabContents = document.getElementsByClass("tab-content");
                    // Each lookup returns null when the page has no element with that id, so the
                    // UI runnable checks each one before use.
                    final Element radical = document.getElementById("radical");
                    final Element pinyin = document.getElementById("tone_py");
                    final Element bihua = document.getElementById("stroke_count");
                    final Element wubi = document.getElementById("wubi");
                    // One Content per tab element, in document order, keeping both its plain text
                    // and its inner HTML.
                    for (int i = 0; i < tabContents.size(); i++) {
                        detailContents.add(new Content(tabContents.get(i).text(), tabContents.get(i).html()));
                        Log.d("----------------------text:" + i + "---", tabContents.get(i).text());
                    }
                    // Views may only be changed on the main thread, so the header fields are set
                    // through runOnUiThread.
                    runOnUiThread(new Runnable() {
                        @SuppressLint("SetTextI18n")
                        @Override
                        public void run() {
                            // Each field is set only when its element has more than one child
                            // node. The value is the text of child(1). Otherwise the field keeps
                            // its layout text.
                            if (null != pinyin && pinyin.childNodeSize() > 1) {
                                tvPinyin.setText(pinyin.child(1).text());
                            }
                            if (null != radical && radical.childNodeSize() > 1) {
                                tvBushou.setText("部首：" + radical.child(1).text());
                            }
                            if (null != bihua && bihua.childNodeSize() > 1) {
                                tvBihua.setText("笔画：" + bihua.child(1).text());
                            }
                            if (null != wubi && wubi.childNodeSize() > 1) {
                                tvJiegou.setText("五笔：" + wubi.child(1).text());
                            }

                            ProgressDialogUtil.cancel();
                        }
                    });
                } catch (IOException e) {
                    // Any failure, whether in the network or in parsing, only dismisses the
                    // dialog. The header fields keep their layout text, and detailContents keeps
                    // whatever tabs were added before the failure.
                    ProgressDialogUtil.cancel();
                } catch (Exception e) {
                    ProgressDialogUtil.cancel();
                }
            }
        }).start();
    }

    /**
     * Holder for one parsed tab: title is the element's plain text and html is its inner HTML. It
     * is static and package-visible, so DetailsZuCiActivity uses it for its own list.
     */
    static class Content {
        public String title;
        public String html;

        Content(String title, String html) {
            this.title = title;
            this.html = html;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getHtml() {
            return html;
        }

        public void setHtml(String html) {
            this.html = html;
        }
    }

    private class GVAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return 0;
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            return null;
        }
    }
}
