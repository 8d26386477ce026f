/*
 * Butter Knife binding for SettingActivity. It assigns the two text fields, and gives each of the
 * four clickable views a debouncing listener that forwards to onViewClicked, which switches on the
 * view id. It keeps those four views so unbind can remove their listeners.
 */
package ralrorix.com.driving.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ralrorix.com.driving.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * These view references are kept only so that unbind can detach the click listeners.
   */
  private View llUpdate;

  private View tvEvaluate;

  private View tvAbout;

  private View llRecommendFriend;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvVersionsCode = Utils.findRequiredViewAsType(source, R.id.tv_versions_code, "field 'tvVersionsCode'", TextView.class);
    // findRequiredView throws if the layout has no view with this id. The text names the bound
    // method for the error message.
    view = Utils.findRequiredView(source, R.id.ll_update, "method 'onViewClicked'");
    llUpdate = view;
    // The debouncing wrapper filters rapid repeated clicks before passing the view to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_evaluate, "method 'onViewClicked'");
    tvEvaluate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_about, "method 'onViewClicked'");
    tvAbout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_recommend_friend, "method 'onViewClicked'");
    llRecommendFriend = view;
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
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null before the clean-up makes a second unbind call throw.
    this.target = null;

    target.tvTitle = null;
    target.tvVersionsCode = null;

    // Removing the listeners stops the views from calling into the activity once it is unbound.
    llUpdate.setOnClickListener(null);
    llUpdate = null;
    tvEvaluate.setOnClickListener(null);
    tvEvaluate = null;
    tvAbout.setOnClickListener(null);
    tvAbout = null;
    llRecommendFriend.setOnClickListener(null);
    llRecommendFriend = null;
  }
}
