/*
 * Connects Upload_Fragment's annotated widget fields to views in the given root, and routes taps
 * on the submit button to onViewClicked. The fragment keeps this object as its Unbinder and calls
 * unbind from onDestroyView, which clears those fields and removes the listener.
 */
package dratenia.android.com.activity.min_order.order_info;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dratenia.android.com.R;

public class Upload_Fragment_ViewBinding implements Unbinder {
    private Upload_Fragment target;

    private View viewTijiao;

    @UiThread
    public Upload_Fragment_ViewBinding(final Upload_Fragment target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the root lacks the id or the view has another type, so the layout
        // must contain all five views.
        target.sjWeight = Utils.findRequiredViewAsType(source, R.id.sj_weight, "field 'sjWeight'", EditText.class);
        target.weightLinear = Utils.findRequiredViewAsType(source, R.id.weight_linear, "field 'weightLinear'", LinearLayout.class);
        target.recyclerZjd = Utils.findRequiredViewAsType(source, R.id.recycler_zjd, "field 'recyclerZjd'", RecyclerView.class);

        view = Utils.findRequiredView(source, R.id.tijiao, "field 'tijiao' and method 'onViewClicked'");
        target.tijiao = Utils.castView(view, R.id.tijiao, "field 'tijiao'", Button.class);
        // The button is kept here so that unbind can detach its listener after the fragment's
        // fields are cleared.
        viewTijiao = view;
        // The debouncing listener ignores taps that arrive in quick succession, so a double tap
        // starts one submit chain rather than two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.btnBottom = Utils.findRequiredViewAsType(source, R.id.btn_bottom, "field 'btnBottom'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        Upload_Fragment target = this.target;
        // target is set to null before the fields are cleared, so a second call throws instead of
        // clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.sjWeight = null;
        target.weightLinear = null;
        target.recyclerZjd = null;
        target.tijiao = null;
        target.btnBottom = null;

        viewTijiao.setOnClickListener(null);
        viewTijiao = null;
    }
}
