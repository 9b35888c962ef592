/*
 * Connects a Take_goods_fragment to views found under a given root. It fills four view fields by
 * id and gives go_release and title_txt click listeners that forward to onViewClicked. unbind
 * later nulls those fields and removes the listeners.
 */
package dratenia.android.com.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import dratenia.android.com.R;

public class Take_goods_fragment_ViewBinding implements Unbinder {
  private Take_goods_fragment target;

  /**
   * The clicked views are kept here only so that unbind can remove their listeners.
   */
  private View view2131755668;

  private View view2131755337;

  @UiThread
  public Take_goods_fragment_ViewBinding(final Take_goods_fragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description when the id is absent from source.
    view = Utils.findRequiredView(source, R.id.go_release, "field 'goRelease' and method 'onViewClicked'");
    target.goRelease = Utils.castView(view, R.id.go_release, "field 'goRelease'", TextView.class);
    view2131755668 = view;
    // Debouncing drops clicks on any bound view until the main thread has finished handling the
    // current one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_txt, "field 'titleTxt' and method 'onViewClicked'");
    target.titleTxt = Utils.castView(view, R.id.title_txt, "field 'titleTxt'", TextView.class);
    view2131755337 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.orderList = Utils.findRequiredViewAsType(source, R.id.order_list, "field 'orderList'", ListView.class);
    target.pulltorefreshlayout = Utils.findRequiredViewAsType(source, R.id.pulltorefreshlayout, "field 'pulltorefreshlayout'", PullToRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Take_goods_fragment target = this.target;
    // Clearing target first makes a second unbind call throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goRelease = null;
    target.titleTxt = null;
    target.orderList = null;
    target.pulltorefreshlayout = null;

    view2131755668.setOnClickListener(null);
    view2131755668 = null;
    view2131755337.setOnClickListener(null);
    view2131755337 = null;
  }
}
