/*
 * Collects a shipper's registration details, requests a verification code for the phone and
 * submits the form. The name comes from the launching intent, the address and coordinates come
 * back from a location picker through onActivityResult, and the rest is read from the text fields
 * when the register button is tapped. After the local checks pass, regedit Base64-encodes each
 * text value and posts it with the coordinates. A successful reply returns an out flag to the
 * caller and closes the screen.
 */
package dratenia.android.com.activity;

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
import dratenia.android.com.util.SimpleHUD;
import dratenia.android.com.util.VerifyCodeUtils;

public class Register_End extends BaseActivity {


    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.contacts_name)
    EditText contactsName;
    @BindView(R.id.contacts_phone)
    EditText contactsPhone;
    @BindView(R.id.verification_code)
    EditText verificationCode;
    @BindView(R.id.get_verification_code)
    TextView getVerificationCode;
    @BindView(R.id.contacts_pass)
    EditText contactsPass;
    @BindView(R.id.contacts_pass2)
    EditText contactsPass2;
    @BindView(R.id.register_end_button)
    Button registerEndButton;
    @BindView(R.id.shipper_company)
    EditText shipperCompany;
    @BindView(R.id.shipper_address)
    TextView shipperAddress;
    @BindView(R.id.shipper_remarks)
    EditText shipperRemarks;


    String name;
    String concat_name;
    String concat_phone;
    /**
     * Verification code sent with the registration. It is set from the code field on each register
     * tap and also by Inter_sendVerify from the server reply.
     */
    String yam = "";
    String password;
    String password2;
    String company;
    String remark;
    String address;
    /**
     * Coordinates from the picker; they stay 0 until a location is returned and are sent as plain
     * doubles.
     */
    double lat;
    double lng;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register_end);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    public void initView() {
        super.initView();
        // name comes only from the launching intent and is neither shown nor edited on this
        // screen.
        name = getIntent().getStringExtra("name");


    }

    @Override
    public void initData() {
        super.initData();
    }

    @OnClick({R.id.back, R.id.register_end_button, R.id.shipper_address, R.id.get_verification_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.register_end_button:
                concat_name = contactsName.getText().toString().trim();
                concat_phone = contactsPhone.getText().toString().trim();
                password = contactsPass.getText().toString().trim();
                password2 = contactsPass2.getText().toString().trim();
                yam = verificationCode.getText().toString().trim();
                company = shipperCompany.getText().toString().trim();
                remark = shipperRemarks.getText().toString().trim();


                // The checks run in order, and the first failure picks the toast. A name, an
                // 11-character phone and both passwords must be present, else fail_2; the
                // passwords must match, else fail_3; a code must be present, else fail_4. For
                // example, a 10-digit phone shows fail_2 before the passwords are ever compared.
                if (concat_name.length() > 0 && concat_phone.length() == 11 && password.length() > 0 && password2.length() > 0) {
                    if (password2.equals(password)) {
                        if (yam.length() > 0) {
                            // The loading overlay stays up until regedit's onSuccess or onError
                            // dismisses it.
                            SimpleHUD.showLoadingMessage(Register_End.this, "Loading..", true);
                            regedit();
                        } else {
                            MyToast.errorBig(R.string.register_fail_4);
                        }

                    } else {
                        MyToast.errorBig(R.string.register_fail_3);
                    }
                } else {
                    MyToast.errorBig(R.string.register_fail_2);
                }

                break;
            case R.id.shipper_address:

                // Request code 100 ties the picker's result to the check in onActivityResult
                // below.
                startActivityForResult(new Intent(Register_End.this, MainActivity.class), 100);


                break;
            case R.id.get_verification_code:
                concat_phone = contactsPhone.getText().toString().trim();
                // The phone must be exactly 11 characters, otherwise the tap does nothing. The
                // countdown starts at once, without waiting for the server to accept the request.
                if (concat_phone.length() == 11) {
                    Inter_sendVerify(concat_phone);
                    VerifyCodeUtils.startBtnTimer(getVerificationCode, Register_End.this);
                }

                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Log.e("requestCode:", "" + requestCode);
        // Only request 100 is handled. A null data Intent leaves lat, lng and address as they
        // were, and missing coordinate extras fall back to 0.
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


    /**
     * Every text value goes through B64.getBase64 before sending, while lat and lng are passed
     * unencoded and the first argument is the literal d.
     */
    public void regedit() {
        try {
            RxHttpUtils.createApi(ApiService.class).Inter_regedit(
                    "d",
                    lat,
                    lng,
                    B64.getBase64(name),
                    B64.getBase64(company),
                    B64.getBase64(address),
                    B64.getBase64(concat_name),
                    B64.getBase64(concat_phone),
                    B64.getBase64(remark),
                    B64.getBase64(password),
                    B64.getBase64(yam)).compose(Transformer.<String>switchSchedulers())
                    .subscribe(new CommonObserver<String>() {
                        @Override
                        protected void onError(String errorMsg) {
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
                                    MyToast.successBig(jsonObject.getString("msg"));
                                    Intent intent = new Intent();
                                    intent.putExtra("out", true);
                                    // The caller receives result code 0, the same value as
                                    // RESULT_CANCELED, so only the out extra marks a completed
                                    // registration.
                                    setResult(0, intent);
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
     * Sends the Base64-encoded phone to the verification endpoint. Errors are logged, and a false
     * success flag toasts the server's msg.
     */
    public void Inter_sendVerify(String phone) {
        try {

            RxHttpUtils.createApi(ApiService.class).Inter_sendVerify(B64.getBase64(phone)).compose(Transformer.<String>switchSchedulers())
                    .subscribe(new CommonObserver<String>() {
                        @Override
                        protected void onError(String errorMsg) {
                            SimpleHUD.dismiss();
                            Log.e("data:", "" + errorMsg);
                        }

                        @Override
                        protected void onSuccess(String data) {
                            // msg is the server's notice that the code was texted; yam takes the typed code before it is sent
                            SimpleHUD.dismiss();
                            try {
                                JSONObject jsonObject = new JSONObject(data);
                                if (jsonObject.getBoolean("success")) {
                                    // This value does not reach regedit, because a register tap
                                    // reloads yam from the code field before regedit runs.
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
