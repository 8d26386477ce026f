/*
 * Lets the user search a dictionary by Chinese characters, a short word or letters, and lists
 * entries that open a detail screen. On start, initData fills the shared data list with saved
 * history texts. The keyboard search action and the search button both check the trimmed input,
 * replace the list and call initSearch, which tries initChinese and then initEnglish. Chinese
 * input is split locally, while letter input is looked up online on a worker thread whose results
 * are appended on the UI thread. The isSearch flag blocks a second search until the current one
 * sets it back to true.
 */
package ralrorix.com.driving.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import ralrorix.com.driving.R;
import ralrorix.com.driving.base.BaseActivity;
import ralrorix.com.driving.db.DBUtils;
import ralrorix.com.driving.db.HistorySQL;
import ralrorix.com.driving.utils.Helper;
import ralrorix.com.driving.utils.dialog.ProgressDialogUtil;

public class SearchActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.et_input)
    EditText etInput;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.iv_del)
    ImageView ivDel;
    @BindView(R.id.ll_lishi)
    LinearLayout llLishi;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.ll_layout)
    LinearLayout layout;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.iv_del1)
    ImageView ivDel1;
    /**
     * Rows shown by the adapter: history entries at first, search results later. Searches reassign
     * this field rather than clear it, and that works because the adapter reads the field on every
     * call.
     */
    private ArrayList<String> data = new ArrayList<>();
    private SearchAdapter adapter;
    // Guards against starting a new search while one is still running
    private boolean isSearch = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initView() {
        setImmerseLayout(layout);
        etInput.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
    }

    @Override
    protected void initData() {
        adapter = new SearchAdapter();
        // Each saved history record contributes only its text, and the history header is hidden
        // when there are none.
        List<HistorySQL> allHistoryData = DBUtils.getAllHistoryData();
        data = new ArrayList<>();
        for (int i = 0; i < allHistoryData.size(); i++) {
            data.add(allHistoryData.get(i).getText());
        }
        rvList.setLayoutManager(new LinearLayoutManager(SearchActivity.this));
        llLishi.setVisibility(data.size() == 0 ? View.GONE : View.VISIBLE);
        rvList.setAdapter(adapter);
        etInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Only the keyboard's search action is handled here; returning false for any other
                // action leaves it to the default handling.
                if (actionId != EditorInfo.IME_ACTION_SEARCH) {
                    return false;
                }
                String trim = etInput.getText().toString().trim();
                if (trim.length() == 0) {
                    showTT("请输入字、词、拼音");
                } else {
                    // While a search is running, further search actions are consumed but ignored.
                    if (isSearch) {
                        isSearch = false;
                        llLishi.setVisibility(View.GONE);
                        ProgressDialogUtil.show(SearchActivity.this);
                        data = new ArrayList<>();
                        initSearch(trim);
                    }
                }
                return true;
            }
        });
        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear-input icon appears only once the input holds something other than
                // whitespace.
                ivDel1.setVisibility(s.toString().trim().length() > 0 ? View.VISIBLE : View.GONE);

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void getBroadcast(Context context, Intent intent) {

    }

    @OnClick({R.id.iv_back, R.id.tv_search, R.id.iv_del, R.id.iv_del1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_del:
                // Deleting history removes the stored records and empties the shown list in place,
                // so the adapter's next count is zero.
                DBUtils.delHistory();
                data.clear();
                llLishi.setVisibility(View.GONE);
                adapter.notifyDataSetChanged();
                break;
            case R.id.iv_del1:
                // Clearing the text triggers onTextChanged, which hides this icon again.
                etInput.setText("");
                break;
            case R.id.tv_search:
                String trim = etInput.getText().toString().trim();
                if (trim.length() == 0) {
                    showTT("请输入字、词、拼音");
                } else {
                    // Same checks as the keyboard search action, run when the search button is
                    // tapped.
                    if (isSearch) {
                        llLishi.setVisibility(View.GONE);
                        data = new ArrayList<>();
                        isSearch = false;
                        initSearch(trim);

                    }
                }
                break;
        }
    }

    /**
     * Chinese is checked first, so input containing any Chinese character never reaches the letter
     * lookup. Input that is neither, such as "ab1" or "ni hao" with its inner space, is rejected
     * here with a prompt, and the search flag is reset.
     */
    private void initSearch(String trim) {
        if (!initChinese(trim)) {
            if (!initEnglish(trim)) {
                ProgressDialogUtil.cancel();
                isSearch = true;
                showTT("目前仅支持字、词、拼音搜索");
            }

        }

    }

    /**
     * Posted to the UI thread because initEnglish calls it from its worker. It shows the empty
     * view when the list has no rows, redraws the list and closes the progress dialog.
     */
    private void refreshAdapter() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                llEmpty.setVisibility(data.size() == 0 ? View.VISIBLE : View.GONE);
                adapter.notifyDataSetChanged();
                ProgressDialogUtil.cancel();
            }
        });
    }

    /**
     * Handles input with at least one Chinese character. Input of up to four characters is split
     * locally with no lookup: a two-character word AB becomes [AB, A, B], and a single character
     * stays alone. Five or more characters are rejected with a prompt. Both branches return true,
     * so initSearch tries nothing else.
     */
    private boolean initChinese(String trim) {
        if (isChinese(trim)) {
            if (trim.length() > 4) {
                showTT("目前只支持字、词搜索");
                ProgressDialogUtil.cancel();
                isSearch = true;
            } else {
                data = new ArrayList<>();
                if (trim.length() == 1) {
                    data.add(trim);
                } else {
                    // The whole word first, followed by each of its characters
                    for (int i = 0; i < trim.length(); i++) {
                        data.add(trim.substring(i, i + 1));
                    }
                    // Inserted at index 0 after the loop, so the whole word is the first row.
                    data.add(0, trim);
                }
                refreshAdapter();
                isSearch = true;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Accepts input made only of ASCII letters, starts the online lookup and returns true at once,
     * before any result has arrived.
     */
    private boolean initEnglish(final String trim) {
        if (isEnglish(trim)) {
            // A fresh list is assigned on the calling thread before the worker's results are added
            // to it.
            data = new ArrayList<>();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The input, limited to letters by isEnglish, goes into both query
                        // parameters as is. The page's elements with class poem-list-item are
                        // taken as the results.
                        Document doc = Jsoup
                                .connect(Helper.url("https://hanyu.baidu.com/zici/s?wd=" + trim + "&query=" + trim + "&srcid=28232&from=kg0&from=kg0"))
                                .get();
                        Elements content = doc.getElementsByClass("poem-list-item");
                        for (Element element : content) {
                            // Each result item contributes the text of its first child, added on the UI
                            // thread, where the adapter reads the list.
                            final String text = element.child(0).text();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    data.add(text);
                                }
                            });
                        }
                        // Because each add was queued with runOnUiThread from this worker before
                        // this refresh, the refresh runs after every result is already in the
                        // list.
                        refreshAdapter();
                        isSearch = true;
                    } catch (IOException e) {
                        refreshAdapter();
                        isSearch = true;
                    } catch (Exception e) {
                        refreshAdapter();
                        isSearch = true;
                    }
                }
            }).start();
            return true;
        } else {
            return false;
        }
    }

    /**
     * matches requires the whole string to consist of letters. An empty string would pass, but
     * callers have already rejected empty input.
     */
    public boolean isEnglish(String charaString) {
        return charaString.matches("^[a-zA-Z]*");
    }

    /**
     * find succeeds if any single character lies in the range U+4E00 to U+9FA5, so mixed input
     * such as a letter followed by one Chinese character counts as Chinese.
     */
    public boolean isChinese(String str) {
        String regEx = "[\\u4e00-\\u9fa5]+";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        if (m.find())
            return true;
        else
            return false;
    }

    /**
     * Shows each entry of the activity's data list as one row. Tapping a row records the entry in
     * history and opens a detail screen for it.
     */
    class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.ViewHolder> {
        @NonNull
        @Override
        public SearchAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            return new ViewHolder(getLayoutInflater().inflate(R.layout.item_collect_layout, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(@NonNull SearchAdapter.ViewHolder viewHolder, final int position) {
            viewHolder.subTitle.setText(data.get(position));
            viewHolder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (data.size() == 0) {
                        return;
                    }
                    // Single characters open DetailsActivity, and entries of two to four
                    // characters open DetailsZuCiActivity. Longer entries, which the letter lookup
                    // can return, do nothing when tapped. Each opened entry is saved to history
                    // before the screen starts.
                    int length = data.get(position).length();
                    if (length <= 4) {
                        if (length == 1) {
                            Intent intent = new Intent(SearchActivity.this, DetailsActivity.class);
                            intent.putExtra("DATA_", data.get(position));
                            DBUtils.saveHistory(data.get(position));
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(SearchActivity.this, DetailsZuCiActivity.class);
                            intent.putExtra("DATA_", data.get(position));
                            DBUtils.saveHistory(data.get(position));
                            startActivity(intent);
                        }
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView subTitle;
            LinearLayout layout;

            /**
             * The shared item layout's title and clear icon are hidden, leaving only the subtitle
             * text and the clickable row.
             */
            public ViewHolder(View view) {
                super(view);
                view.findViewById(R.id.tv_title).setVisibility(View.GONE);
                view.findViewById(R.id.iv_clear).setVisibility(View.GONE);
                subTitle = view.findViewById(R.id.tv_subtitle);
                layout = view.findViewById(R.id.ll_layout);
            }
        }
    }
}
