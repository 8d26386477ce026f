/*
 * Attaches MainActivity's ten home-screen views to its fields and makes every one of them call the
 * activity's onViewClicked(View), which switches on the view id. The constructor resolves the
 * views from a source root in a fixed order. It fails with the quoted field description if an id
 * is missing or a view has the wrong type. Each view that receives a listener is also kept in a
 * private field so unbind can detach it. unbind may run only once, after which all ten activity
 * fields are null.
 */
package ralrorix.com.driving.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ralrorix.com.driving.R;

public class MainActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; null means the bindings are gone.
     */
    private MainActivity target;

    /**
     * This field and the nine below are held only so unbind can clear listeners, one per bound
     * view.
     */
    private View viewLlSearch;

    private View viewLlLayout;

    private View viewImgYudu;

    private View viewImgShard;

    private View viewImgComment;

    private View viewImgSetting;

    private View viewImgSouchang;

    private View viewTvBihua;

    private View viewTvBushou;

    private View viewTvPinyin;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target) {
        // Searches the whole window from its decor view, so the content layout must be set before
        // this constructor is called.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if ll_search is not in the layout; castView then checks that it
        // is a LinearLayout before the field is assigned.
        view = Utils.findRequiredView(source, R.id.ll_search, "field 'llSearch' and method 'onViewClicked'");
        target.llSearch = Utils.castView(view, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
        viewLlSearch = view;
        // Every listener forwards to the same target.onViewClicked, and the debouncing base
        // ignores a second click posted before the first one's re-enable runs on the main thread.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_pinyin, "field 'tvPinyin' and method 'onViewClicked'");
        target.tvPinyin = Utils.castView(view, R.id.tv_pinyin, "field 'tvPinyin'", TextView.class);
        viewTvPinyin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_bushou, "field 'tvBushou' and method 'onViewClicked'");
        target.tvBushou = Utils.castView(view, R.id.tv_bushou, "field 'tvBushou'", TextView.class);
        viewTvBushou = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_bihua, "field 'tvBihua' and method 'onViewClicked'");
        target.tvBihua = Utils.castView(view, R.id.tv_bihua, "field 'tvBihua'", TextView.class);
        viewTvBihua = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_souchang, "field 'imgSouchang' and method 'onViewClicked'");
        target.imgSouchang = Utils.castView(view, R.id.img_souchang, "field 'imgSouchang'", ImageView.class);
        viewImgSouchang = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_setting, "field 'imgSetting' and method 'onViewClicked'");
        target.imgSetting = Utils.castView(view, R.id.img_setting, "field 'imgSetting'", ImageView.class);
        viewImgSetting = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_comment, "field 'imgComment' and method 'onViewClicked'");
        target.imgComment = Utils.castView(view, R.id.img_comment, "field 'imgComment'", ImageView.class);
        viewImgComment = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_shard, "field 'imgShard' and method 'onViewClicked'");
        target.imgShard = Utils.castView(view, R.id.img_shard, "field 'imgShard'", ImageView.class);
        viewImgShard = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // ll_layout is wired like the others even though the activity's switch does nothing for
        // it, so taps on it are still swallowed by this listener.
        view = Utils.findRequiredView(source, R.id.ll_layout, "field 'llLayout' and method 'onViewClicked'");
        target.llLayout = Utils.castView(view, R.id.ll_layout, "field 'llLayout'", LinearLayout.class);
        viewLlLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The img_yudu view is stored in the field named yudu, whose visibility the activity sets
        // from the stored status.
        view = Utils.findRequiredView(source, R.id.img_yudu, "field 'yudu' and method 'onViewClicked'");
        target.yudu = Utils.castView(view, R.id.img_yudu, "field 'yudu'", ImageView.class);
        viewImgYudu = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MainActivity target = this.target;
        // Calling unbind twice throws, since the first call nulls this.target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the activity from holding the views after unbind; any later
        // code that touches them gets null.
        target.llSearch = null;
        target.tvPinyin = null;
        target.tvBushou = null;
        target.tvBihua = null;
        target.imgSouchang = null;
        target.imgSetting = null;
        target.imgComment = null;
        target.imgShard = null;
        target.llLayout = null;
        target.yudu = null;

        // Removing each listener drops its reference to the activity, which the anonymous listener
        // captured.
        viewLlSearch.setOnClickListener(null);
        viewLlSearch = null;
        viewTvPinyin.setOnClickListener(null);
        viewTvPinyin = null;
        viewTvBushou.setOnClickListener(null);
        viewTvBushou = null;
        viewTvBihua.setOnClickListener(null);
        viewTvBihua = null;
        viewImgSouchang.setOnClickListener(null);
        viewImgSouchang = null;
        viewImgSetting.setOnClickListener(null);
        viewImgSetting = null;
        viewImgComment.setOnClickListener(null);
        viewImgComment = null;
        viewImgShard.setOnClickListener(null);
        viewImgShard = null;
        viewLlLayout.setOnClickListener(null);
        viewLlLayout = null;
        viewImgYudu.setOnClickListener(null);
        viewImgYudu = null;
    }
}
