/*
 * Lists the favourites kept in the local database, newest first, and shows an empty view when
 * there are none. The list is reloaded from DBUtils on every resume and after each removal,
 * replacing the data field that the inner adapter reads, then redrawing. Tapping a row opens a
 * character or word detail page chosen by the row's type; tapping its clear icon deletes that
 * entry by its text.
 */
package ralrorix.com.driving.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import ralrorix.com.driving.R;
import ralrorix.com.driving.base.BaseActivity;
import ralrorix.com.driving.db.CollectSQL;
import ralrorix.com.driving.db.DBUtils;

/**
 * 我的收藏：收藏的字和词，点击打开详情，删除键取消收藏
 */
public class CollectActivity extends BaseActivity {

    /**
     * Replaced as a whole by refresh and not edited in place; the adapter reads this field
     * directly, so it must always hold the list being shown.
     */
    private List<CollectSQL> data = new ArrayList<>();
    private View llEmpty;
    private CollectAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_collect;
    }

    @Override
    protected void initView() {
        setImmerseLayout(findViewById(R.id.tv_bar));
        llEmpty = findViewById(R.id.ll_empty);
        RecyclerView rvList = findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CollectAdapter();
        rvList.setAdapter(adapter);
    }

    @Override
    protected void initData() {

    }

    /**
     * 从详情页返回时收藏可能已变，每次回到本页都重新读取
     */
    @Override
    protected void onResume() {
        super.onResume();
        refresh();
    }

    /**
     * Safe to run from onResume because onCreate, and with it initView, has already set llEmpty
     * and adapter; calling it earlier would meet null fields.
     */
    private void refresh() {
        data = DBUtils.getAllCollectData();
        llEmpty.setVisibility(data.isEmpty() ? View.VISIBLE : View.GONE);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void getBroadcast(Context context, Intent intent) {

    }

    class CollectAdapter extends RecyclerView.Adapter<CollectAdapter.ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            return new ViewHolder(getLayoutInflater().inflate(R.layout.item_collect_layout, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            final CollectSQL collect = data.get(position);
            holder.title.setText(collect.getText());
            holder.subTitle.setText(collect.getPinyin());
            holder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only a type exactly equal to TYPE_ZI opens the character page; any other
                    // value, including null, opens the word page. Both pages receive the text
                    // under DetailsActivity.DATA_.
                    Class<?> page = CollectSQL.TYPE_ZI.equals(collect.getType()) ? DetailsActivity.class : DetailsZuCiActivity.class;
                    Intent intent = new Intent(CollectActivity.this, page);
                    intent.putExtra(DetailsActivity.DATA_, collect.getText());
                    startActivity(intent);
                }
            });
            holder.clear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Deletes by text, the table's primary key, then reloads the whole list so
                    // positions and the empty view stay in step.
                    DBUtils.delCollect(collect.getText());
                    refresh();
                }
            });
        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView title;
            TextView subTitle;
            View clear;
            View layout;

            ViewHolder(View view) {
                super(view);
                title = view.findViewById(R.id.tv_title);
                subTitle = view.findViewById(R.id.tv_subtitle);
                clear = view.findViewById(R.id.iv_clear);
                layout = view.findViewById(R.id.ll_layout);
            }
        }
    }
}
