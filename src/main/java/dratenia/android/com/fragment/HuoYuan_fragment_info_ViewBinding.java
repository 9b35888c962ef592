/*
 * Connects HuoYuan_fragment_info to its list and its pull-to-refresh layout. The constructor finds
 * each required view by id, checks its type and assigns it to the fragment's field; unbind nulls
 * both fields and drops the target.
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

public class HuoYuan_fragment_info_ViewBinding implements Unbinder {
    private HuoYuan_fragment_info target;

    @UiThread
    public HuoYuan_fragment_info_ViewBinding(HuoYuan_fragment_info target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from source or the view has another
        // type, and the quoted text names the field in that error.
        target.listHuoyuan = Utils.findRequiredViewAsType(source, R.id.list_huoyuan, "field 'listHuoyuan'", ListView.class);
        target.pulltorefreshlayoutHuoyuan = Utils.findRequiredViewAsType(source, R.id.pulltorefreshlayout_huoyuan, "field 'pulltorefreshlayoutHuoyuan'", PullToRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HuoYuan_fragment_info target = this.target;
        // Calling unbind twice is rejected with an exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listHuoyuan = null;
        target.pulltorefreshlayoutHuoyuan = null;
    }
}
