/*
 * Login screen covering privacy consent, runtime permissions, remembered credentials and the
 * sign-in request. On first run, when preference "yinsi" is not "ok", it fetches a privacy text
 * and shows it in a dialog. Accepting stores "ok" and asks for permissions; declining closes the
 * screen. initView fills in the saved phone and password only when "remember" was on and dateDiff
 * finds the saved date at most 30 days old; otherwise it clears the saved password. A successful
 * login saves the profile fields to preferences for other screens and opens AppIndex.
 */
package dratenia.android.com.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import base.BaseActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.allen.library.observer.CommonObserver;
import com.google.gson.Gson;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

import dratenia.android.com.R;
import dratenia.android.com.bean.Login_bean;
import dratenia.android.com.bean.YinSi_bean;
import dratenia.android.com.toasty.MyToast;
import dratenia.android.com.url.ApiService;
import dratenia.android.com.util.B64;
import dratenia.android.com.util.PreferenceUtils;
import dratenia.android.com.util.SimpleHUD;
import dratenia.android.com.view.CustomDialog;

public class Login extends BaseActivity implements EasyPermissions.PermissionCallbacks, EasyPermissions.RationaleCallbacks {


    @BindView(R.id.check_img)
    ImageView checkImg;
    @BindView(R.id.check_relat)
    RelativeLayout checkRelat;
    @BindView(R.id.check_view)
    LinearLayout checkView;
    @BindView(R.id.register_view)
    LinearLayout registerView;
    @BindView(R.id.forget_password)
    TextView forgetPassword;
    @BindView(R.id.login_btn)
    Button loginBtn;
    @BindView(R.id.login_lin_1)
    TextView loginLin1;
    @BindView(R.id.top)
    RelativeLayout top;
    @BindView(R.id.login_logo)
    ImageView loginLogo;
    @BindView(R.id.login_phone)
    EditText loginPhone;
    @BindView(R.id.login_pass)
    EditText loginPass;
    private Login_bean login_bean;
    /**
     * Read once in initView and read again in login, so a token saved after the screen opened is
     * still sent.
     */
    String deviceToken;
    /**
     * In-memory "remember password" switch. onViewClicked flips it, and it is written to
     * preferences only after a successful login.
     */
    boolean check_pass = false;
    TextView yinsi;
    /**
     * Dialog and its three views are created and looked up in showCustomizeDialog; they are null
     * until then.
     */
    CustomDialog dialog;
    TextView txt;
    TextView qx;
    TextView queding;
    private static final int RC_LOCATION_CONTACTS_PERM = 124;
    /**
     * All five permissions are requested together, and hasLocationAndContactsPermissions is true
     * only when every one of them is granted.
     */
    private static final String[] LOCATION_AND_CONTACTS =
            {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CALL_PHONE};

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_new);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    public void initView() {
        super.initView();
        deviceToken = PreferenceUtils.getPrefString(getApplicationContext(), "deviceToken", "");
        check_pass = PreferenceUtils.getPrefBoolean(this, "check_pass", false);
        if (check_pass) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd"); //此格式只有年月日没有时分秒
            Date date = new Date(System.currentTimeMillis());
            //  加载保存的登陆日期
            String login_time = PreferenceUtils.getPrefString(this, "login_time", "");
            String username = PreferenceUtils.getPrefString(this, "accounts", "");
            String password = PreferenceUtils.getPrefString(this, "password", "");
            //  判断如果没有登陆日期则设置当前日期为登陆日期
            if (login_time.equals("")) {
                // With no stored date, today is used, so dateDiff(today, today) returns 1 and the
                // saved credentials are restored.
                login_time = sdf.format(date) + "";
            }
            long time = 0;
            // dateDiff counts whole days from the saved date to today. For example, a date saved
            // 10 days ago gives 10, which passes; 31 days ago gives 31, which fails. A saved date
            // later than today gives 0 and also passes.
            time = dateDiff(login_time, sdf.format(date) + "", "yyyy-MM-dd");
            if (time <= 30) { // 登陆日期不超过30天
                loginPhone.setText(username);
                loginPass.setText(password);
                checkImg.setImageResource(R.mipmap.ic_blank_pre);
                // Clearing the stored date here means the next successful login with "remember" on
                // writes today's date again, because login only stores a date when none is saved.
                // The 30-day window therefore restarts from that login.
                PreferenceUtils.setPrefString(this, "login_time", "");

            } else { // 登陆日期超过30天
                //清空保存记录
                check_pass = false;
                PreferenceUtils.setPrefBoolean(this, "check_pass", false);
                PreferenceUtils.setPrefString(this, "password", "");
            }
        }
        // This view is not bound by ButterKnife, so it is looked up by hand after bind has already
        // run in onCreate.
        yinsi = (TextView) findViewById(R.id.yinsi);
        yinsi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                startActivity(new Intent(Login.this, WebviewAvtivity.class));

            }
        });

    }

    YinSi_bean yinSi;

    @Override
    public void initData() {

        String yinsi = PreferenceUtils.getPrefString(Login.this, "yinsi", "");
        // "ok" is written only when the privacy dialog is accepted, so later launches skip the
        // fetch and go straight to the permission check.
        if (yinsi.equals("ok")) {
            locationAndContactsTask();
        } else {
            try {
                RxHttpUtils
                        .createApi(ApiService.class)
                        .getabout3()
                        .compose(Transformer.<String>switchSchedulers())
                        .subscribe(new CommonObserver<String>() {
                            @Override
                            protected void onError(String errorMsg) {
                                Log.e("data:", "" + errorMsg);
                            }

                            @Override
                            protected void onSuccess(String data) {
                                Log.e("data:", "" + data);
                                Gson gson = new Gson();

                                // The first row's value is used as the HTML text for the consent
                                // dialog.
                                yinSi = gson.fromJson(data, YinSi_bean.class);
                                showCustomizeDialog(yinSi.getRows().get(0).getValue());

                            }
                        });
            } catch (Exception e) {

                e.printStackTrace();
            }
        }


        // super.initData runs last, after the consent fetch has been started or the permission
        // check done.
        super.initData();
    }


    @OnClick({R.id.check_view, R.id.login_btn, R.id.forget_password, R.id.register_view})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.check_view:
                // Tapping toggles both the flag and the checkbox image; nothing is persisted until
                // a login succeeds.
                if (check_pass) {
                    check_pass = false;
                    checkImg.setImageResource(R.mipmap.ic_blank);
                } else {
                    check_pass = true;
                    checkImg.setImageResource(R.mipmap.ic_blank_pre);
                }
                break;
            case R.id.login_btn:

                String username = loginPhone.getText().toString().trim();
                String password = loginPass.getText().toString().trim();
                // Both fields are trimmed and must be non-empty. Otherwise an error toast is shown
                // and no request is sent. The HUD shown here is dismissed in both callbacks of
                // login.
                if ((username.length() > 0) && (password.length() > 0)) {
                    SimpleHUD.showLoadingMessage(this, "Loading..", true);
                    login(username, password);
                } else {
                    MyToast.errorBig(R.string.login_error);
                }

                break;
            case R.id.forget_password:

                startActivity(new Intent(this, Forget_password.class));
                break;
            case R.id.register_view:

                startActivity(new Intent(this, Register_End.class));
                break;
        }
    }


    public void login(String u, String p) {

        deviceToken = PreferenceUtils.getPrefString(getApplicationContext(), "deviceToken", "");
        Log.e("deviceToken:", "" + deviceToken);
        try {
            RxHttpUtils
                    .createApi(ApiService.class)
                    .Inter_login("d", deviceToken, B64.getBase64(u), B64.getBase64(p))
                    .compose(Transformer.<String>switchSchedulers())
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
                                // Two checks must pass: the raw JSON "success" flag, and then the
                                // parsed bean's isSuccess. Failing the first shows the server
                                // "msg"; failing the second shows the generic login_fail string.
                                if (jsonObject.getBoolean("success")) {
                                    Gson gson = new Gson();
                                    login_bean = gson.fromJson(data, Login_bean.class);
                                    if (login_bean.isSuccess()) {

                                        //先判断是否记录密码
                                        if (check_pass) {
                                            //先获取存的登陆日期是否有
                                            String login_time = PreferenceUtils.getPrefString(Login.this, "login_time", "");
                                            //保存记录用户名密码
                                            if (login_time.equals("")) {
                                                //获取当前日期
                                                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd"); //此格式只有年月日没有时分秒
                                                Date date = new Date(System.currentTimeMillis());
                                                //保存登陆日期到本地
                                                PreferenceUtils.setPrefString(Login.this, "login_time", sdf.format(date) + "");
                                            }
                                            PreferenceUtils.setPrefString(Login.this, "accounts", u);
                                            // The password is stored exactly as typed and trimmed,
                                            // not in the form sent to the server, so initView can
                                            // put it back into the field.
                                            PreferenceUtils.setPrefString(Login.this, "password", p);
                                            PreferenceUtils.setPrefBoolean(Login.this, "check_pass", check_pass);

                                        } else {
                                            //清空保存记录
                                            PreferenceUtils.setPrefString(Login.this, "accounts", "");
                                            PreferenceUtils.setPrefString(Login.this, "password", "");
                                            PreferenceUtils.setPrefBoolean(Login.this, "check_pass", check_pass);
                                        }

                                        // Profile fields from the response are copied into
                                        // preferences. Other screens read them from there, for
                                        // example "id" in the template list.
                                        PreferenceUtils.setPrefString(Login.this, "address", login_bean.getRows().getAddress());
                                        PreferenceUtils.setPrefString(Login.this, "capacity", login_bean.getRows().getCapacity());
                                        PreferenceUtils.setPrefString(Login.this, "carnumber", login_bean.getRows().getCarnumber());
                                        PreferenceUtils.setPrefString(Login.this, "cartype", login_bean.getRows().getCartype());
                                        PreferenceUtils.setPrefString(Login.this, "costomername", login_bean.getRows().getCostomername());
                                        PreferenceUtils.setPrefString(Login.this, "customerid", login_bean.getRows().getCustomerid());
                                        PreferenceUtils.setPrefString(Login.this, "id", login_bean.getRows().getId());
                                        PreferenceUtils.setPrefString(Login.this, "name", login_bean.getRows().getName());
                                        PreferenceUtils.setPrefString(Login.this, "picture", login_bean.getRows().getPicture());
                                        PreferenceUtils.setPrefString(Login.this, "type", login_bean.getRows().getType());
                                        PreferenceUtils.setPrefString(Login.this, "phone", login_bean.getRows().getPhone());
                                        // Authentication is passed as an extra rather than stored.
                                        // finish() removes Login from the back stack, so Back from
                                        // AppIndex does not return here.
                                        Intent i = new Intent(Login.this, AppIndex.class);
                                        i.putExtra("authentication", login_bean.getRows().getAuthentication());
                                        startActivity(i);
                                        finish();
                                    } else {
                                        MyToast.errorBig(R.string.login_fail);
                                    }
                                } else {
                                    MyToast.errorBig(jsonObject.getString("msg"));
                                }


                            } catch (Exception e) {
                                // Any exception while parsing or storing, such as a missing "rows"
                                // object, ends with the generic login_fail toast.
                                e.printStackTrace();
                                MyToast.errorBig(R.string.login_fail);
                            }
                        }


                    });
        } catch (Exception e) {

        }
    }

    /**
     * When the permissions are already held nothing happens. EasyPermissions calls this method
     * again after the last requested permission is granted, and it then finds them all held.
     */
    @AfterPermissionGranted(RC_LOCATION_CONTACTS_PERM)
    public void locationAndContactsTask() {
        if (hasLocationAndContactsPermissions()) {

        } else {
            // Ask for the permissions
            EasyPermissions.requestPermissions(
                    this,
                    getString(R.string.rationale_location_contacts),
                    RC_LOCATION_CONTACTS_PERM,
                    LOCATION_AND_CONTACTS);
        }
    }

    private boolean hasLocationAndContactsPermissions() {
        return EasyPermissions.hasPermissions(this, LOCATION_AND_CONTACTS);
    }


    // EasyPermissions 请求权限回调
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {

        super.onRequestPermissionsResult(requestCode,permissions,grantResults);

        // Forwarding the results lets EasyPermissions call onPermissionsGranted or
        // onPermissionsDenied and re-run the annotated method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {

        // The settings dialog appears only when at least one permission was denied with "don't ask
        // again"; an ordinary denial does nothing.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this)
                    .build().show();
        }
    }

    @Override
    public void onRationaleAccepted(int requestCode) {

    }

    @Override
    public void onRationaleDenied(int requestCode) {

    }


    /**
     * 得到两个日期相距天数（同一天算1天，解析失败返回0）
     *
     * @param startTime 开始日期
     * @param endTime   结束日期
     * @param format    日期格式
     * @return long
     */

    public long dateDiff(String startTime, String endTime, String format) {
        // 按照传入的格式生成一个simpledateformate对象
        SimpleDateFormat sd = new SimpleDateFormat(format);
        long nd = 1000 * 24 * 60 * 60;// 一天的毫秒数
        long nh = 1000 * 60 * 60;// 一小时的毫秒数
        long nm = 1000 * 60;// 一分钟的毫秒数
        long ns = 1000;// 一秒钟的毫秒数
        long day = 0;

        // 获得两个时间的毫秒时间差异
        try {
            // The difference is end minus start in milliseconds. A date that does not match
            // `format` throws ParseException and leads to the final return of 0.
            long diff = sd.parse(endTime).getTime()
                    - sd.parse(startTime).getTime();
            // Only `day` affects the result; hour, minute and second are computed just for the
            // console printout.
            day = diff / nd;// 计算差多少天
            long hour = diff % nd / nh;// 计算差多少小时
            long min = diff % nd % nh / nm;// 计算差多少分钟
            long sec = diff % nd % nh % nm / ns;// 计算差多少秒//输出结果
            System.out.println("时间相差：" + day + "天" + hour + "小时" + min
                    + "分钟" + sec + "秒。");
            // Trace: start 3 days before end gives 259200000 ms, so day = 3 and 3 is returned.
            // Start equal to end gives day = 0, so 1 is returned. Start 2 days after end gives day
            // = -2, which matches neither branch, so 0 is returned.
            if (day >= 1) {
                return day;
            } else if (day == 0) {
                return 1;
            }
        } catch (ParseException e) {
            e.printStackTrace();

        }

        return 0;


    }


    /**
     * Cancel dismisses the dialog and closes Login, so without consent the app cannot get past
     * this screen. Confirm saves "ok" under "yinsi" and starts the permission request.
     */
    private void showCustomizeDialog(String privacyHtml) {
        dialog = new CustomDialog(this, R.style.customDialog, R.layout.yinsi_dialog);
        dialog.show();
        txt = (TextView) dialog.findViewById(R.id.txt);
        qx = (TextView) dialog.findViewById(R.id.qx);
        queding = (TextView) dialog.findViewById(R.id.queding);
        // The server text is rendered as HTML through Html.fromHtml.
        txt.setText(Html.fromHtml(privacyHtml));

        qx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        });

        queding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                PreferenceUtils.setPrefString(Login.this, "yinsi", "ok");
                locationAndContactsTask();

            }
        });

    }
}
