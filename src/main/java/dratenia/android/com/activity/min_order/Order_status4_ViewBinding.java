/*
 * Fills Order_status4's orderList and pulltorefreshlayout fields from a root view and nulls them
 * on unbind. Each instance can be unbound once.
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

public class Order_status4_ViewBinding implements Unbinder {
  private Order_status4 target;

  @UiThread
  public Order_status4_ViewBinding(Order_status4 target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or has another type, and names the field
    // in its message.
    target.orderList = Utils.findRequiredViewAsType(source, R.id.order_list, "field 'orderList'", ListView.class);
    target.pulltorefreshlayout = Utils.findRequiredViewAsType(source, R.id.pulltorefreshlayout, "field 'pulltorefreshlayout'", PullToRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Order_status4 target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderList = null;
    target.pulltorefreshlayout = null;
  }
}
