/*
 * Binds the detail screen's views to DetailsZuCiActivity fields and sends five clickable views to
 * the activity's single onViewClicked(View) handler, which must branch on the view id. The
 * constructor looks up each view under a source root and casts it to the field's type. A missing
 * id or a wrong type fails there, with the quoted description in the message. The five clickable
 * views are kept in private fields only so that unbind can detach their listeners. unbind clears
 * every field the constructor set, so the activity's view fields are null afterwards.
 */
package ralrorix.com.driving.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ralrorix.com.driving.R;
import ralrorix.com.driving.utils.FZDHTJWTextView;

public class DetailsZuCiActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses the null state to detect a second call.
     */
    private DetailsZuCiActivity target;

    /**
     * Held only so unbind can remove the listener; there is one such field for each view that gets
     * a click listener.
     */
    private View viewIvSearch;

    private View viewLlRight;

    private View viewFlCollection;

    private View viewTvXiangjieImg;

    private View viewTvZhujieImg;

    @UiThread
    public DetailsZuCiActivity_ViewBinding(DetailsZuCiActivity target) {
        // Uses the window's decor view as the search root, so the layout must already be set on
        // the activity before this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DetailsZuCiActivity_ViewBinding(final DetailsZuCiActivity target, View source) {
        this.target = target;

        View view;
        // Fails at once if tv_bar is absent from the inflated layout or is not a LinearLayout.
        target.tvBar = Utils.findRequiredViewAsType(source, R.id.tv_bar, "field 'tvBar'", LinearLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
        target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
        viewIvSearch = view;
        // The debouncing listener drops a repeat click that arrives before its re-enable posts
        // back on the main thread, so a rapid double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_collection, "field 'flCollection' and method 'onViewClicked'");
        target.flCollection = Utils.castView(view, R.id.fl_collection, "field 'flCollection'", FrameLayout.class);
        viewFlCollection = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_right, "field 'llRight' and method 'onViewClicked'");
        target.llRight = Utils.castView(view, R.id.ll_right, "field 'llRight'", LinearLayout.class);
        viewLlRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The four tvZi views must be FZDHTJWTextView instances in the layout; a plain TextView
        // under these ids fails the cast.
        target.tvZi1 = Utils.findRequiredViewAsType(source, R.id.tv_zi_1, "field 'tvZi1'", FZDHTJWTextView.class);
        target.tvZi2 = Utils.findRequiredViewAsType(source, R.id.tv_zi_2, "field 'tvZi2'", FZDHTJWTextView.class);
        target.tvZi3 = Utils.findRequiredViewAsType(source, R.id.tv_zi_3, "field 'tvZi3'", FZDHTJWTextView.class);
        target.tvZi4 = Utils.findRequiredViewAsType(source, R.id.tv_zi_4, "field 'tvZi4'", FZDHTJWTextView.class);
        target.tvPinyin = Utils.findRequiredViewAsType(source, R.id.tv_pinyin, "field 'tvPinyin'", TextView.class);
        target.tvZhujie = Utils.findRequiredViewAsType(source, R.id.tv_zhujie, "field 'tvZhujie'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_xiangjie_img, "field 'tvXiangjieImg' and method 'onViewClicked'");
        target.tvXiangjieImg = Utils.castView(view, R.id.tv_xiangjie_img, "field 'tvXiangjieImg'", TextView.class);
        viewTvXiangjieImg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvXiangjie = Utils.findRequiredViewAsType(source, R.id.tv_xiangjie, "field 'tvXiangjie'", TextView.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        // tv_zhujie_img is bound for its click only, with no activity field, so unbind nulls no
        // field for it but still removes its listener.
        view = Utils.findRequiredView(source, R.id.tv_zhujie_img, "method 'onViewClicked'");
        viewTvZhujieImg = view;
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
        DetailsZuCiActivity target = this.target;
        // A second unbind throws instead of passing silently, because this.target is already null
        // after the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvBar = null;
        target.tvTitle = null;
        target.tvRight = null;
        target.ivSearch = null;
        target.flCollection = null;
        target.llRight = null;
        target.tvZi1 = null;
        target.tvZi2 = null;
        target.tvZi3 = null;
        target.tvZi4 = null;
        target.tvPinyin = null;
        target.tvZhujie = null;
        target.tvXiangjieImg = null;
        target.tvXiangjie = null;
        target.ivBack = null;

        // Listeners are cleared so the views no longer hold the anonymous listeners, which capture
        // the activity.
        viewIvSearch.setOnClickListener(null);
        viewIvSearch = null;
        viewFlCollection.setOnClickListener(null);
        viewFlCollection = null;
        viewLlRight.setOnClickListener(null);
        viewLlRight = null;
        viewTvXiangjieImg.setOnClickListener(null);
        viewTvXiangjieImg = null;
        viewTvZhujieImg.setOnClickListener(null);
        viewTvZhujieImg = null;
    }
}
