/*
 * Binds the views of an order-detail screen to fields of Order_info_Activity and sends clicks on
 * fifteen of them to its onViewClicked method. The constructor looks up each view by resource id
 * under a root view and stores it in the activity's field, checking its type. For the clickable
 * views it also keeps a private reference so that unbind can remove the listeners later. Construct
 * the binding after the activity's layout has been inflated. Call unbind once, when the views are
 * no longer used; it clears every field the constructor set.
 */
package dratenia.android.com.activity.min_order.order_info;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dratenia.android.com.R;
import dratenia.android.com.view.TextURLView;

/**
 * Holds the activity between construction and unbind; a null target marks the binding as released.
 */
public class Order_info_Activity_ViewBinding implements Unbinder {
    /**
     * Cleared first in unbind, so a second unbind call sees null and fails instead of clearing the
     * fields again.
     */
    private Order_info_Activity target;

    /**
     * Each of these fifteen fields holds a view that got a click listener in the constructor. They
     * are kept separate from the activity's fields so unbind can still reach every view and detach
     * its listener after the activity's fields have been set to null.
     */
    private View view2131755204;
    private View view2131755468;
    private View view2131755469;
    private View view2131755478;
    private View view2131755479;
    private View view2131755194;
    private View view2131755550;
    private View view2131755551;
    private View view2131755552;
    private View view2131755553;
    private View view2131755554;
    private View view2131755464;
    private View view2131755549;
    private View view2131755465;
    private View view2131755555;

    /**
     * Uses the window's decor view as the search root, so ids are found anywhere in the activity's
     * window. The layout must already be set, or the required lookups below throw.
     */
    @UiThread
    public Order_info_Activity_ViewBinding(Order_info_Activity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup is required. A missing id or a view of the wrong class throws at once, and the
     * description string names the field in the error. Lookups run in sequence, so the first
     * failure stops the binding and leaves later fields unset.
     */
    @UiThread
    public Order_info_Activity_ViewBinding(final Order_info_Activity target, View source) {
        this.target = target;

        // Reused for each clickable view: findRequiredView fills it, castView assigns the typed
        // field, and the same object is stored for unbind.
        View view;
        // The message names both the field and onViewClicked, because this view is needed for a
        // field and also for a click handler.
        view = Utils.findRequiredView(source, R.id.txt_name, "field 'txtName' and method 'onViewClicked'");
        // castView checks the view against TextView and throws with this field name if the layout
        // declares another class.
        target.txtName = Utils.castView(view, R.id.txt_name, "field 'txtName'", TextView.class);
        view2131755204 = view;
        // Every clickable view gets its own DebouncingOnClickListener, which drops a click that
        // arrives while an earlier one is still being handled. This stops a fast double tap from
        // running onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All fifteen listeners call the same onViewClicked, passing the clicked view. The
                // activity must tell the views apart, for example by p0's id.
                target.onViewClicked(p0);
            }
        });
        // Views with no click handler use findRequiredViewAsType, which does the lookup and the
        // cast in one step. No reference to them is kept here.
        target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", LinearLayout.class);
        target.departureDestination = Utils.findRequiredViewAsType(source, R.id.departure_destination, "field 'departureDestination'", TextView.class);
        target.dbzNameTxt = Utils.findRequiredViewAsType(source, R.id.dbz_name_txt, "field 'dbzNameTxt'", TextView.class);
        view = Utils.findRequiredView(source, R.id.dbz_phone_txt, "field 'dbzPhoneTxt' and method 'onViewClicked'");
        // The phone views are cast to TextURLView rather than TextView, so the layout must declare
        // that class for these ids.
        target.dbzPhoneTxt = Utils.castView(view, R.id.dbz_phone_txt, "field 'dbzPhoneTxt'", TextURLView.class);
        view2131755468 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.dbz_address_txt, "field 'dbzAddressTxt' and method 'onViewClicked'");
        target.dbzAddressTxt = Utils.castView(view, R.id.dbz_address_txt, "field 'dbzAddressTxt'", TextView.class);
        view2131755469 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.zcNameTxt = Utils.findRequiredViewAsType(source, R.id.zc_name_txt, "field 'zcNameTxt'", TextView.class);
        view = Utils.findRequiredView(source, R.id.zc_phone_txt, "field 'zcPhoneTxt' and method 'onViewClicked'");
        target.zcPhoneTxt = Utils.castView(view, R.id.zc_phone_txt, "field 'zcPhoneTxt'", TextURLView.class);
        view2131755478 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.zc_address_txt, "field 'zcAddressTxt' and method 'onViewClicked'");
        target.zcAddressTxt = Utils.castView(view, R.id.zc_address_txt, "field 'zcAddressTxt'", TextView.class);
        view2131755479 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The sj phone binding follows the same pattern as the dbz and zc phone views: field
        // assignment, a stored reference and a listener.
        target.sjNameTxt = Utils.findRequiredViewAsType(source, R.id.sj_name_txt, "field 'sjNameTxt'", TextView.class);
        view = Utils.findRequiredView(source, R.id.sj_phone_txt, "field 'sjPhoneTxt' and method 'onViewClicked'");
        target.sjPhoneTxt = Utils.castView(view, R.id.sj_phone_txt, "field 'sjPhoneTxt'", TextURLView.class);
        view2131755194 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.sjCarnumberTxt = Utils.findRequiredViewAsType(source, R.id.sj_carnumber_txt, "field 'sjCarnumberTxt'", TextView.class);
        target.sjCartypeNameTxt = Utils.findRequiredViewAsType(source, R.id.sj_cartype_name_txt, "field 'sjCartypeNameTxt'", TextView.class);
        target.dbzPackagecountTxt = Utils.findRequiredViewAsType(source, R.id.dbz_packagecount_txt, "field 'dbzPackagecountTxt'", TextView.class);
        target.dbzWeightTxt = Utils.findRequiredViewAsType(source, R.id.dbz_weight_txt, "field 'dbzWeightTxt'", TextView.class);
        target.sjChargeTxt = Utils.findRequiredViewAsType(source, R.id.sj_charge_txt, "field 'sjChargeTxt'", TextView.class);
        target.sjWeightTxt = Utils.findRequiredViewAsType(source, R.id.sj_weight_txt, "field 'sjWeightTxt'", TextView.class);
        target.dbzBegindateTxt = Utils.findRequiredViewAsType(source, R.id.dbz_begindate_txt, "field 'dbzBegindateTxt'", TextView.class);
        target.sjArrivedatetimeTxt = Utils.findRequiredViewAsType(source, R.id.sj_arrivedatetime_txt, "field 'sjArrivedatetimeTxt'", TextView.class);
        target.statusNameTxt = Utils.findRequiredViewAsType(source, R.id.status_name_txt, "field 'statusNameTxt'", TextView.class);
        target.beizhu = Utils.findRequiredViewAsType(source, R.id.beizhu, "field 'beizhu'", TextView.class);
        // The picture-check views from here through zc_paidpicture_check are LinearLayouts made
        // clickable. Each one gets its own listener, and all of them route to onViewClicked.
        view = Utils.findRequiredView(source, R.id.dbz_pic_check, "field 'dbzPicCheck' and method 'onViewClicked'");
        target.dbzPicCheck = Utils.castView(view, R.id.dbz_pic_check, "field 'dbzPicCheck'", LinearLayout.class);
        view2131755549 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.sj_beginpicture_check, "field 'sjBeginpictureCheck' and method 'onViewClicked'");
        target.sjBeginpictureCheck = Utils.castView(view, R.id.sj_beginpicture_check, "field 'sjBeginpictureCheck'", LinearLayout.class);
        view2131755550 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.sj_weightpicture_check, "field 'sjWeightpictureCheck' and method 'onViewClicked'");
        target.sjWeightpictureCheck = Utils.castView(view, R.id.sj_weightpicture_check, "field 'sjWeightpictureCheck'", LinearLayout.class);
        view2131755551 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.sj_arrivepicture_check, "field 'sjArrivepictureCheck' and method 'onViewClicked'");
        target.sjArrivepictureCheck = Utils.castView(view, R.id.sj_arrivepicture_check, "field 'sjArrivepictureCheck'", LinearLayout.class);
        view2131755552 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.zc_inspectionpicture_check, "field 'zcInspectionpictureCheck' and method 'onViewClicked'");
        target.zcInspectionpictureCheck = Utils.castView(view, R.id.zc_inspectionpicture_check, "field 'zcInspectionpictureCheck'", LinearLayout.class);
        view2131755553 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.zc_paidpicture_check, "field 'zcPaidpictureCheck' and method 'onViewClicked'");
        target.zcPaidpictureCheck = Utils.castView(view, R.id.zc_paidpicture_check, "field 'zcPaidpictureCheck'", LinearLayout.class);
        view2131755554 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // imgs is bound without a listener, so clicks on it are not routed to the activity.
        target.imgs = Utils.findRequiredViewAsType(source, R.id.imgs, "field 'imgs'", LinearLayout.class);
        // cancel and bianji are Buttons, cast to Button. They report clicks through the same
        // shared handler.
        view = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onViewClicked'");
        target.cancel = Utils.castView(view, R.id.cancel, "field 'cancel'", Button.class);
        view2131755464 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // btnBottom, jiehuoUi and sijiUi are plain LinearLayout fields with no click handling.
        target.btnBottom = Utils.findRequiredViewAsType(source, R.id.btn_bottom, "field 'btnBottom'", LinearLayout.class);
        target.jiehuoUi = Utils.findRequiredViewAsType(source, R.id.jiehuo_ui, "field 'jiehuoUi'", LinearLayout.class);
        target.sijiUi = Utils.findRequiredViewAsType(source, R.id.siji_ui, "field 'sijiUi'", LinearLayout.class);
        // The vodei_play id is bound to vodeiPlay as a LinearLayout and given a listener like the
        // other clickable containers.
        view = Utils.findRequiredView(source, R.id.vodei_play, "field 'vodeiPlay' and method 'onViewClicked'");
        target.vodeiPlay = Utils.castView(view, R.id.vodei_play, "field 'vodeiPlay'", LinearLayout.class);
        view2131755555 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.zcCityInfo = Utils.findRequiredViewAsType(source, R.id.zc_city_info, "field 'zcCityInfo'", TextView.class);
        view = Utils.findRequiredView(source, R.id.bianji, "field 'bianji' and method 'onViewClicked'");
        target.bianji = Utils.castView(view, R.id.bianji, "field 'bianji'", Button.class);
        view2131755465 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.zcInfoTxt = Utils.findRequiredViewAsType(source, R.id.zc_info_txt, "field 'zcInfoTxt'", TextView.class);
        target.zcCompanynameTxt = Utils.findRequiredViewAsType(source, R.id.zc_companyname_txt, "field 'zcCompanynameTxt'", TextView.class);
        target.dbzCompanynameTxt = Utils.findRequiredViewAsType(source, R.id.dbz_companyname_txt, "field 'dbzCompanynameTxt'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local so the activity's fields can still be cleared after this.target is set
        // to null.
        Order_info_Activity target = this.target;
        // Guards against a double unbind. The second call throws IllegalStateException instead of
        // dereferencing the now-null field views again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls each field the constructor assigned, so the activity no longer holds any bound
        // view after unbind.
        target.txtName = null;
        target.back = null;
        target.departureDestination = null;
        target.dbzNameTxt = null;
        target.dbzPhoneTxt = null;
        target.dbzAddressTxt = null;
        target.zcNameTxt = null;
        target.zcPhoneTxt = null;
        target.zcAddressTxt = null;
        target.sjNameTxt = null;
        target.sjPhoneTxt = null;
        target.sjCarnumberTxt = null;
        target.sjCartypeNameTxt = null;
        target.dbzPackagecountTxt = null;
        target.dbzWeightTxt = null;
        target.sjChargeTxt = null;
        target.sjWeightTxt = null;
        target.dbzBegindateTxt = null;
        target.sjArrivedatetimeTxt = null;
        target.statusNameTxt = null;
        target.beizhu = null;
        target.dbzPicCheck = null;
        target.sjBeginpictureCheck = null;
        target.sjWeightpictureCheck = null;
        target.sjArrivepictureCheck = null;
        target.zcInspectionpictureCheck = null;
        target.zcPaidpictureCheck = null;
        target.imgs = null;
        target.cancel = null;
        target.btnBottom = null;
        target.jiehuoUi = null;
        target.sijiUi = null;
        target.vodeiPlay = null;
        target.zcCityInfo = null;
        target.bianji = null;
        target.zcInfoTxt = null;
        target.zcCompanynameTxt = null;
        target.dbzCompanynameTxt = null;

        // Removes each listener before dropping the stored reference. Otherwise the view would
        // keep an anonymous listener that captures the activity, and a later click would call
        // onViewClicked after unbind.
        view2131755204.setOnClickListener(null);
        view2131755204 = null;
        view2131755468.setOnClickListener(null);
        view2131755468 = null;
        view2131755469.setOnClickListener(null);
        view2131755469 = null;
        view2131755478.setOnClickListener(null);
        view2131755478 = null;
        view2131755479.setOnClickListener(null);
        view2131755479 = null;
        view2131755194.setOnClickListener(null);
        view2131755194 = null;
        view2131755549.setOnClickListener(null);
        view2131755549 = null;
        view2131755550.setOnClickListener(null);
        view2131755550 = null;
        view2131755551.setOnClickListener(null);
        view2131755551 = null;
        view2131755552.setOnClickListener(null);
        view2131755552 = null;
        view2131755553.setOnClickListener(null);
        view2131755553 = null;
        view2131755554.setOnClickListener(null);
        view2131755554 = null;
        view2131755464.setOnClickListener(null);
        view2131755464 = null;
        view2131755555.setOnClickListener(null);
        view2131755555 = null;
        view2131755465.setOnClickListener(null);
        view2131755465 = null;
    }
}
