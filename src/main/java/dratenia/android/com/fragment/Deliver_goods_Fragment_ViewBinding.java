/*
 * Binds 37 view fields of Deliver_goods_Fragment from a root view by id and routes clicks on 14 of
 * them to the fragment's single onViewClicked method, passing the tapped view so that method can
 * tell them apart. The constructor does the lookups and wires the listeners, and unbind reverses
 * both. Each clickable view is also kept in a private field here, because unbind must still reach
 * it to remove its listener after the fragment's own fields are nulled. A binding is single-use:
 * unbind may be called once.
 */
package dratenia.android.com.fragment;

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

public class Deliver_goods_Fragment_ViewBinding implements Unbinder {
  /**
   * The fragment that receives the bindings; it is null after unbind, which marks the binding as
   * spent.
   */
  private Deliver_goods_Fragment target;

  /**
   * Clickable views are held apart from the fragment's fields so their listeners can be detached
   * in unbind; there is one field for each listener registered in the constructor.
   */
  private View dbzBegindateView;
  private View registerEndButtonView;
  private View dbzLoacaltionView;
  private View cartTypeLinear1View;
  private View cartTypeLinear2View;
  private View chexingView;
  private View yunfeiView;
  private View fufeiView;
  private View chexing2View;
  private View yunfei2View;
  private View chooseZcView;
  private View chooseZcuserView;
  private View goChooseSjView;
  private View createTemplateView;

  /**
   * Must run on the UI thread. Every lookup is required: a missing id or a wrong view type throws,
   * so the layout passed as source has to contain all 37 ids.
   */
  @UiThread
  public Deliver_goods_Fragment_ViewBinding(final Deliver_goods_Fragment target, View source) {
    this.target = target;

    // A scratch variable reused for each clickable view through lookup, cast, caching and listener
    // registration.
    View view;
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", EditText.class);
    target.packagecount = Utils.findRequiredViewAsType(source, R.id.packagecount, "field 'packagecount'", EditText.class);
    target.dbzWeight = Utils.findRequiredViewAsType(source, R.id.dbz_weight, "field 'dbzWeight'", EditText.class);
    // Clickable views are found untyped first and then cast, because the same View object is also
    // cached and given a listener. The description string names both the field and the method for
    // error messages.
    view = Utils.findRequiredView(source, R.id.dbz_begindate, "field 'dbzBegindate' and method 'onViewClicked'");
    target.dbzBegindate = Utils.castView(view, R.id.dbz_begindate, "field 'dbzBegindate'", TextView.class);
    dbzBegindateView = view;
    // DebouncingOnClickListener shares one enabled flag across all its instances. After one tap,
    // any further tap on any of these views is ignored until the main thread handles the re-enable
    // message posted by that tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Each listener captures the final target parameter, which keeps the fragment reachable
        // from the view until unbind clears the listener.
        target.onViewClicked(p0);
      }
    });
    target.dbzRemark = Utils.findRequiredViewAsType(source, R.id.dbz_remark, "field 'dbzRemark'", EditText.class);
    // registerEndButton is typed as Button, so castView throws if the layout uses an unrelated
    // class for that id.
    view = Utils.findRequiredView(source, R.id.register_end_button, "field 'registerEndButton' and method 'onViewClicked'");
    target.registerEndButton = Utils.castView(view, R.id.register_end_button, "field 'registerEndButton'", Button.class);
    registerEndButtonView = view;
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
    // Non-clickable fields are interleaved with clickable ones; only the clickable ones get a
    // cached View and a listener.
    target.cartTypeImg1 = Utils.findRequiredViewAsType(source, R.id.cart_type_img1, "field 'cartTypeImg1'", ImageView.class);
    // The listener sits on the LinearLayout itself, so taps inside that row reach onViewClicked
    // unless a child such as cartTypeImg1 handles clicks itself.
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
    target.sjPhone = Utils.findRequiredViewAsType(source, R.id.sj_phone, "field 'sjPhone'", EditText.class);
    // chexing, yunfei and fufei each get their own listener but all call the same onViewClicked,
    // which receives the tapped view as p0 to tell them apart.
    view = Utils.findRequiredView(source, R.id.chexing, "field 'chexing' and method 'onViewClicked'");
    target.chexing = Utils.castView(view, R.id.chexing, "field 'chexing'", TextView.class);
    chexingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yunfei, "field 'yunfei' and method 'onViewClicked'");
    target.yunfei = Utils.castView(view, R.id.yunfei, "field 'yunfei'", TextView.class);
    yunfeiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fufei, "field 'fufei' and method 'onViewClicked'");
    target.fufei = Utils.castView(view, R.id.fufei, "field 'fufei'", TextView.class);
    fufeiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // sjType1 and sjType2 are bound as plain containers with no listeners.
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
    target.sjType2 = Utils.findRequiredViewAsType(source, R.id.sj_type2, "field 'sjType2'", LinearLayout.class);
    // recycler and relist are two separate RecyclerView fields; the binding only assigns them, and
    // no adapter or layout manager is set here.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.choose_zc, "field 'chooseZc' and method 'onViewClicked'");
    target.chooseZc = Utils.castView(view, R.id.choose_zc, "field 'chooseZc'", TextView.class);
    chooseZcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.chepaihao = Utils.findRequiredViewAsType(source, R.id.chepaihao, "field 'chepaihao'", TextView.class);
    target.sjName = Utils.findRequiredViewAsType(source, R.id.sj_name, "field 'sjName'", TextView.class);
    // yunfeiNumber and yunfeiNumber2 are both EditText fields; only the lookup happens here, and
    // no input handling is attached by the binding.
    target.yunfeiNumber = Utils.findRequiredViewAsType(source, R.id.yunfei_number, "field 'yunfeiNumber'", EditText.class);
    target.sjNamePhone = Utils.findRequiredViewAsType(source, R.id.sj_name_phone, "field 'sjNamePhone'", LinearLayout.class);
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
    target.relist = Utils.findRequiredViewAsType(source, R.id.relist, "field 'relist'", RecyclerView.class);
    target.yunfeiNumber2 = Utils.findRequiredViewAsType(source, R.id.yunfei_number2, "field 'yunfeiNumber2'", EditText.class);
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
    target.chexing1Linear = Utils.findRequiredViewAsType(source, R.id.chexing1_linear, "field 'chexing1Linear'", LinearLayout.class);
    // createTemplate is the last clickable view, and its cached View field is the last one cleared
    // in unbind.
    view = Utils.findRequiredView(source, R.id.create_template, "field 'createTemplate' and method 'onViewClicked'");
    target.createTemplate = Utils.castView(view, R.id.create_template, "field 'createTemplate'", Button.class);
    createTemplateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This is the final required lookup. If any lookup above throws, the constructor aborts before
    // returning an Unbinder, so the target may be left with only some fields set.
    target.lxrname = Utils.findRequiredViewAsType(source, R.id.lxrname, "field 'lxrname'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local and nulling this.target first means a second unbind hits the null
    // check and throws IllegalStateException.
    Deliver_goods_Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All 37 fragment fields are nulled so the fragment stops referencing views of the destroyed
    // hierarchy; code that reads them afterwards sees null.
    target.titleTxt = null;
    target.title = null;
    target.packagecount = null;
    target.dbzWeight = null;
    target.dbzBegindate = null;
    target.dbzRemark = null;
    target.registerEndButton = null;
    target.dbzLoacaltion = null;
    target.cartTypeImg1 = null;
    target.cartTypeLinear1 = null;
    target.cartTypeImg2 = null;
    target.cartTypeLinear2 = null;
    target.sjPhone = null;
    target.chexing = null;
    target.yunfei = null;
    target.fufei = null;
    target.sjType1 = null;
    target.chexing2 = null;
    target.yunfei2 = null;
    target.sjType2 = null;
    target.recycler = null;
    target.chooseZc = null;
    target.chepaihao = null;
    target.sjName = null;
    target.yunfeiNumber = null;
    target.sjNamePhone = null;
    target.chooseZcuser = null;
    target.percentage = null;
    target.relist = null;
    target.yunfeiNumber2 = null;
    target.goChooseSj = null;
    target.inputName = null;
    target.inputNumber = null;
    target.noDataLinear = null;
    target.chexing1Linear = null;
    target.createTemplate = null;
    target.lxrname = null;

    // Removing each listener drops the anonymous class that captures target, so the views no
    // longer hold the fragment; the cached field is nulled after that. These fields are not
    // null-checked, which holds because the constructor either assigned all 14 or threw.
    dbzBegindateView.setOnClickListener(null);
    dbzBegindateView = null;
    registerEndButtonView.setOnClickListener(null);
    registerEndButtonView = null;
    dbzLoacaltionView.setOnClickListener(null);
    dbzLoacaltionView = null;
    cartTypeLinear1View.setOnClickListener(null);
    cartTypeLinear1View = null;
    cartTypeLinear2View.setOnClickListener(null);
    cartTypeLinear2View = null;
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
    chooseZcView.setOnClickListener(null);
    chooseZcView = null;
    chooseZcuserView.setOnClickListener(null);
    chooseZcuserView = null;
    goChooseSjView.setOnClickListener(null);
    goChooseSjView = null;
    // This is the last listener cleared; after it, the binding holds no view or fragment
    // references.
    createTemplateView.setOnClickListener(null);
    createTemplateView = null;
  }
}
