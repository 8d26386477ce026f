/*
 * Butter Knife binding for SearchZuCiActivity. The constructor finds the four annotated views
 * under the given root and assigns them to the activity's fields, failing if a view is missing or
 * of the wrong type. unbind clears those fields and can succeed only once.
 */
package ralrorix.com.driving.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import ralrorix.com.driving.R;

public class SearchZuCiActivity_ViewBinding implements Unbinder {
  private SearchZuCiActivity target;

  @UiThread
  public SearchZuCiActivity_ViewBinding(SearchZuCiActivity target) {
    // Without an explicit root, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchZuCiActivity_ViewBinding(SearchZuCiActivity target, View source) {
    this.target = target;

    target.tvBar = Utils.findRequiredViewAsType(source, R.id.tv_bar, "field 'tvBar'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.smartLayout = Utils.findRequiredViewAsType(source, R.id.smartLayout, "field 'smartLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchZuCiActivity target = this.target;
    // A second unbind throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBar = null;
    target.tvTitle = null;
    target.rvList = null;
    target.smartLayout = null;
  }
}
