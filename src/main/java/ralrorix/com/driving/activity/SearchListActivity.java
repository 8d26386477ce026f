/*
 * Shows paged dictionary search results for a keyword and a search mode passed in the starting
 * intent. initView reads the mode, sets the title and load-more, attaches the adapter and makes
 * the first request, and each later load-more asks for the next page. initRequest and its success
 * callback share pagerNumber: a page is requested with its current value, the adapter replaces or
 * appends according to it, and only then is it advanced. A failed request swaps the list for the
 * empty view.
 */
package ralrorix.com.driving.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

import ralrorix.com.driving.R;
import ralrorix.com.driving.baen.SearchListBen;
import ralrorix.com.driving.base.BaseActivity;
import ralrorix.com.driving.model.NetworkRequestUtils;
import ralrorix.com.driving.utils.dialog.ProgressDialogUtil;

public class SearchListActivity extends BaseActivity implements OnRefreshLoadmoreListener {
    @BindView(R.id.tv_bar)
    LinearLayout tvBar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.smartLayout)
    SmartRefreshLayout smartLayout;
    /**
     * Intent extra keys: DATA_ holds the keyword and INDEX_TYPE holds the search mode, 1 to 4.
     */
    public static final String DATA_ = "DATA_STRING";
    public static final String INDEX_TYPE = "INDEX_TYPE";
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    /**
     * Search mode from the intent, defaulting to 1. It picks the title and whether paging is
     * allowed.
     */
    int indexType;
    /**
     * Next page to request, starting at 1. It is advanced only after a page has been handed to the
     * adapter.
     */
    int pagerNumber = 1;
    SearchAdapter searchAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_list;
    }

    @Override
    protected void initView() {
        setImmerseLayout(tvBar);
        smartLayout.setOnRefreshLoadmoreListener(this);
        // Only loading more is used and pull-to-refresh is off, which is why onRefresh is empty.
        smartLayout.setEnableRefresh(false);
        // The dialog is closed by either callback of the first request.
        ProgressDialogUtil.show(this);
        indexType = getIntent().getIntExtra(INDEX_TYPE, 1);
        // Pinyin lookup has a single page, so only the other modes can load more.
        smartLayout.setEnableLoadmore(indexType != 1);
        tvTitle.setText(getTitle(indexType));
        rvList.setLayoutManager(new LinearLayoutManager(this));
        searchAdapter = new SearchAdapter(new ArrayList<SearchListBen.RetArrayBean>());
        rvList.setAdapter(searchAdapter);
        initRequest();

    }

    private void initRequest() {
        NetworkRequestUtils request = new NetworkRequestUtils();
        // The keyword is read from the intent on every call, so every page uses the same query.
        request.getSearch(getIntent().getStringExtra(DATA_), pagerNumber, indexType, new NetworkRequestUtils.SearchListData() {
            @Override
            public void succeed(final SearchListBen bean) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Pinyin lookup (type 1) has a single page only
                        if (indexType != 1) {
                            // Load more stays on until the page just received equals the total.
                            // With three pages, pages 1 and 2 leave it on, page 3 turns it off,
                            // and pagerNumber ends at 4.
                            smartLayout.setEnableLoadmore(pagerNumber != bean.getExtra().getTotalpage());
                        } else {
                            smartLayout.setEnableLoadmore(false);
                        }
                        List<SearchListBen.RetArrayBean> ret_array = bean.getRet_array();
                        searchAdapter.setData(pagerNumber, ret_array);
                        ProgressDialogUtil.cancel();
                        // Ends the load-more animation whether or not more pages remain.
                        smartLayout.finishLoadmore();
                        pagerNumber++;
                    }
                });
            }

            @Override
            public void error(String error) {
                // Any failure, on the first page or a later one, hides the whole list and shows
                // the empty view.
                ProgressDialogUtil.cancel();
                smartLayout.finishLoadmore();
                llEmpty.setVisibility(View.VISIBLE);
                smartLayout.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void getBroadcast(Context context, Intent intent) {

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {

    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // Requests page pagerNumber, which the previous success has already advanced.
        initRequest();

    }

    /**
     * Maps each mode to its title. Any value outside 1 to 4 keeps the mode-1 title.
     */
    private String getTitle(int indexType) {
        String title = "拼音查找";
        switch (indexType) {
            case 1:
                title = "拼音查找";
                break;

            case 2:
                title = "部首查找";
                break;
            case 3:
                title = "笔画查找";
                break;
            case 4:
                title = "组词";
                break;
        }
        return title;
    }

    public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.ViewHolder> {
        private List<SearchListBen.RetArrayBean> data = new ArrayList<>();

        public SearchAdapter(List<SearchListBen.RetArrayBean> data) {
            this.data = data;

        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View itemView = getLayoutInflater().inflate(R.layout.item_search_layout, viewGroup, false);
            ViewHolder viewHolder = new ViewHolder(itemView);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
            viewHolder.initView(i);
        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        /**
         * Page 1 replaces the list with the received one, so later pages are appended into that
         * same list object; any other page is added to the end. Before the first page arrives, the
         * adapter holds the empty list given to its constructor.
         */
        public void setData(int pagerNumber, List<SearchListBen.RetArrayBean> ret_array) {
            if (pagerNumber == 1) {
                data = ret_array;
            } else {
                data.addAll(ret_array);
            }
            notifyDataSetChanged();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            public TextView content;
            public TextView title;
            public TextView subtitle;
            public TextView empty;
            public LinearLayout layout;
            public ViewHolder(View itemView) {
                super(itemView);
                content =  itemView.findViewById(R.id.tv_content);
                title =  itemView.findViewById(R.id.tv_title);
                subtitle =  itemView.findViewById(R.id.tv_subtitle);
                empty =  itemView.findViewById(R.id.tv_empty);
                layout =  itemView.findViewById(R.id.ll_layout);
            }

            public void initView(int position) {
                // Name, pinyin and first definition are shown through toString with square
                // brackets removed. The first meaning is read without a size check, so each item
                // needs at least one.
                final SearchListBen.RetArrayBean searchHtmlBen = data.get(position);
                title.setText(searchHtmlBen.getName().toString().replace("[", "").replace("]", ""));
                subtitle.setText(searchHtmlBen.getPinyin().toString().replace("[", "").replace("]", ""));
                content.setText(searchHtmlBen.getAdd_mean().get(0).getDefinition().toString().replace("[", "").replace("]", ""));
                // The extra view is visible only on the last row.
                empty.setVisibility(position == data.size() - 1 ? View.VISIBLE : View.GONE);
                layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent1 = new Intent(SearchListActivity.this, DetailsActivity.class);
                        // The detail screen gets the name with its brackets stripped, the same
                        // text shown as the row title.
                        intent1.putExtra("DATA_", searchHtmlBen.getName().toString().replace("[", "").replace("]", ""));
                        SearchListActivity.this.startActivity(intent1);
                    }
                });
            }
        }
    }

}
