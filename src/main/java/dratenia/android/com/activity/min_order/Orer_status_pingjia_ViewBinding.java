/*
 * Binds the fragment's list and pull-to-refresh layout: the constructor looks up order_list and
 * pulltorefreshlayout in the source view and assigns them, failing if either is missing or of the
 * wrong type. unbind clears both fields and the stored target.
 */
package dratenia.android.com.activity.min_order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import dratenia.android.com.R;

public class Orer_status_pingjia_ViewBinding implements Unbinder {
  private Orer_status_pingjia target;

  @UiThread
  public Orer_status_pingjia_ViewBinding(Orer_status_pingjia target, View source) {
    this.target = target;

    target.orderList = Utils.findRequiredViewAsType(source, R.id.order_list, "field 'orderList'", ListView.class);
    target.pulltorefreshlayout = Utils.findRequiredViewAsType(source, R.id.pulltorefreshlayout, "field 'pulltorefreshlayout'", PullToRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Orer_status_pingjia target = this.target;
    // Clearing target first means a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's delayed refresh and load-more runs check pulltorefreshlayout for this null
    // before using it.
    target.orderList = null;
    target.pulltorefreshlayout = null;
  }
}
