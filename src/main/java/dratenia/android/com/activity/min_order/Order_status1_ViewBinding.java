/*
 * Binds the Order_status1 fragment's list and pull-to-refresh fields to views found by id under
 * the given root view, and sets those fields back to null on unbind.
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

public class Order_status1_ViewBinding implements Unbinder {
  private Order_status1 target;

  @UiThread
  public Order_status1_ViewBinding(Order_status1 target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is absent or the view has a
    // different type.
    target.orderList = Utils.findRequiredViewAsType(source, R.id.order_list, "field 'orderList'", ListView.class);
    target.pulltorefreshlayout = Utils.findRequiredViewAsType(source, R.id.pulltorefreshlayout, "field 'pulltorefreshlayout'", PullToRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Order_status1 target = this.target;
    // A second unbind finds target already null and throws, so each binding object can be cleared
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderList = null;
    target.pulltorefreshlayout = null;
  }
}
