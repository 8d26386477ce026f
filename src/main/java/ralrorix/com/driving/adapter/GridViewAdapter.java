/*
 * Loads the section headings for the pinyin or radical index from a bundled JSON file and shows
 * each heading's letter in a grid cell. The caller moves the highlight with
 * notifyDataSetChanged(int), which stores the chosen position and redraws every cell.
 */
package ralrorix.com.driving.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import ralrorix.com.driving.R;
import ralrorix.com.driving.activity.SpellActivity;
import ralrorix.com.driving.baen.SpellBen;

/**
 * 拼音、部首索引的标题，顺序与 SpellActivity 列表的各节相同；选中的标题高亮
 */
public class GridViewAdapter extends BaseAdapter {

    private final Context context;
    private final List<SpellBen> headings;
    /**
     * -1 means no cell is highlighted; getView compares each position with this value.
     */
    private int selected = -1;

    public GridViewAdapter(Context context, int index) {
        this.context = context;
        // Any index other than SpellActivity.SPELL loads the radical file.
        String json = SpellActivity.getJson(index == SpellActivity.SPELL ? "pinyin1.json" : "bushou1.json", context);
        headings = new Gson().fromJson(json, new TypeToken<List<SpellBen>>() {
        }.getType());
    }

    @Override
    public int getCount() {
        return headings.size();
    }

    @Override
    public Object getItem(int i) {
        return headings.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_gv_text_layout, viewGroup, false);
        }
        TextView content = view.findViewById(R.id.tv_content);
        content.setText(headings.get(i).getLetter());
        // Set on every bind, so a recycled cell never keeps an old highlight.
        content.setSelected(i == selected);
        return view;
    }

    public void notifyDataSetChanged(int position) {
        selected = position;
        notifyDataSetChanged();
    }
}
