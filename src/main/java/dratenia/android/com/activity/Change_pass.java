/*
 * Lets the user change their password for the phone number saved under the "accounts" preference.
 * initView prefills the phone field. The submit click reads and checks the three inputs into
 * fields, shows a loading HUD and calls send, which posts them Base64-encoded through B64 to
 * Inter_updatePwd. On success a confirm dialog opens whose two buttons both save the phone, clear
 * the stored password, turn off check_pass and close the screen; otherwise the server's msg or a
 * generic failure toast is shown.
 */
package dratenia.android.com.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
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
import com.google.gson.Gson;

import org.json.JSONObject;

import dratenia.android.com.R;
import dratenia.android.com.toasty.MyToast;
import dratenia.android.com.url.ApiService;
import dratenia.android.com.util.B64;
import dratenia.android.com.util.PreferenceUtils;
import dratenia.android.com.util.SimpleHUD;
import dratenia.android.com.view.Dialog_cancel_ok;

public class Change_pass extends BaseActivity {

    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.new_pass)
    EditText newPass;
    @BindView(R.id.old_pass)
    EditText oldPass;
    @BindView(R.id.login_btn)
    Button loginBtn;
    /**
     * Filled by the submit click and read later by send and by the dialog handlers, so they must
     * be set before send runs.
     */
    String phone_up;
    String password;

    String login_phone;
    String old_password;

    Dialog_cancel_ok dialog_cancel_ok;
    TextView dialog_title;
    TextView dialog_btn;
    TextView dialog_cancel;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.change_pass);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    public void initView() {
        // The empty default leaves the phone field blank when no account has been saved.
        login_phone = PreferenceUtils.getPrefString(this, "accounts", "");
        phone.setText(login_phone);
        super.initView();
    }

    @Override
    public void initData() {
        super.initData();
    }

    @OnClick({R.id.back, R.id.login_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.login_btn:
                phone_up = phone.getText().toString().trim();
                password = newPass.getText().toString().trim();
                old_password = oldPass.getText().toString().trim();
                // Checks run phone, then old password, then new password, and only the first
                // failing one shows its toast. The length test counts characters, so any 11
                // characters pass.
                if (phone_up.length() == 11) {
                    if (old_password.length() > 0) {
                        if (password.length() > 0) {
                            // The HUD is dismissed by whichever of onError or onSuccess fires.
                            SimpleHUD.showLoadingMessage(Change_pass.this, "发送中..", true);
                            send();
                        } else {
                            MyToast.errorBig("请输入新密码");
                        }
                    } else {
                        MyToast.errorBig("请输入旧密码");
                    }
                } else {
                    MyToast.errorBig("手机号码不正确");
                }
                break;
        }
    }


    public void send() {
        try {
            // The outer catch covers only exceptions thrown while building and subscribing the
            // call. Failures of the request itself arrive in onError, which dismisses the HUD and
            // logs without telling the user.
            RxHttpUtils.createApi(ApiService.class).Inter_updatePwd(B64.getBase64(phone_up), B64.getBase64(old_password), B64.getBase64(password))
                    .compose(Transformer.switchSchedulers())
                    .subscribe(new CommonObserver<String>() {
                        protected void onError(String errorMsg) {
                            SimpleHUD.dismiss();
                            Log.e("data:", "" + errorMsg);
                        }

                        protected void onSuccess(String data) {
                            SimpleHUD.dismiss();
                            try {
                                JSONObject jsonObject = new JSONObject(data);
                                // A missing or non-boolean success key throws into the catch,
                                // which shows the generic failure toast.
                                if (jsonObject.getBoolean("success")) {
                                    Gson gson = new Gson();


                                    dialog_cancel_ok = new Dialog_cancel_ok(Change_pass.this);
                                    // Touching outside does not dismiss the dialog, so a stray tap
                                    // cannot skip the preference updates the buttons make.
                                    dialog_cancel_ok.setCanceledOnTouchOutside(false);
                                    WindowManager windowManager = getWindowManager();
                                    Display display = windowManager.getDefaultDisplay();
                                    WindowManager.LayoutParams lp = dialog_cancel_ok.getWindow().getAttributes();

                                    // Sizes the dialog from the screen width. On a 1080-pixel-wide
                                    // display the width is 980 and the height is (int)(1080 / 2.5)
                                    // = 432.
                                    lp.width = display.getWidth() - 100; //设置宽度
                                    lp.height = (int) (display.getWidth() / 2.5);

                                    dialog_cancel_ok.getWindow().setAttributes(lp);

                                    dialog_title = (TextView) dialog_cancel_ok.getText();
                                    dialog_cancel = (TextView) dialog_cancel_ok.getTextbtn2();

                                    dialog_title.setText("修改密码成功，下次登录请输入新密码");
                                    dialog_btn = (TextView) dialog_cancel_ok.getTextbtn();
                                    dialog_btn.setText("确认");
                                    dialog_cancel.setText("取消");
                                    // Both buttons run the same steps, so cancelling still accepts
                                    // the change. The account is saved as the phone just used, the
                                    // stored password is blanked and check_pass is cleared, so the
                                    // old password is no longer kept in preferences.
                                    dialog_cancel_ok.setOnPositiveListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                            PreferenceUtils.setPrefString(Change_pass.this, "accounts", phone_up);
                                            PreferenceUtils.setPrefString(Change_pass.this, "password", "");
                                            PreferenceUtils.setPrefBoolean(Change_pass.this, "check_pass", false);
                                            dialog_cancel_ok.dismiss();
                                            finish();
                                        }
                                    });
                                    dialog_cancel.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                            PreferenceUtils.setPrefString(Change_pass.this, "accounts", phone_up);
                                            PreferenceUtils.setPrefString(Change_pass.this, "password", "");
                                            PreferenceUtils.setPrefBoolean(Change_pass.this, "check_pass", false);
                                            dialog_cancel_ok.dismiss();
                                            finish();
                                        }
                                    });
                                    dialog_cancel_ok.show();
                                } else {
                                    // With success false the server's msg is shown and the form
                                    // stays open for another try.
                                    MyToast.errorBig(jsonObject.getString("msg"));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                MyToast.errorBig("修改密码失败");
                            }
                        }
                    });
        } catch (Exception e) {
        }
    }
}
