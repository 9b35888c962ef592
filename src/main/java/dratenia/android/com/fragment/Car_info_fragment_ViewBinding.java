/*
 * Binds Car_info_fragment's two view fields from a root view by id and clears them again on
 * unbind.
 */
package dratenia.android.com.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import dratenia.android.com.R;

public class Car_info_fragment_ViewBinding implements Unbinder {
  private Car_info_fragment target;

  @UiThread
  public Car_info_fragment_ViewBinding(Car_info_fragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, naming the
    // field in the message.
    target.listCar = Utils.findRequiredViewAsType(source, R.id.list_car, "field 'listCar'", ListView.class);
    target.pulltorefreshlayoutCar = Utils.findRequiredViewAsType(source, R.id.pulltorefreshlayout_car, "field 'pulltorefreshlayoutCar'", PullToRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Car_info_fragment target = this.target;
    // A second unbind throws because target was nulled by the first. Nulling listCar and
    // pulltorefreshlayoutCar is what the fragment's delayed runnables test for.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listCar = null;
    target.pulltorefreshlayoutCar = null;
  }
}
