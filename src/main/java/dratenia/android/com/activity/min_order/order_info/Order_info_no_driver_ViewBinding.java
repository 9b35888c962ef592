/*
 * Connects an Order_info_no_driver instance to the views of an inflated layout and later
 * disconnects it. The constructor looks up each view by resource id in source and writes it into
 * the matching field of target. For twelve clickable views it also attaches a debouncing listener
 * that forwards to target.onViewClicked, and it keeps those twelve views in this object's own
 * fields. unbind reverses both steps, so it follows the constructor exactly once, and target's
 * view fields are null after it.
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

public class Order_info_no_driver_ViewBinding implements Unbinder {
  /**
   * Cleared to null by unbind, which is how a second unbind call is detected.
   */
  private Order_info_no_driver target;

  /**
   * The clickable views are held here, apart from target's fields, so unbind can still remove
   * their listeners after it has nulled those fields.
   */
  private View dbzPhoneTxtView;
  private View dbzAddressTxtView;
  private View zcPhoneTxtView;
  private View zcAddressTxtView;
  private View sjPhoneTxtView;
  private View dbzPicCheckView;
  private View sjBeginpictureCheckView;
  private View sjWeightpictureCheckView;
  private View sjArrivepictureCheckView;
  private View zcInspectionpictureCheckView;
  private View zcPaidpictureCheckView;
  private View cancelView;

  /**
   * Runs on the main thread once source holds the inflated layout. Each lookup throws, naming the
   * field from its description string, when an id is absent or the view has a different class. A
   * layout missing any of these ids therefore fails here instead of leaving a null field.
   */
  @UiThread
  public Order_info_no_driver_ViewBinding(final Order_info_no_driver target, View source) {
    this.target = target;

    target.departureDestination = Utils.findRequiredViewAsType(source, R.id.departure_destination, "field 'departureDestination'", TextView.class);
    target.dbzNameTxt = Utils.findRequiredViewAsType(source, R.id.dbz_name_txt, "field 'dbzNameTxt'", TextView.class);
    // findRequiredView followed by castView is the two-step form used when a view needs both a
    // typed field and a listener; the untyped view is reused for the listener and stored in
    // dbzPhoneTxtView.
    View view = Utils.findRequiredView(source, R.id.dbz_phone_txt, "field 'dbzPhoneTxt' and method 'onViewClicked'");
    target.dbzPhoneTxt = Utils.castView(view, R.id.dbz_phone_txt, "field 'dbzPhoneTxt'", TextURLView.class);
    dbzPhoneTxtView = view;
    // The anonymous listener captures target, which is why unbind detaches it.
    // DebouncingOnClickListener shares one enabled flag across all its instances, so two quick
    // taps, even on different views here, reach onViewClicked only once until the main thread
    // re-enables clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view forwards to this one handler and passes itself, so the handler
        // receives the clicked view to tell which one fired.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dbz_address_txt, "field 'dbzAddressTxt' and method 'onViewClicked'");
    target.dbzAddressTxt = Utils.castView(view, R.id.dbz_address_txt, "field 'dbzAddressTxt'", TextView.class);
    dbzAddressTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.zcNameTxt = Utils.findRequiredViewAsType(source, R.id.zc_name_txt, "field 'zcNameTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.zc_phone_txt, "field 'zcPhoneTxt' and method 'onViewClicked'");
    // zcPhoneTxt and sjPhoneTxt use the TextURLView type like dbzPhoneTxt; castView throws if the
    // layout declares a different class for these ids.
    target.zcPhoneTxt = Utils.castView(view, R.id.zc_phone_txt, "field 'zcPhoneTxt'", TextURLView.class);
    zcPhoneTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zc_address_txt, "field 'zcAddressTxt' and method 'onViewClicked'");
    target.zcAddressTxt = Utils.castView(view, R.id.zc_address_txt, "field 'zcAddressTxt'", TextView.class);
    zcAddressTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.sjNameTxt = Utils.findRequiredViewAsType(source, R.id.sj_name_txt, "field 'sjNameTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sj_phone_txt, "field 'sjPhoneTxt' and method 'onViewClicked'");
    target.sjPhoneTxt = Utils.castView(view, R.id.sj_phone_txt, "field 'sjPhoneTxt'", TextURLView.class);
    sjPhoneTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The views from here down to beizhu are display-only: they get a field but no listener, so
    // unbind only nulls them.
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
    // dbzPicCheck and the five ..._check layouts after it are LinearLayouts made clickable by
    // their listeners, so a tap on the container reaches onViewClicked unless a child view handles
    // the click itself.
    view = Utils.findRequiredView(source, R.id.dbz_pic_check, "field 'dbzPicCheck' and method 'onViewClicked'");
    target.dbzPicCheck = Utils.castView(view, R.id.dbz_pic_check, "field 'dbzPicCheck'", LinearLayout.class);
    dbzPicCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sj_beginpicture_check, "field 'sjBeginpictureCheck' and method 'onViewClicked'");
    target.sjBeginpictureCheck = Utils.castView(view, R.id.sj_beginpicture_check, "field 'sjBeginpictureCheck'", LinearLayout.class);
    sjBeginpictureCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sj_weightpicture_check, "field 'sjWeightpictureCheck' and method 'onViewClicked'");
    target.sjWeightpictureCheck = Utils.castView(view, R.id.sj_weightpicture_check, "field 'sjWeightpictureCheck'", LinearLayout.class);
    sjWeightpictureCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sj_arrivepicture_check, "field 'sjArrivepictureCheck' and method 'onViewClicked'");
    target.sjArrivepictureCheck = Utils.castView(view, R.id.sj_arrivepicture_check, "field 'sjArrivepictureCheck'", LinearLayout.class);
    sjArrivepictureCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zc_inspectionpicture_check, "field 'zcInspectionpictureCheck' and method 'onViewClicked'");
    target.zcInspectionpictureCheck = Utils.castView(view, R.id.zc_inspectionpicture_check, "field 'zcInspectionpictureCheck'", LinearLayout.class);
    zcInspectionpictureCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zc_paidpicture_check, "field 'zcPaidpictureCheck' and method 'onViewClicked'");
    target.zcPaidpictureCheck = Utils.castView(view, R.id.zc_paidpicture_check, "field 'zcPaidpictureCheck'", LinearLayout.class);
    zcPaidpictureCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgs = Utils.findRequiredViewAsType(source, R.id.imgs, "field 'imgs'", LinearLayout.class);
    // cancel is the only Button among the clickable views and is wired last; the view is stored in
    // cancelView so its listener can be removed.
    view = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onViewClicked'");
    target.cancel = Utils.castView(view, R.id.cancel, "field 'cancel'", Button.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining views, including the container layouts jiehuoUi, sijiUi, vodeiPlay and
    // btnBottom, are fetched without listeners.
    target.zcCityInfo = Utils.findRequiredViewAsType(source, R.id.zc_city_info, "field 'zcCityInfo'", TextView.class);
    target.dbzCompanynameTxt = Utils.findRequiredViewAsType(source, R.id.dbz_companyname_txt, "field 'dbzCompanynameTxt'", TextView.class);
    target.zcCompanynameTxt = Utils.findRequiredViewAsType(source, R.id.zc_companyname_txt, "field 'zcCompanynameTxt'", TextView.class);
    target.zcInfoTxt = Utils.findRequiredViewAsType(source, R.id.zc_info_txt, "field 'zcInfoTxt'", TextView.class);
    target.jiehuoUi = Utils.findRequiredViewAsType(source, R.id.jiehuo_ui, "field 'jiehuoUi'", LinearLayout.class);
    target.sijiUi = Utils.findRequiredViewAsType(source, R.id.siji_ui, "field 'sijiUi'", LinearLayout.class);
    target.vodeiPlay = Utils.findRequiredViewAsType(source, R.id.vodei_play, "field 'vodeiPlay'", LinearLayout.class);
    target.btnBottom = Utils.findRequiredViewAsType(source, R.id.btn_bottom, "field 'btnBottom'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Order_info_no_driver target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // This is nulled before any field is cleared, so even if a later step throws, a repeat call
    // reports the bindings as cleared instead of running again.
    this.target = null;

    // Every field the constructor set is nulled, so target keeps no reference into this view tree
    // once unbound.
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
    target.zcCityInfo = null;
    target.dbzCompanynameTxt = null;
    target.zcCompanynameTxt = null;
    target.zcInfoTxt = null;
    target.jiehuoUi = null;
    target.sijiUi = null;
    target.vodeiPlay = null;
    target.btnBottom = null;

    // Each listener captured target. Leaving them attached would keep target reachable from the
    // views and let a tap call onViewClicked on an unbound target whose fields are null.
    dbzPhoneTxtView.setOnClickListener(null);
    dbzPhoneTxtView = null;
    dbzAddressTxtView.setOnClickListener(null);
    dbzAddressTxtView = null;
    zcPhoneTxtView.setOnClickListener(null);
    zcPhoneTxtView = null;
    zcAddressTxtView.setOnClickListener(null);
    zcAddressTxtView = null;
    sjPhoneTxtView.setOnClickListener(null);
    sjPhoneTxtView = null;
    dbzPicCheckView.setOnClickListener(null);
    dbzPicCheckView = null;
    sjBeginpictureCheckView.setOnClickListener(null);
    sjBeginpictureCheckView = null;
    sjWeightpictureCheckView.setOnClickListener(null);
    sjWeightpictureCheckView = null;
    sjArrivepictureCheckView.setOnClickListener(null);
    sjArrivepictureCheckView = null;
    zcInspectionpictureCheckView.setOnClickListener(null);
    zcInspectionpictureCheckView = null;
    zcPaidpictureCheckView.setOnClickListener(null);
    zcPaidpictureCheckView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
