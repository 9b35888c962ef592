/*
 * Connects Min_order_fragment's indicator and pager fields to views found under a source view, and
 * sets them back to null on unbind; the binding keeps a reference to the fragment until unbind is
 * called.
 */
package dratenia.android.com.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.lucode.hackware.magicindicator.MagicIndicator;

import dratenia.android.com.R;

public class Min_order_fragment_ViewBinding implements Unbinder {
    private Min_order_fragment target;

    @UiThread
    public Min_order_fragment_ViewBinding(Min_order_fragment target, View source) {
        this.target = target;

        // Throws an exception that names the field if the id is missing or the view is of another
        // type.
        target.taskIndicator1 = Utils.findRequiredViewAsType(source, R.id.task_indicator1, "field 'taskIndicator1'", MagicIndicator.class);
        target.taskViewPager = Utils.findRequiredViewAsType(source, R.id.task_ViewPager, "field 'taskViewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        Min_order_fragment target = this.target;
        // Calling unbind a second time throws instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.taskIndicator1 = null;
        target.taskViewPager = null;
    }
}
