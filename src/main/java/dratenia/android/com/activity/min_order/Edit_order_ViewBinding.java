/*
 * Wires an Edit_order screen to its layout. The constructor finds each view by id under a root
 * view, casts it to the field's type and stores it in the matching field of the target. For 14 of
 * these views it also keeps the view here and attaches a click listener that forwards to
 * target.onViewClicked. unbind undoes this: it clears every field it set on the target, detaches
 * the 14 listeners and drops its own references. Binding needs the target's layout to be in place
 * first, and each instance can be unbound only once.
 */
package dratenia.android.com.activity.min_order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dratenia.android.com.R;

public class Edit_order_ViewBinding implements Unbinder {
  /**
   * The target is held until unbind. Setting it to null there marks this instance as cleared and
   * makes a second unbind throw.
   */
  private Edit_order target;

  /**
   * Only views that got a listener are kept here, so unbind can detach those listeners. Views
   * bound only to a field need no cleanup on this side.
   */
  private View backView;
  private View dbzBegindateView;
  private View dbzLoacaltionView;
  private View chooseZcView;
  private View chooseZcuserView;
  private View cartTypeLinear1View;
  private View cartTypeLinear2View;
  private View goChooseSjView;
  private View chexingView;
  private View yunfeiView;
  private View fufeiView;
  private View chexing2View;
  private View yunfei2View;
  private View registerEndButtonView;

  @UiThread
  public Edit_order_ViewBinding(Edit_order target) {
    // Uses the window's decor view as the search root, so the lookup covers the whole content. It
    // must run after the target's layout is set; otherwise the required views are absent and
    // construction throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Edit_order_ViewBinding(final Edit_order target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, quoting the description text, when the id is
    // absent under source. castView throws when the view is not of the requested class. A layout
    // that lacks or retypes any of these views therefore fails here, at bind time, rather than
    // later with a null field.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
    backView = view;
    // DebouncingOnClickListener drops clicks that arrive before its posted re-enable runs, so a
    // rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Every clickable view forwards to this same method, passing the clicked view, so
        // Edit_order must branch on clickedView's id.
        target.onViewClicked(clickedView);
      }
    });
    // Views with no click handler use findRequiredViewAsType, which finds and casts in one step
    // and keeps no reference in this binding.
    target.relist = Utils.findRequiredViewAsType(source, R.id.relist, "field 'relist'", RecyclerView.class);
    target.packagecount = Utils.findRequiredViewAsType(source, R.id.packagecount, "field 'packagecount'", EditText.class);
    target.dbzWeight = Utils.findRequiredViewAsType(source, R.id.dbz_weight, "field 'dbzWeight'", EditText.class);
    view = Utils.findRequiredView(source, R.id.dbz_begindate, "field 'dbzBegindate' and method 'onViewClicked'");
    target.dbzBegindate = Utils.castView(view, R.id.dbz_begindate, "field 'dbzBegindate'", TextView.class);
    dbzBegindateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.dbz_loacaltion, "field 'dbzLoacaltion' and method 'onViewClicked'");
    target.dbzLoacaltion = Utils.castView(view, R.id.dbz_loacaltion, "field 'dbzLoacaltion'", TextView.class);
    dbzLoacaltionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.choose_zc, "field 'chooseZc' and method 'onViewClicked'");
    target.chooseZc = Utils.castView(view, R.id.choose_zc, "field 'chooseZc'", TextView.class);
    chooseZcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.choose_zcuser, "field 'chooseZcuser' and method 'onViewClicked'");
    target.chooseZcuser = Utils.castView(view, R.id.choose_zcuser, "field 'chooseZcuser'", TextView.class);
    chooseZcuserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.lxrname = Utils.findRequiredViewAsType(source, R.id.lxrname, "field 'lxrname'", TextView.class);
    target.percentage = Utils.findRequiredViewAsType(source, R.id.percentage, "field 'percentage'", TextView.class);
    // The image is bound only as a field. Taps are taken by the surrounding cart_type_linear1
    // container bound next, and the same applies to cartTypeImg2 and cart_type_linear2 below.
    target.cartTypeImg1 = Utils.findRequiredViewAsType(source, R.id.cart_type_img1, "field 'cartTypeImg1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.cart_type_linear1, "field 'cartTypeLinear1' and method 'onViewClicked'");
    target.cartTypeLinear1 = Utils.castView(view, R.id.cart_type_linear1, "field 'cartTypeLinear1'", LinearLayout.class);
    cartTypeLinear1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.cartTypeImg2 = Utils.findRequiredViewAsType(source, R.id.cart_type_img2, "field 'cartTypeImg2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.cart_type_linear2, "field 'cartTypeLinear2' and method 'onViewClicked'");
    target.cartTypeLinear2 = Utils.castView(view, R.id.cart_type_linear2, "field 'cartTypeLinear2'", LinearLayout.class);
    cartTypeLinear2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.chepaihao = Utils.findRequiredViewAsType(source, R.id.chepaihao, "field 'chepaihao'", TextView.class);
    target.sjName = Utils.findRequiredViewAsType(source, R.id.sj_name, "field 'sjName'", TextView.class);
    target.sjNamePhone = Utils.findRequiredViewAsType(source, R.id.sj_name_phone, "field 'sjNamePhone'", LinearLayout.class);
    target.sjPhoneTxt = Utils.findRequiredViewAsType(source, R.id.sj_phone_txt, "field 'sjPhoneTxt'", TextView.class);
    target.sjPhone = Utils.findRequiredViewAsType(source, R.id.sj_phone, "field 'sjPhone'", EditText.class);
    // Like the other clickable views, goChooseSj is stored both on the target and in
    // goChooseSjView, so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.go_choose_sj, "field 'goChooseSj' and method 'onViewClicked'");
    target.goChooseSj = Utils.castView(view, R.id.go_choose_sj, "field 'goChooseSj'", TextView.class);
    goChooseSjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.inputName = Utils.findRequiredViewAsType(source, R.id.input_name, "field 'inputName'", EditText.class);
    target.inputNumber = Utils.findRequiredViewAsType(source, R.id.input_number, "field 'inputNumber'", EditText.class);
    target.noDataLinear = Utils.findRequiredViewAsType(source, R.id.no_data_linear, "field 'noDataLinear'", LinearLayout.class);
    // chexing, yunfei, fufei, chexing2 and yunfei2 all send their clicks to the same handler.
    // Edit_order's id switch is the only thing that tells one pair member from the other.
    view = Utils.findRequiredView(source, R.id.chexing, "field 'chexing' and method 'onViewClicked'");
    target.chexing = Utils.castView(view, R.id.chexing, "field 'chexing'", TextView.class);
    chexingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.chexing1Linear = Utils.findRequiredViewAsType(source, R.id.chexing1_linear, "field 'chexing1Linear'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.yunfei, "field 'yunfei' and method 'onViewClicked'");
    target.yunfei = Utils.castView(view, R.id.yunfei, "field 'yunfei'", TextView.class);
    yunfeiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.yunfeiNumber = Utils.findRequiredViewAsType(source, R.id.yunfei_number, "field 'yunfeiNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.fufei, "field 'fufei' and method 'onViewClicked'");
    target.fufei = Utils.castView(view, R.id.fufei, "field 'fufei'", TextView.class);
    fufeiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.sjType1 = Utils.findRequiredViewAsType(source, R.id.sj_type1, "field 'sjType1'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.chexing2, "field 'chexing2' and method 'onViewClicked'");
    target.chexing2 = Utils.castView(view, R.id.chexing2, "field 'chexing2'", TextView.class);
    chexing2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.yunfei2, "field 'yunfei2' and method 'onViewClicked'");
    target.yunfei2 = Utils.castView(view, R.id.yunfei2, "field 'yunfei2'", TextView.class);
    yunfei2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.yunfeiNumber2 = Utils.findRequiredViewAsType(source, R.id.yunfei_number2, "field 'yunfeiNumber2'", EditText.class);
    target.sjType2 = Utils.findRequiredViewAsType(source, R.id.sj_type2, "field 'sjType2'", LinearLayout.class);
    target.dbzRemark = Utils.findRequiredViewAsType(source, R.id.dbz_remark, "field 'dbzRemark'", EditText.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    // The submit button is bound the same way as the other clickable views. Its clicks also reach
    // onViewClicked, not a method of its own.
    view = Utils.findRequiredView(source, R.id.register_end_button, "field 'registerEndButton' and method 'onViewClicked'");
    target.registerEndButton = Utils.castView(view, R.id.register_end_button, "field 'registerEndButton'", Button.class);
    registerEndButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Edit_order target = this.target;
    // A second call, or a call after the reference was cleared, fails here instead of touching
    // fields that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point, any Edit_order code that reads these fields sees null. Code running after
    // unbind must not use them.
    target.back = null;
    target.relist = null;
    target.packagecount = null;
    target.dbzWeight = null;
    target.dbzBegindate = null;
    target.dbzLoacaltion = null;
    target.chooseZc = null;
    target.chooseZcuser = null;
    target.lxrname = null;
    target.percentage = null;
    target.cartTypeImg1 = null;
    target.cartTypeLinear1 = null;
    target.cartTypeImg2 = null;
    target.cartTypeLinear2 = null;
    target.chepaihao = null;
    target.sjName = null;
    target.sjNamePhone = null;
    target.sjPhoneTxt = null;
    target.sjPhone = null;
    target.goChooseSj = null;
    target.inputName = null;
    target.inputNumber = null;
    target.noDataLinear = null;
    target.chexing = null;
    target.chexing1Linear = null;
    target.yunfei = null;
    target.yunfeiNumber = null;
    target.fufei = null;
    target.sjType1 = null;
    target.chexing2 = null;
    target.yunfei2 = null;
    target.yunfeiNumber2 = null;
    target.sjType2 = null;
    target.dbzRemark = null;
    target.recycler = null;
    target.registerEndButton = null;

    // Each listener captures target, so leaving it on a view would keep the screen reachable
    // through that view. These references are non-null here, because the constructor either set
    // all 14 or threw.
    backView.setOnClickListener(null);
    backView = null;
    dbzBegindateView.setOnClickListener(null);
    dbzBegindateView = null;
    dbzLoacaltionView.setOnClickListener(null);
    dbzLoacaltionView = null;
    chooseZcView.setOnClickListener(null);
    chooseZcView = null;
    chooseZcuserView.setOnClickListener(null);
    chooseZcuserView = null;
    cartTypeLinear1View.setOnClickListener(null);
    cartTypeLinear1View = null;
    cartTypeLinear2View.setOnClickListener(null);
    cartTypeLinear2View = null;
    goChooseSjView.setOnClickListener(null);
    goChooseSjView = null;
    chexingView.setOnClickListener(null);
    chexingView = null;
    yunfeiView.setOnClickListener(null);
    yunfeiView = null;
    fufeiView.setOnClickListener(null);
    fufeiView = null;
    chexing2View.setOnClickListener(null);
    chexing2View = null;
    yunfei2View.setOnClickListener(null);
    yunfei2View = null;
    registerEndButtonView.setOnClickListener(null);
    registerEndButtonView = null;
  }
}
