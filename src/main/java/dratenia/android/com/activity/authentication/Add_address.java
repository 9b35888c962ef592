/*
 * Collects what is needed to submit an authentication request: a name typed by the user, a
 * location returned by the location screen, the stored phone number and a verification code.
 * initView reads the phone and customer id from preferences. Choosing an address starts
 * location.MainActivity with request code 100, and onActivityResult stores the returned lat, lng
 * and address name. Requesting a code sends the phone Base64-encoded and starts a countdown on the
 * button. Confirming checks the name, the latitude and the code in that order before send posts
 * everything.
 */
package dratenia.android.com.activity.authentication;

import android.content.Intent;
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
import dratenia.android.com.activity.location.MainActivity;
import dratenia.android.com.toasty.MyToast;
import dratenia.android.com.url.ApiService;
import dratenia.android.com.util.B64;
import dratenia.android.com.util.PreferenceUtils;
import dratenia.android.com.util.SimpleHUD;
import dratenia.android.com.util.Util;
import dratenia.android.com.util.VerifyCodeUtils;

public class Add_address extends BaseActivity {

    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.au_company)
    EditText auCompany;

    @BindView(R.id.dbz_contact_phone)
    TextView dbzContactPhone;
    @BindView(R.id.get_verification_code)
    TextView getVerificationCode;
    @BindView(R.id.shipper_address)
    TextView shipperAddress;
    @BindView(R.id.verification_code)
    EditText verificationCode;
    @BindView(R.id.confirm_button)
    Button confirmButton;
    String concat_phone;
    String yam = "";
    String name, verify;
    String address;
    /**
     * Customer id read from preferences, with an empty default, and sent with the authentication
     * request.
     */
    String customer_id;
    /**
     * Both stay 0 until a location comes back, and confirm goes ahead only when lat is above 0.
     */
    double lat, lng;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_address);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    public void initView() {
        // The phone comes from preferences with an empty default and is shown as the contact
        // number, which is read back on each code request and on confirm.
        String phone = PreferenceUtils.getPrefString(Add_address.this, "phone", "");
        customer_id = PreferenceUtils.getPrefString(Add_address.this, "id", "");
        dbzContactPhone.setText(phone);
        super.initView();

    }

    @Override
    public void initData() {
        super.initData();

    }

    @OnClick({2131755287, 2131755192, 2131755283, 2131755284, 2131755286})
    public void onViewClicked(View view) {
        // Every tap goes through isFastDoubleClick first, so a quick second tap is dropped before
        // the switch runs.
        if (Util.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;

            case R.id.shipper_address:
                Intent intent = new Intent(this, MainActivity.class);
                // Request code 100 is matched in onActivityResult to read the chosen location.
                startActivityForResult(intent, 100);
                break;
            case R.id.get_verification_code:
                concat_phone = dbzContactPhone.getText().toString().trim();
                // Only an 11-character phone triggers a code request and the countdown. Any other
                // length does nothing and shows no message.
                if (concat_phone.length() == 11) {
                    Inter_sendVerify(concat_phone);
                    VerifyCodeUtils.startBtnTimer(getVerificationCode, Add_address.this);

                }

                break;
            case R.id.confirm_button:
                name = auCompany.getText().toString().trim();
                verify = verificationCode.getText().toString().trim();
                concat_phone = dbzContactPhone.getText().toString().trim();
                // Checks run name, then location, then code, and only the first one that fails
                // shows its error toast.
                if (name.length() > 0) {
                    if (lat > 0) {
                        if (verify.length() > 0) {
                            send();
                        } else {
                            MyToast.errorBig(R.string.fail_dbz_bank_yzm);
                        }
                    } else {
                        MyToast.errorBig(R.string.fail_dbz_address);
                    }
                } else {
                    MyToast.errorBig(R.string.fail_dbz_name);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("requestCode:", requestCode + "null");
        // A null result Intent leaves lat, lng and the address unchanged. A result without "lat"
        // sets it to 0, which blocks confirm.
        if (requestCode == 100) {
            if (data != null) {
                lat = data.getDoubleExtra("lat", 0);
                lng = data.getDoubleExtra("lng", 0);
                address = data.getStringExtra("adName");
                shipperAddress.setText(address);
            } else {
                Log.e("null:", "null");
            }

        }

    }

    public void Inter_sendVerify(String phone) {
        try {
            // The phone is Base64-encoded before sending.
            RxHttpUtils.createApi(ApiService.class).Inter_sendVerify(B64.getBase64(phone))
                    .compose(Transformer.switchSchedulers())
                    .subscribe(new CommonObserver<String>() {
                        @Override
                        protected void onError(String errorMsg) {
                            // Unlike send, a failed code request only logs the error and shows no
                            // toast.
                            SimpleHUD.dismiss();
                            Log.e("data:", "" + errorMsg);
                        }

                        @Override
                        protected void onSuccess(String data) {
                            Log.e("data:", "" + data);
                            SimpleHUD.dismiss();
                            try {
                                JSONObject jsonObject = new JSONObject(data);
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
        } catch (Exception ex) {

        }

    }

    /**
     * concat_phone is the shown contact phone, read again on confirm, so it is sent even when no
     * code was requested in this session. Address and name are Base64-encoded, while the phone and
     * code go as plain text. Success closes the screen.
     */
    public void send() {
        try {
            RxHttpUtils.createApi(ApiService.class).Inter_authenticate("da", customer_id, concat_phone, verify, B64.getBase64(address), B64.getBase64(name), lat, lng)
                    .compose(Transformer.switchSchedulers())
                    .subscribe(new CommonObserver<String>() {
                        @Override
                        protected void onError(String errorMsg) {
                            SimpleHUD.dismiss();
                            Log.e("data:", "" + errorMsg);
                            MyToast.errorBig(errorMsg);
                        }

                        @Override
                        protected void onSuccess(String data) {
                            Log.e("data:", "" + data);
                            SimpleHUD.dismiss();
                            try {
                                JSONObject jsonObject = new JSONObject(data);
                                if (jsonObject.getBoolean("success")) {
                                    MyToast.successBig(jsonObject.getString("msg"));
                                    finish();
                                } else {
                                    MyToast.errorBig(jsonObject.getString("msg"));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
        } catch (Exception ex) {

        }

    }
}
