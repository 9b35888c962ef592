/*
 * Connects Register_End's view fields and click handler to its layout. The constructor looks up
 * each view by id under the given root, casts it to the field's type and assigns it into the
 * target; the one-argument form uses the window's decor view as the root. Four views (back, the
 * code button, the register button and the address field) forward clicks to onViewClicked through
 * a debouncing listener. unbind reverses this by nulling the target's fields and removing those
 * listeners, and it may be called only once.
 */
package dratenia.android.com.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dratenia.android.com.R;

public class Register_End_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private Register_End target;

  /**
   * Kept so unbind can detach the click listener from the exact view that received it.
   */
  private View backView;

  private View getVerificationCodeView;

  private View registerEndButtonView;

  private View shipperAddressView;

  @UiThread
  public Register_End_ViewBinding(Register_End target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Register_End_ViewBinding(final Register_End target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception that names the field when the id is missing under
    // source. A layout that drops one of these ids therefore fails at binding time instead of
    // later.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
    backView = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has been
    // dispatched, so a fast double tap is delivered once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.contactsName = Utils.findRequiredViewAsType(source, R.id.contacts_name, "field 'contactsName'", EditText.class);
    target.contactsPhone = Utils.findRequiredViewAsType(source, R.id.contacts_phone, "field 'contactsPhone'", EditText.class);
    target.verificationCode = Utils.findRequiredViewAsType(source, R.id.verification_code, "field 'verificationCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.get_verification_code, "field 'getVerificationCode' and method 'onViewClicked'");
    target.getVerificationCode = Utils.castView(view, R.id.get_verification_code, "field 'getVerificationCode'", TextView.class);
    getVerificationCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.contactsPass = Utils.findRequiredViewAsType(source, R.id.contacts_pass, "field 'contactsPass'", EditText.class);
    target.contactsPass2 = Utils.findRequiredViewAsType(source, R.id.contacts_pass2, "field 'contactsPass2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.register_end_button, "field 'registerEndButton' and method 'onViewClicked'");
    target.registerEndButton = Utils.castView(view, R.id.register_end_button, "field 'registerEndButton'", Button.class);
    registerEndButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.shipperCompany = Utils.findRequiredViewAsType(source, R.id.shipper_company, "field 'shipperCompany'", EditText.class);
    view = Utils.findRequiredView(source, R.id.shipper_address, "field 'shipperAddress' and method 'onViewClicked'");
    target.shipperAddress = Utils.castView(view, R.id.shipper_address, "field 'shipperAddress'", TextView.class);
    shipperAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.shipperRemarks = Utils.findRequiredViewAsType(source, R.id.shipper_remarks, "field 'shipperRemarks'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Register_End target = this.target;
    // A second call finds target already null and throws, instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.contactsName = null;
    target.contactsPhone = null;
    target.verificationCode = null;
    target.getVerificationCode = null;
    target.contactsPass = null;
    target.contactsPass2 = null;
    target.registerEndButton = null;
    target.shipperCompany = null;
    target.shipperAddress = null;
    target.shipperRemarks = null;

    // The anonymous listeners capture target, so removing them stops these views from keeping a
    // reference to the activity.
    backView.setOnClickListener(null);
    backView = null;
    getVerificationCodeView.setOnClickListener(null);
    getVerificationCodeView = null;
    registerEndButtonView.setOnClickListener(null);
    registerEndButtonView = null;
    shipperAddressView.setOnClickListener(null);
    shipperAddressView = null;
  }
}
