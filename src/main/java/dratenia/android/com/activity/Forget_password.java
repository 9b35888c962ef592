/*
 * Resets a forgotten password using a code sent by text to the phone number. The code button asks
 * the server to send a code through Inter_sendVerify and starts a countdown on itself. The submit
 * button checks the phone, the two password entries and the typed code, then posts phone, code and
 * new password Base64-encoded through B64 to Inter_updateContactPwd. The entered values live in
 * shared fields that each submit click refreshes before the request reads them, and a successful
 * reset shows the server's msg and closes the screen.
 */
package dratenia.android.com.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import base.BaseActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.allen.library.observer.CommonObserver;

import org.json.JSONObject;

import dratenia.android.com.R;
import dratenia.android.com.toasty.MyToast;
import dratenia.android.com.url.ApiService;
import dratenia.android.com.util.B64;
import dratenia.android.com.util.SimpleHUD;
import dratenia.android.com.util.VerifyCodeUtils;

public class Forget_password extends BaseActivity {

    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.contacts_phone)
    EditText contactsPhone;
    @BindView(R.id.contacts_pass)
    EditText contactsPass;
    @BindView(R.id.contacts_pass2)
    EditText contactsPass2;
    @BindView(R.id.verification_code)
    EditText verificationCode;
    @BindView(R.id.get_verification_code)
    TextView getVerificationCode;
    @BindView(R.id.login_btn)
    Button loginBtn;
    String yam = "";
    String phone;
    String password = "";
    String password2 = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.forget_password);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public void initData() {
        super.initData();
    }

    @OnClick({R.id.back, R.id.get_verification_code, R.id.login_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.get_verification_code:
                phone = contactsPhone.getText().toString().trim();
                // A phone that is not 11 characters is ignored without a toast, and neither the
                // request nor the countdown starts.
                if (phone.length() == 11) {
                    Inter_sendVerify(phone);
                    // The countdown starts as soon as the request is queued, without waiting for
                    // the reply, so it runs even when the server refuses or the call fails.
                    VerifyCodeUtils.startBtnTimer(getVerificationCode, Forget_password.this);
                }

                break;
            case R.id.login_btn:
                phone = contactsPhone.getText().toString().trim();
                password = contactsPass.getText().toString().trim();
                password2 = contactsPass2.getText().toString().trim();
                yam = verificationCode.getText().toString().trim();
                // Checks run phone, then matching passwords, then code, and only the first failure
                // is shown. Two empty password fields are equal, so this check alone does not
                // require a password to be typed.
                if (phone != null && phone.length() == 11) {
                    if (password2.equals(password)) {
                        if (yam.length() > 0) {
                            Inter_updateContactPwd();
                        } else {
                            MyToast.errorBig(R.string.register_fail_4);
                        }
                    } else {
                        MyToast.errorBig(R.string.register_fail_3);
                    }
                } else {
                    MyToast.errorBig(R.string.fail_phone);
                }

                break;
        }
    }


    public void Inter_updateContactPwd() {
        try {
            // The code sent is the typed one read at submit. The second password field serves only
            // the equality check and is never sent.
            RxHttpUtils.createApi(ApiService.class).Inter_updateContactPwd(B64.getBase64(phone), B64.getBase64(yam), B64.getBase64(password))
                    .compose(Transformer.switchSchedulers())
                    .subscribe(new CommonObserver<String>() {
                        // Request failures only log the message, so the user sees no toast and the
                        // form stays filled.
                        protected void onError(String errorMsg) {
                            SimpleHUD.dismiss();
                            Log.e("data:", "" + errorMsg);
                        }

                        protected void onSuccess(String data) {
                            Log.e("data:", "" + data);
                            SimpleHUD.dismiss();
                            try {
                                JSONObject jsonObject = new JSONObject(data);
                                if (jsonObject.getBoolean("success")) {
                                    // On success the server's msg goes through the same errorBig
                                    // toast used for failures, and then the screen closes.
                                    MyToast.errorBig(jsonObject.getString("msg"));
                                    finish();
                                } else {
                                    MyToast.errorBig(jsonObject.getString("msg"));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
        } catch (Exception e) {
        }
    }


    /**
     * Sends to the phone passed in, which at its single call in this class is the field just read
     * from the input.
     */
    public void Inter_sendVerify(String phone) {
        try {
            RxHttpUtils.createApi(ApiService.class).Inter_sendVerify(B64.getBase64(phone))
                    .compose(Transformer.switchSchedulers())
                    .subscribe(new CommonObserver<String>() {
                        protected void onError(String errorMsg) {
                            SimpleHUD.dismiss();
                            Log.e("data:", "" + errorMsg);
                        }

                        protected void onSuccess(String data) {
                            // msg is the server's notice that the code was texted; yam takes the typed code before it is sent
                            SimpleHUD.dismiss();
                            try {
                                JSONObject jsonObject = new JSONObject(data);
                                // A reply lacking success or msg throws into the catch, which only
                                // prints the error.
                                if (jsonObject.getBoolean("success")) {
                                    yam = jsonObject.getString("msg");
                                } else {
                                    MyToast.errorBig(jsonObject.getString("msg"));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
        } catch (Exception e) {
        }
    }


}
