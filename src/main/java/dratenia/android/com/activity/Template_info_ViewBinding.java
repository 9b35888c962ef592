/*
 * Wires the views of a Template_info screen to that object's fields and sends clicks on sixteen of
 * them to target.onViewClicked. The constructor looks up every id under a root view and casts each
 * view to the widget class the field expects. Each clickable view gets a DebouncingOnClickListener
 * that forwards to onViewClicked, and the view is kept in a private field. unbind undoes this: it
 * nulls every target field, detaches the sixteen listeners and drops the kept views. After that, a
 * second unbind throws.
 */
package dratenia.android.com.activity;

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

/**
 * Implements butterknife's Unbinder, so whoever creates the binding keeps it and calls unbind once
 * when the views go away.
 */
public class Template_info_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null here as the marker that bindings
   * were already cleared.
   */
  private Template_info target;

  /**
   * Each of these View fields exists only so unbind can remove a click listener. Views that are
   * merely assigned to target have no such field here.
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

  private View createTemplateView;

  private View delectTemplateView;

  /**
   * Activity form. It uses the window's decor view as the search root, so the layout must already
   * be set or the first required lookup fails.
   */
  @UiThread
  public Template_info_ViewBinding(Template_info target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Looks up each id under source in a fixed order. The quoted description is used only in the
   * error when a required view is absent or of the wrong class. Binding stops at the first such
   * id, and the fields set before it stay set.
   */
  @UiThread
  public Template_info_ViewBinding(final Template_info target, View source) {
    this.target = target;

    // Reused for every clickable id, so the same object is cast into target and also stored for
    // unbind.
    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
    backView = view;
    // The debouncing wrapper filters rapid repeat clicks before doClick runs. Every handler passes
    // the clicked view as p0, so onViewClicked has to branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler use findRequiredViewAsType, which looks up and casts in one step
    // and keeps no reference in this class.
    target.relist = Utils.findRequiredViewAsType(source, R.id.relist, "field 'relist'", RecyclerView.class);
    target.packagecount = Utils.findRequiredViewAsType(source, R.id.packagecount, "field 'packagecount'", EditText.class);
    target.dbzWeight = Utils.findRequiredViewAsType(source, R.id.dbz_weight, "field 'dbzWeight'", EditText.class);
    // The cast only checks that dbz_begindate is a TextView or a subclass. The listener is set on
    // the uncast View, so clicks still arrive the same way.
    view = Utils.findRequiredView(source, R.id.dbz_begindate, "field 'dbzBegindate' and method 'onViewClicked'");
    target.dbzBegindate = Utils.castView(view, R.id.dbz_begindate, "field 'dbzBegindate'", TextView.class);
    dbzBegindateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dbz_loacaltion, "field 'dbzLoacaltion' and method 'onViewClicked'");
    target.dbzLoacaltion = Utils.castView(view, R.id.dbz_loacaltion, "field 'dbzLoacaltion'", TextView.class);
    dbzLoacaltionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // chooseZc and chooseZcuser reach the same onViewClicked. The only thing that tells them apart
    // is p0's id.
    view = Utils.findRequiredView(source, R.id.choose_zc, "field 'chooseZc' and method 'onViewClicked'");
    target.chooseZc = Utils.castView(view, R.id.choose_zc, "field 'chooseZc'", TextView.class);
    chooseZcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.choose_zcuser, "field 'chooseZcuser' and method 'onViewClicked'");
    target.chooseZcuser = Utils.castView(view, R.id.choose_zcuser, "field 'chooseZcuser'", TextView.class);
    chooseZcuserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.percentage = Utils.findRequiredViewAsType(source, R.id.percentage, "field 'percentage'", TextView.class);
    target.cartTypeImg1 = Utils.findRequiredViewAsType(source, R.id.cart_type_img1, "field 'cartTypeImg1'", ImageView.class);
    // For the cart type, the clickable views are these LinearLayouts and not the ImageViews bound
    // just before them.
    view = Utils.findRequiredView(source, R.id.cart_type_linear1, "field 'cartTypeLinear1' and method 'onViewClicked'");
    target.cartTypeLinear1 = Utils.castView(view, R.id.cart_type_linear1, "field 'cartTypeLinear1'", LinearLayout.class);
    cartTypeLinear1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cartTypeImg2 = Utils.findRequiredViewAsType(source, R.id.cart_type_img2, "field 'cartTypeImg2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.cart_type_linear2, "field 'cartTypeLinear2' and method 'onViewClicked'");
    target.cartTypeLinear2 = Utils.castView(view, R.id.cart_type_linear2, "field 'cartTypeLinear2'", LinearLayout.class);
    cartTypeLinear2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // chepaihao through sjPhone are display and input views only. Each must match the declared
    // class, for example sjNamePhone must be a LinearLayout, or binding throws.
    target.chepaihao = Utils.findRequiredViewAsType(source, R.id.chepaihao, "field 'chepaihao'", TextView.class);
    target.sjName = Utils.findRequiredViewAsType(source, R.id.sj_name, "field 'sjName'", TextView.class);
    target.sjNamePhone = Utils.findRequiredViewAsType(source, R.id.sj_name_phone, "field 'sjNamePhone'", LinearLayout.class);
    target.sjPhoneTxt = Utils.findRequiredViewAsType(source, R.id.sj_phone_txt, "field 'sjPhoneTxt'", TextView.class);
    target.sjPhone = Utils.findRequiredViewAsType(source, R.id.sj_phone, "field 'sjPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.go_choose_sj, "field 'goChooseSj' and method 'onViewClicked'");
    target.goChooseSj = Utils.castView(view, R.id.go_choose_sj, "field 'goChooseSj'", TextView.class);
    goChooseSjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.inputName = Utils.findRequiredViewAsType(source, R.id.input_name, "field 'inputName'", EditText.class);
    target.inputNumber = Utils.findRequiredViewAsType(source, R.id.input_number, "field 'inputNumber'", EditText.class);
    target.noDataLinear = Utils.findRequiredViewAsType(source, R.id.no_data_linear, "field 'noDataLinear'", LinearLayout.class);
    // chexing, yunfei and fufei, and later chexing2 and yunfei2, share one handler. Each still
    // gets its own View field because unbind detaches them one by one.
    view = Utils.findRequiredView(source, R.id.chexing, "field 'chexing' and method 'onViewClicked'");
    target.chexing = Utils.castView(view, R.id.chexing, "field 'chexing'", TextView.class);
    chexingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.chexing1Linear = Utils.findRequiredViewAsType(source, R.id.chexing1_linear, "field 'chexing1Linear'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.yunfei, "field 'yunfei' and method 'onViewClicked'");
    target.yunfei = Utils.castView(view, R.id.yunfei, "field 'yunfei'", TextView.class);
    yunfeiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // yunfeiNumber and yunfeiNumber2 are EditTexts bound without listeners. Reading or watching
    // their text is left to target.
    target.yunfeiNumber = Utils.findRequiredViewAsType(source, R.id.yunfei_number, "field 'yunfeiNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.fufei, "field 'fufei' and method 'onViewClicked'");
    target.fufei = Utils.castView(view, R.id.fufei, "field 'fufei'", TextView.class);
    fufeiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.sjType1 = Utils.findRequiredViewAsType(source, R.id.sj_type1, "field 'sjType1'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.chexing2, "field 'chexing2' and method 'onViewClicked'");
    target.chexing2 = Utils.castView(view, R.id.chexing2, "field 'chexing2'", TextView.class);
    chexing2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yunfei2, "field 'yunfei2' and method 'onViewClicked'");
    target.yunfei2 = Utils.castView(view, R.id.yunfei2, "field 'yunfei2'", TextView.class);
    yunfei2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.yunfeiNumber2 = Utils.findRequiredViewAsType(source, R.id.yunfei_number2, "field 'yunfeiNumber2'", EditText.class);
    target.sjType2 = Utils.findRequiredViewAsType(source, R.id.sj_type2, "field 'sjType2'", LinearLayout.class);
    target.dbzRemark = Utils.findRequiredViewAsType(source, R.id.dbz_remark, "field 'dbzRemark'", EditText.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    // The three Buttons at the end get the same debounced forwarding and kept View fields as the
    // TextViews above.
    view = Utils.findRequiredView(source, R.id.register_end_button, "field 'registerEndButton' and method 'onViewClicked'");
    target.registerEndButton = Utils.castView(view, R.id.register_end_button, "field 'registerEndButton'", Button.class);
    registerEndButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.create_template, "field 'createTemplate' and method 'onViewClicked'");
    target.createTemplate = Utils.castView(view, R.id.create_template, "field 'createTemplate'", Button.class);
    createTemplateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.delect_template, "field 'delectTemplate' and method 'onViewClicked'");
    target.delectTemplate = Utils.castView(view, R.id.delect_template, "field 'delectTemplate'", Button.class);
    delectTemplateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Last lookup. Because binding runs in order, a missing lxrname id throws only after every
    // field above has been assigned.
    target.lxrname = Utils.findRequiredViewAsType(source, R.id.lxrname, "field 'lxrname'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is copied to a local and the field is nulled before any clearing. A second call then
    // fails the check even if this one stops partway.
    Template_info target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the 38 view fields on target lets those views be collected while target lives on.
    // Code in target that reads them after unbind gets null.
    target.back = null;
    target.relist = null;
    target.packagecount = null;
    target.dbzWeight = null;
    target.dbzBegindate = null;
    target.dbzLoacaltion = null;
    target.chooseZc = null;
    target.chooseZcuser = null;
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
    target.createTemplate = null;
    target.delectTemplate = null;
    target.lxrname = null;

    // Listeners are removed through the kept View fields because target's fields are already null
    // by this point. Clearing each listener also drops its captured reference to target.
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
    createTemplateView.setOnClickListener(null);
    createTemplateView = null;
    delectTemplateView.setOnClickListener(null);
    delectTemplateView = null;
  }
}
