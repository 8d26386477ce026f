/*
 * Shows a grid of stroke counts from 1 to MAX_STROKE and opens the search list for the tapped
 * count.
 */
package ralrorix.com.driving.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;

import java.util.ArrayList;
import java.util.List;

import ralrorix.com.driving.R;
import ralrorix.com.driving.base.BaseActivity;

/**
 * 笔画查字：选笔画数，列出该笔画数的字
 */
public class StrokeQueryActivity extends BaseActivity {

    private static final int MAX_STROKE = 20;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_stroke_query;
    }

    @Override
    protected void initView() {
        setImmerseLayout(findViewById(R.id.tv_bar));
        List<String> strokes = new ArrayList<>();
        // Labels run from 1画 to 20画, so list position p stands for p + 1 strokes.
        for (int i = 1; i <= MAX_STROKE; i++) {
            strokes.add(i + "画");
        }
        GridView gridView = findViewById(R.id.gv_gridview);
        // Each label is shown in the tv_content view of the item layout.
        gridView.setAdapter(new ArrayAdapter<>(this, R.layout.item_gv_text_layout, R.id.tv_content, strokes));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(StrokeQueryActivity.this, SearchListActivity.class);
                // Tapping position 0 sends "1"; the count travels as text. Type 3 is the stroke
                // index, matching getSearch's indexType.
                intent.putExtra(SearchListActivity.DATA_, String.valueOf(position + 1));
                intent.putExtra(SearchListActivity.INDEX_TYPE, 3);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void getBroadcast(Context context, Intent intent) {

    }
}
