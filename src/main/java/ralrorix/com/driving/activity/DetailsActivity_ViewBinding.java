/*
 * Binds DetailsActivity's layout views to its fields and routes their clicks to onViewClicked,
 * using the ButterKnife Unbinder contract. The constructor looks up each id in the source view and
 * casts it to the field's type. For the eight clickable ids it also keeps the view and installs a
 * debouncing listener that calls target.onViewClicked. unbind undoes this: it clears target, nulls
 * every bound field and detaches each stored listener. A second call throws.
 */
package ralrorix.com.driving.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ralrorix.com.driving.R;
import ralrorix.com.driving.utils.FZDHTJWTextView;

public class DetailsActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, which is how a repeated unbind
   * is detected.
   */
  private DetailsActivity target;

  /**
   * The clickable views are kept here so unbind can still remove their listeners after the
   * activity's fields are nulled.
   */
  private View ivSearchView;
  private View flCollectionView;
  private View llRightView;
  private View tvZhuJieImgView;
  private View tvXiangJieImgView;
  private View tvShouSuoImgView;
  private View tvCiyuImgView;
  private View tvGengDuoView;

  /**
   * Uses the window's decor view as the root for every lookup, so it must run after the activity's
   * content view is set.
   */
  @UiThread
  public DetailsActivity_ViewBinding(DetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The quoted descriptions name the field, and the method where there is one, for the library's
   * error when a required view is missing or of another type. Every bound id must therefore exist
   * in the layout.
   */
  @UiThread
  public DetailsActivity_ViewBinding(final DetailsActivity target, View source) {
    this.target = target;

    View view;
    target.tvBar = Utils.findRequiredViewAsType(source, R.id.tv_bar, "field 'tvBar'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
    target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    ivSearchView = view;
    // ButterKnife's DebouncingOnClickListener ignores clicks that arrive too soon after one it has
    // handled, so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_collection, "field 'flCollection' and method 'onViewClicked'");
    target.flCollection = Utils.castView(view, R.id.fl_collection, "field 'flCollection'", FrameLayout.class);
    flCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Clicks on ll_right also go to onViewClicked. Its switch has no case for this id, so they
    // pass through without effect.
    view = Utils.findRequiredView(source, R.id.ll_right, "field 'llRight' and method 'onViewClicked'");
    target.llRight = Utils.castView(view, R.id.ll_right, "field 'llRight'", LinearLayout.class);
    llRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvZi = Utils.findRequiredViewAsType(source, R.id.tv_zi, "field 'tvZi'", FZDHTJWTextView.class);
    target.tvPinyin = Utils.findRequiredViewAsType(source, R.id.tv_pinyin, "field 'tvPinyin'", TextView.class);
    target.tvBushou = Utils.findRequiredViewAsType(source, R.id.tv_bushou, "field 'tvBushou'", TextView.class);
    target.tvBihua = Utils.findRequiredViewAsType(source, R.id.tv_bihua, "field 'tvBihua'", TextView.class);
    target.tvJiegou = Utils.findRequiredViewAsType(source, R.id.tv_jiegou, "field 'tvJiegou'", TextView.class);
    target.tvZhuJie = Utils.findRequiredViewAsType(source, R.id.tv_zhujie, "field 'tvZhuJie'", TextView.class);
    target.tvXiangJie = Utils.findRequiredViewAsType(source, R.id.tv_xiangjie, "field 'tvXiangJie'", TextView.class);
    target.tvShouSuo = Utils.findRequiredViewAsType(source, R.id.tv_shousuo, "field 'tvShouSuo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_zhujie_img, "field 'tvZhuJieImg' and method 'onViewClicked'");
    target.tvZhuJieImg = Utils.castView(view, R.id.tv_zhujie_img, "field 'tvZhuJieImg'", TextView.class);
    tvZhuJieImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xiangjie_img, "field 'tvXiangJieImg' and method 'onViewClicked'");
    target.tvXiangJieImg = Utils.castView(view, R.id.tv_xiangjie_img, "field 'tvXiangJieImg'", TextView.class);
    tvXiangJieImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sousuo_img, "field 'tvShouSuoImg' and method 'onViewClicked'");
    target.tvShouSuoImg = Utils.castView(view, R.id.tv_sousuo_img, "field 'tvShouSuoImg'", TextView.class);
    tvShouSuoImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ciyu_img, "field 'tvCiyuImg' and method 'onViewClicked'");
    target.tvCiyuImg = Utils.castView(view, R.id.tv_ciyu_img, "field 'tvCiyuImg'", TextView.class);
    tvCiyuImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvCiyu = Utils.findRequiredViewAsType(source, R.id.tv_ciyu, "field 'tvCiyu'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_gengduo, "field 'tvGengDuo' and method 'onViewClicked'");
    target.tvGengDuo = Utils.castView(view, R.id.tv_gengduo, "field 'tvGengDuo'", TextView.class);
    tvGengDuoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The grid is bound as a field only and gets no listener.
    target.list = Utils.findRequiredViewAsType(source, R.id.gv_list, "field 'list'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailsActivity target = this.target;
    // A null target means unbind has already run. It throws rather than nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBar = null;
    target.tvTitle = null;
    target.ivSearch = null;
    target.flCollection = null;
    target.llRight = null;
    target.tvZi = null;
    target.tvPinyin = null;
    target.tvBushou = null;
    target.tvBihua = null;
    target.tvJiegou = null;
    target.tvZhuJie = null;
    target.tvXiangJie = null;
    target.tvShouSuo = null;
    target.tvZhuJieImg = null;
    target.tvXiangJieImg = null;
    target.tvShouSuoImg = null;
    target.tvCiyuImg = null;
    target.tvCiyu = null;
    target.tvGengDuo = null;
    target.list = null;

    // Listeners are removed through the saved view references, which still point at the views
    // after the target's fields were nulled above.
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
    flCollectionView.setOnClickListener(null);
    flCollectionView = null;
    llRightView.setOnClickListener(null);
    llRightView = null;
    tvZhuJieImgView.setOnClickListener(null);
    tvZhuJieImgView = null;
    tvXiangJieImgView.setOnClickListener(null);
    tvXiangJieImgView = null;
    tvShouSuoImgView.setOnClickListener(null);
    tvShouSuoImgView = null;
    tvCiyuImgView.setOnClickListener(null);
    tvCiyuImgView = null;
    tvGengDuoView.setOnClickListener(null);
    tvGengDuoView = null;
  }
}
