/*
 * Connects views in the HuoYuan_info screen's layout to the matching fields of a HuoYuan_info
 * instance, and routes clicks on fifteen of those views to that instance's single onViewClicked
 * method. The constructor looks up each id under a root view, casts it to the field's declared
 * type, and keeps every clickable view in its own field. unbind later reverses both steps. The
 * held target reference is the only state: it is non-null from construction until the first unbind
 * and null afterwards, so the bindings can be cleared just once.
 */
package dratenia.android.com.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dratenia.android.com.R;
import dratenia.android.com.view.TextURLView;

public class HuoYuan_info_ViewBinding implements Unbinder {
  /**
   * Screen whose fields get filled. It is kept so unbind can null those fields, and unbind sets it
   * to null to mark the bindings as cleared.
   */
  private HuoYuan_info target;

  /**
   * Each view that receives a click listener is also stored here, apart from the target's field.
   * This lets unbind detach the listener through its own reference. Each of the fifteen fields
   * down to bianjiView follows this pattern.
   */
  private View txtNameView;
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
  private View vodeiPlayView;
  private View bianjiView;

  /**
   * Uses the window's decor view as the root, so ids are searched across the whole window. It must
   * run after the screen's content view is set, because a missing id makes the required lookups
   * throw.
   */
  @UiThread
  public HuoYuan_info_ViewBinding(HuoYuan_info target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HuoYuan_info_ViewBinding(final HuoYuan_info target, View source) {
    this.target = target;

    View view;
    // The description string names the field and the handler. ButterKnife puts it into the
    // exception message when the id is absent or the view is not of the expected type.
    view = Utils.findRequiredView(source, R.id.txt_name, "field 'txtName' and method 'onViewClicked'");
    target.txtName = Utils.castView(view, R.id.txt_name, "field 'txtName'", TextView.class);
    txtNameView = view;
    // A debouncing listener ignores a second tap that arrives before the first click has been
    // handled and the next frame posted. A quick double tap therefore reaches onViewClicked only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this constructor calls the same method with the clicked view, so the
        // target must tell the taps apart by view id.
        target.onViewClicked(p0);
      }
    });
    // Views that only need a field use the combined find-and-cast call. No extra reference is
    // kept, because unbind only has to null the field.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", LinearLayout.class);
    target.departureDestination = Utils.findRequiredViewAsType(source, R.id.departure_destination, "field 'departureDestination'", TextView.class);
    target.dbzNameTxt = Utils.findRequiredViewAsType(source, R.id.dbz_name_txt, "field 'dbzNameTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dbz_phone_txt, "field 'dbzPhoneTxt' and method 'onViewClicked'");
    // Cast to the custom TextURLView type, so the layout must declare this id with that class, or
    // the cast check throws. The other two phone fields do the same.
    target.dbzPhoneTxt = Utils.castView(view, R.id.dbz_phone_txt, "field 'dbzPhoneTxt'", TextURLView.class);
    dbzPhoneTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
    // The picture-check rows are LinearLayouts used as tap targets. Each gets the same shared
    // handler as the text fields above.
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
    // imgs is bound as a plain container with no listener. Only the separate check rows and
    // vodeiPlay forward clicks.
    target.imgs = Utils.findRequiredViewAsType(source, R.id.imgs, "field 'imgs'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onViewClicked'");
    // cancel and bianji are the only Button-typed bindings, and both are clickable.
    target.cancel = Utils.castView(view, R.id.cancel, "field 'cancel'", Button.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.btnBottom = Utils.findRequiredViewAsType(source, R.id.btn_bottom, "field 'btnBottom'", LinearLayout.class);
    target.jiehuoUi = Utils.findRequiredViewAsType(source, R.id.jiehuo_ui, "field 'jiehuoUi'", LinearLayout.class);
    target.sijiUi = Utils.findRequiredViewAsType(source, R.id.siji_ui, "field 'sijiUi'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.vodei_play, "field 'vodeiPlay' and method 'onViewClicked'");
    target.vodeiPlay = Utils.castView(view, R.id.vodei_play, "field 'vodeiPlay'", LinearLayout.class);
    vodeiPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.zcCityInfo = Utils.findRequiredViewAsType(source, R.id.zc_city_info, "field 'zcCityInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bianji, "field 'bianji' and method 'onViewClicked'");
    target.bianji = Utils.castView(view, R.id.bianji, "field 'bianji'", Button.class);
    bianjiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.zcInfoTxt = Utils.findRequiredViewAsType(source, R.id.zc_info_txt, "field 'zcInfoTxt'", TextView.class);
    target.zcCompanynameTxt = Utils.findRequiredViewAsType(source, R.id.zc_companyname_txt, "field 'zcCompanynameTxt'", TextView.class);
    target.dbzCompanynameTxt = Utils.findRequiredViewAsType(source, R.id.dbz_companyname_txt, "field 'dbzCompanynameTxt'", TextView.class);
    // Last lookup. The constructor completes only if every id from txt_name through daoda_img
    // exists with a compatible type.
    target.daodaImg = Utils.findRequiredViewAsType(source, R.id.daoda_img, "field 'daodaImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HuoYuan_info target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the state marks the bindings as released even while
    // the rest of this method runs.
    this.target = null;

    // Nulling every bound field leaves the screen object holding no view references after unbind.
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
    target.daodaImg = null;

    // Removing the listener drops the anonymous handler, which captures the target. The view then
    // no longer refers back to the screen. The local field is nulled afterwards so this binding
    // object also lets go of the view.
    txtNameView.setOnClickListener(null);
    txtNameView = null;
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
    vodeiPlayView.setOnClickListener(null);
    vodeiPlayView = null;
    bianjiView.setOnClickListener(null);
    bianjiView = null;
  }
}
