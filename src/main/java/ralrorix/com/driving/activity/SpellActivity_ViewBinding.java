/*
 * Binds the views of a SpellActivity to its fields and wires the back icon to its click handler,
 * then undoes it all on unbind. The one-argument constructor binds against the window's decor
 * view; each lookup throws if the id is missing or the view has the wrong type. unbind may run
 * only once: it clears target first, so a second call throws.
 */
package ralrorix.com.driving.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ralrorix.com.driving.R;

public class SpellActivity_ViewBinding implements Unbinder {
    private SpellActivity target;

    /**
     * Kept so unbind can detach the click listener from the back icon.
     */
    private View viewIvBack;

    @UiThread
    public SpellActivity_ViewBinding(SpellActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SpellActivity_ViewBinding(final SpellActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        viewIvBack = view;
        // A debouncing listener drops rapid repeat taps while one click is still being handled, so
        // onViewClicked runs once per burst.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", ListView.class);
        target.tvBar = Utils.findRequiredViewAsType(source, R.id.tv_bar, "field 'tvBar'", LinearLayout.class);
        target.gridView = Utils.findRequiredViewAsType(source, R.id.gv_gridview, "field 'gridView'", GridView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SpellActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.rvList = null;
        target.tvBar = null;
        target.gridView = null;
        target.tvTitle = null;

        // Removing the listener drops the click handler's hold on the activity after the fields
        // are cleared.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
    }
}
