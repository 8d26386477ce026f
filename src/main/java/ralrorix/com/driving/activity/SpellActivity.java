/*
 * Lets the user browse pinyin syllables or radicals grouped under index letters and start a search
 * for one of them. initView chooses the mode from the DATA extra and fills an index grid; tapping
 * a grid cell scrolls the main list to the matching group. initData reads the mode's JSON asset
 * after a 200 ms delay, parses it with Gson into listData, and then sets SpellAAdapter. That
 * adapter shows one row per group, each holding a five-column grid of entries from SpellGVAdapter.
 * Tapping an entry opens SearchListActivity with the entry text and the mode.
 */
package ralrorix.com.driving.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;

import ralrorix.com.driving.R;
import ralrorix.com.driving.adapter.GridViewAdapter;
import ralrorix.com.driving.baen.SpellBen;
import ralrorix.com.driving.base.BaseActivity;

public class SpellActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rv_list)
    ListView rvList;
    @BindView(R.id.tv_bar)
    LinearLayout tvBar;
    @BindView(R.id.gv_gridview)
    GridView gridView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Null until initData's delayed task parses the asset. SpellAAdapter is attached only after
     * that assignment, so getCount reads the parsed list.
     */
    List<SpellBen> listData;
    /**
     * Mode values for the DATA extra: SPELL selects pinyin and RADICAL selects radicals.
     */
    public static final int RADICAL = 2;
    public static final int SPELL = 1;
    public static final String DATA = "DATA_INDEX";
    int index;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_spell;
    }

    @Override
    protected void initView() {
        setImmerseLayout(tvBar);
        // SPELL means pinyin and any other value means radical; the default is pinyin.
        index = getIntent().getIntExtra(DATA, SPELL);
        tvTitle.setText(index == SPELL ? "拼音查找" : "部首查找");
        final GridViewAdapter adapter = new GridViewAdapter(this, index);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The grid position is used directly as the list row, so grid cell n scrolls to
                // group n.
                rvList.setSelection(position);
                adapter.notifyDataSetChanged(position);
            }
        });
    }

    @Override
    protected void initData() {
        // Waits 200 ms and then reads the asset. The Handler posts to the looper of the thread
        // that created it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The mode chooses the asset: pinyin1.json for SPELL, and bushou1.json for
                // anything else.
                String dataJson = getJson(index == SPELL ? "pinyin1.json" : "bushou1.json", SpellActivity.this);
                Gson gson = new Gson();
                // A TypeToken is needed so that Gson builds a List of SpellBen rather than a raw
                // list.
                listData = gson.fromJson(dataJson, new TypeToken<List<SpellBen>>() {
                }.getType());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        rvList.setAdapter(new SpellAAdapter());
                    }
                });

            }
        }, 200);
    }

    @Override
    protected void getBroadcast(Context context, Intent intent) {

    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * Reads a whole asset as one string. On an IOException it prints the stack trace and returns
     * whatever had been read, which may be an empty string.
     */
    public static String getJson(String fileName, Context context) {
        StringBuilder sb = new StringBuilder();
        AssetManager am = context.getAssets();
        try {
            BufferedReader br = new BufferedReader(new InputStreamReader(am.open(fileName)));
            String next = "";
            // Lines are appended without their line breaks.
            while (null != (next = br.readLine())) {
                sb.append(next);
            }
            br.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    class SpellAAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return listData.size();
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
        public View getView(final int position, View view, ViewGroup viewGroup) {
            SpellViewHolder holder = null;
            // The first bind inflates the row and keeps its views in the tag. Later binds reuse
            // the holder stored there.
            if (view == null) {
                holder = new SpellViewHolder();
                view = getLayoutInflater().inflate(R.layout.item_spell_layout, viewGroup, false);
                holder.title = view.findViewById(R.id.tv_title);
                holder.list = view.findViewById(R.id.gv_list_item);
                view.setTag(holder);
            } else {
                holder = (SpellViewHolder) view.getTag();
            }
            SpellBen bean = listData.get(position);
            holder.title.setText(bean.getLetter());

            // A new layout manager and adapter are set on every bind, so a recycled row always
            // shows the current group's entries.
            holder.list.setLayoutManager(new GridLayoutManager(SpellActivity.this, 5));
            holder.list.setAdapter(new SpellGVAdapter(listData.get(position).getList()));

            return view;
        }
    }

    class SpellGVAdapter extends RecyclerView.Adapter<SpellGVAdapter.ViewHolder> {

        public List<SpellBen.ListBean> list;

        public SpellGVAdapter(List<SpellBen.ListBean> list) {
            this.list = list;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(getLayoutInflater().inflate(R.layout.item_gv_text_layout,null));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
            // Joining with an empty string gives the text form of the getSpell value.
            holder.content.setText("" + list.get(position).getSpell());
            holder.content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(SpellActivity.this,SearchListActivity.class);
                    // The key strings are the same as SearchZuCiActivity.DATA_ and INDEX_TYPE. The
                    // mode sent is the index read in initView.
                    intent.putExtra("DATA_STRING",list.get(position).getSpell());
                    intent.putExtra("INDEX_TYPE",index);
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            public TextView content;
            public ViewHolder(View itemView) {
                super(itemView);
                content = itemView.findViewById(R.id.tv_content);
            }
        }
    }

    /**
     * Holds a row's title and inner grid, stored in the row view's tag by SpellAAdapter.
     */
    public static class SpellViewHolder {
        public TextView title;
        public RecyclerView list;

    }
}
