/*
 * Shows one search term's word-group results as a paged list, fetching one page per request.
 * initView sets up the list, the progress dialog and the title, then calls initRequest.
 * initRequest fetches page pagerNumber through NetworkRequestUtils. On success the callback moves
 * to the UI thread, gives the page to SearchAdapter and advances pagerNumber, so each load-more
 * pull asks for the next page. Pull-to-refresh is disabled, and tapping a row opens
 * DetailsZuCiActivity with that row's name.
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
import ralrorix.com.driving.baen.SearchZuCiBen;
import ralrorix.com.driving.base.BaseActivity;
import ralrorix.com.driving.model.NetworkRequestUtils;
import ralrorix.com.driving.utils.dialog.ProgressDialogUtil;

public class SearchZuCiActivity extends BaseActivity implements OnRefreshLoadmoreListener {

    /**
     * Read from the INDEX_TYPE extra and used only to choose the title text.
     */
    int indexType;
    /**
     * Next page to request, starting at 1. It advances only after a successful page, so after a
     * failed request the next pull asks for the same page again.
     */
    int pagerNumber = 1;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.smartLayout)
    SmartRefreshLayout smartLayout;
    @BindView(R.id.tv_bar)
    LinearLayout tvBar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    SearchAdapter searchAdapter;
    /**
     * Intent extra keys: DATA_ holds the search term sent with every page request, and INDEX_TYPE
     * holds the search mode, which defaults to 1.
     */
    public static final String DATA_ = "DATA_STRING";
    public static final String INDEX_TYPE = "INDEX_TYPE";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_zu_ci;
    }

    @Override
    protected void initView() {
        setImmerseLayout(tvBar);

        // The dialog is closed in both the success callback and the error callback of initRequest.
        ProgressDialogUtil.show(SearchZuCiActivity.this);
        smartLayout.setOnRefreshLoadmoreListener(SearchZuCiActivity.this);
        // Only load-more is used, which is why onRefresh is left empty.
        smartLayout.setEnableRefresh(false);
        indexType = getIntent().getIntExtra(INDEX_TYPE, 1);
        tvTitle.setText(getTitle(indexType));
        rvList.setLayoutManager(new LinearLayoutManager(SearchZuCiActivity.this));
        // The adapter starts with an empty list, and the first successful page replaces that list.
        searchAdapter = new SearchAdapter(new ArrayList<SearchZuCiBen.RetArrayBean>());
        rvList.setAdapter(searchAdapter);

        initRequest();
    }

    private void initRequest() {
        NetworkRequestUtils networkRequestUtils = new NetworkRequestUtils();
        // The term is read from the intent again on each call, so every page is requested for the
        // same term.
        networkRequestUtils.getSearchZuCi(getIntent().getStringExtra(DATA_), pagerNumber, new NetworkRequestUtils.SearchZuCiData() {
            @Override
            public void succeed(final SearchZuCiBen bean) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Load-more stays enabled until the page just fetched equals the total
                        // page count. With totalpage 3 it is switched off after page 3 arrives.
                        // The check runs before pagerNumber is incremented.
                        smartLayout.setEnableLoadmore(pagerNumber != bean.getExtra().getTotalpage());
                        List<SearchZuCiBen.RetArrayBean> list = bean.getRet_array();
                        // pagerNumber still holds the page just fetched at this point, so page 1
                        // replaces the adapter's data and later pages are appended to it.
                        searchAdapter.setData(pagerNumber, list);
                        ProgressDialogUtil.cancel();
                        // Ends the loading indicator that a load-more pull started.
                        smartLayout.finishLoadmore();
                        pagerNumber++;
                    }
                });
            }

            @Override
            public void error(String error) {
                // pagerNumber is left unchanged here.
                ProgressDialogUtil.cancel();
                smartLayout.finishLoadmore();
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
    public void onRefresh(RefreshLayout refreshlayout) {

    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Each pull calls initRequest, which fetches the page after the last one loaded
        // successfully.
        initRequest();
    }

    public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.ViewHolder> {

        private List<SearchZuCiBen.RetArrayBean> data = new ArrayList<>();

        public SearchAdapter(List<SearchZuCiBen.RetArrayBean> data) {
            this.data = data;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = getLayoutInflater().inflate(R.layout.item_search_layout, parent, false);
            ViewHolder viewHolder = new ViewHolder(view);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            holder.initView(position);
        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        /**
         * Page 1 replaces the list reference with the received list. Any other page number appends
         * its items to the current list. Either way the whole list is redrawn.
         */
        public void setData(int pagerNumber, List<SearchZuCiBen.RetArrayBean> data) {
            if (pagerNumber == 1) {
                this.data = data;
            } else {
                this.data.addAll(data);
            }
            notifyDataSetChanged();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            public LinearLayout layout;
            public TextView title;
            public TextView subtitle;
            public TextView content;
            public TextView empty;

            public ViewHolder(View itemView) {
                super(itemView);
                content = itemView.findViewById(R.id.tv_content);
                title = itemView.findViewById(R.id.tv_title);
                subtitle = itemView.findViewById(R.id.tv_subtitle);
                empty = itemView.findViewById(R.id.tv_empty);
                layout = itemView.findViewById(R.id.ll_layout);
            }

            public void initView(int position) {
                final SearchZuCiBen.RetArrayBean searchHtmlBen = data.get(position);
                // Each value's string form has every '[' and ']' removed, so a value printing as
                // [hao] is shown as hao.
                title.setText(searchHtmlBen.getName().toString().replace("[", "").replace("]", ""));
                subtitle.setText(searchHtmlBen.getPinyin().toString().replace("[", "").replace("]", ""));
                content.setText(searchHtmlBen.getDefinition().toString().replace("[", "").replace("]", ""));
                // The tv_empty view is shown only under the last row. With 20 rows, only position
                // 19 shows it.
                empty.setVisibility(position == data.size() - 1 ? View.VISIBLE : View.GONE);
                layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(SearchZuCiActivity.this,DetailsZuCiActivity.class);
                        // The detail screen receives the same bracket-stripped name under the key
                        // "DATA_".
                        intent.putExtra("DATA_",searchHtmlBen.getName().toString().replace("[", "").replace("]", ""));
                        startActivity(intent);
                    }
                });
            }
        }
    }

    /**
     * Maps modes 1 to 4 to titles, and any other value falls back to the mode 1 title.
     */
    private String getTitle(int indexType) {
        switch (indexType) {
            case 1:
                return "拼音查询";
            case 2:
                return "部首查询";
            case 3:
                return "笔画查询";
            case 4:
                return "组词";
        }
        return "拼音查询";
    }
}
