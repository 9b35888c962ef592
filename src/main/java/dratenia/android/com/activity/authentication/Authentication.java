/*
 * Collects and submits a company's authentication form, driven by clicks. The address row opens
 * the location picker for lat, lng and a place name. The code button sends an SMS code to the
 * stored phone. Each picture tile opens a one-picture gallery whose result fills paths and the
 * tile. Confirm checks the fields in a fixed order; upload then sends the three pictures in one
 * request, and its answer calls send, which posts the form and finishes on success. One loading
 * dialog covers both requests.
 */
package dratenia.android.com.activity.authentication;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import base.BaseActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.allen.library.observer.CommonObserver;
import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONObject;

import dratenia.android.com.R;
import dratenia.android.com.activity.location.MainActivity;
import dratenia.android.com.toasty.MyToast;
import dratenia.android.com.url.ApiService;
import dratenia.android.com.url.Url;
import dratenia.android.com.util.B64;
import dratenia.android.com.util.BitmapUtil;
import dratenia.android.com.util.PreferenceUtils;
import dratenia.android.com.util.SimpleHUD;
import dratenia.android.com.util.VerifyCodeUtils;

/**
 * Authentication form: company name and place, contact phone with its SMS code, bank account, and
 * the ID card front, back and machine pictures. The pictures are uploaded first; their paths then
 * go with the form to the 13-field Inter_authenticate ("0" = 认证信息). MyCompany and
 * Inter_getCompanyByCustomer reload on any return (request 100); AppIndex's prompt opens it with
 * tag "2" and reads no result.
 */
public class Authentication extends BaseActivity {
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.au_company)
    EditText auCompany;
    @BindView(R.id.shipper_address)
    TextView shipperAddress;
    @BindView(R.id.dbz_contact_phone)
    TextView dbzContactPhone;
    @BindView(R.id.get_verification_code)
    TextView getVerificationCode;
    @BindView(R.id.verification_code)
    EditText verificationCode;
    @BindView(R.id.bank_name)
    EditText bankName;
    @BindView(R.id.bank_number)
    EditText bankNumber;
    @BindView(R.id.picture_id1)
    ImageView pictureId1;
    @BindView(R.id.picture_id2)
    ImageView pictureId2;
    @BindView(R.id.picture_machine)
    ImageView pictureMachine;
    @BindView(R.id.confirm_button)
    Button confirmButton;
    /**
     * Each value is set at a different step: phone and customer_id in initView, name and verify on
     * confirm, and address by the picker result. send reads them all.
     */
    String customer_id, phone, name, verify, address;
    /**
     * Both stay 0 until the picker returns. Confirm treats lat <= 0 as no place chosen.
     */
    double lat, lng;
    /**
     * Local paths of the ID front, ID back and machine pictures, filled by requests 101..103.
     */
    String[] paths = new String[3];

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.authentication);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    public void initView() {
        // Phone and customer id come from preferences and default to empty. The phone field only
        // displays the stored number; it is not read back.
        phone = PreferenceUtils.getPrefString(this, "phone", "");
        customer_id = PreferenceUtils.getPrefString(this, "id", "");
        dbzContactPhone.setText(phone);
        super.initView();
    }

    @OnClick({R.id.back, R.id.shipper_address, R.id.get_verification_code, R.id.picture_id1, R.id.picture_id2,
            R.id.picture_machine, R.id.confirm_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.shipper_address:
                startActivityForResult(new Intent(this, MainActivity.class), 100);
                break;
            case R.id.get_verification_code:
                // Only an 11-character phone sends a code; otherwise the click does nothing. The
                // countdown starts as soon as the request is sent, whatever its answer.
                if (phone.length() == 11) {
                    Inter_sendVerify();
                    VerifyCodeUtils.startBtnTimer(getVerificationCode, this);
                }
                break;
            case R.id.picture_id1:
                pick(101);
                break;
            case R.id.picture_id2:
                pick(102);
                break;
            case R.id.picture_machine:
                pick(103);
                break;
            case R.id.confirm_button:
                name = auCompany.getText().toString().trim();
                verify = verificationCode.getText().toString().trim();
                // The checks run in this order and stop at the first failure, so with an empty
                // name and no place only the name error shows. Bank name and number are not
                // checked.
                if (name.length() <= 0) {
                    MyToast.errorBig(R.string.fail_dbz_name);
                } else if (lat <= 0) {
                    MyToast.errorBig(R.string.fail_dbz_address);
                } else if (verify.length() <= 0) {
                    MyToast.errorBig(R.string.fail_dbz_bank_yzm);
                } else if (paths[0] == null || paths[1] == null || paths[2] == null) {
                    MyToast.errorBig(R.string.fail_photo);
                } else {
                    // The dialog stays up through both upload and send. Every end path of those
                    // two requests dismisses it.
                    SimpleHUD.showLoadingMessage(this, "正在提交", true);
                    upload();
                }
                break;
        }
    }

    private void pick(int requestCode) {
        // Opens the gallery for one image at a time. The request code tells onActivityResult which
        // tile the image is for.
        PictureSelector.create(this).openGallery(PictureMimeType.ofImage()).maxSelectNum(1).forResult(requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not checked for 100, because the picker finishes with code 0 and its
        // data. A back press leaves data null, so an earlier place stays.
        if (requestCode == 100 && data != null) {
            lat = data.getDoubleExtra("lat", 0);
            lng = data.getDoubleExtra("lng", 0);
            address = data.getStringExtra("adName");
            shipperAddress.setText(address);
        } else if (requestCode >= 101 && requestCode <= 103 && resultCode == RESULT_OK) {
            List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
            if (list != null && list.size() > 0) {
                paths[requestCode - 101] = list.get(0).getPath();
                ImageView[] tiles = {pictureId1, pictureId2, pictureMachine};
                Glide.with(this).load(paths[requestCode - 101]).into(tiles[requestCode - 101]);
            }
        }
    }

    public void Inter_sendVerify() {
        try {
            // Sends only the phone, Base64-encoded. A failed answer shows "msg"; a success shows
            // nothing.
            RxHttpUtils.createApi(ApiService.class).Inter_sendVerify(B64.getBase64(phone))
                    .compose(Transformer.<String>switchSchedulers())
                    .subscribe(new CommonObserver<String>() {
                        @Override
                        protected void onError(String errorMsg) {
                            Log.e("data:", "" + errorMsg);
                        }

                        @Override
                        protected void onSuccess(String data) {
                            try {
                                JSONObject jsonObject = new JSONObject(data);
                                if (!jsonObject.getBoolean("success")) {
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
     * Uploads the three pictures in one request, in the order ID front, ID back, machine; "msg"
     * answers their stored paths in that order, comma-separated.
     */
    private void upload() {
        // Each picture is compressed first, and the file at the path BitmapUtil.compressImage
        // returns is added under the same part name "file". The parts follow the index order of
        // paths.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (int i = 0; i < paths.length; i++) {
            File file = new File(BitmapUtil.compressImage(paths[i]));
            builder.addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), file));
        }
        RxHttpUtils.createApi(ApiService.class).task_upload(Url.Inter_receiveFile, builder.build().parts(), "dbz")
                .compose(Transformer.<String>switchSchedulers())
                .subscribe(new CommonObserver<String>() {
                    @Override
                    protected void onError(String errorMsg) {
                        SimpleHUD.dismiss();
                        Log.e("data:", "" + errorMsg);
                    }

                    @Override
                    protected void onSuccess(String data) {
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            // Example: with success true, a "msg" of "a,b,c" gives send(c, a, b),
                            // so the machine path is the third part and the ID front and back are
                            // the first two. Any other number of parts, or success false, shows
                            // msg as an error.
                            String[] urls = jsonObject.getString("msg").split(",");
                            if (jsonObject.getBoolean("success") && urls.length == 3) {
                                send(urls[2], urls[0], urls[1]);
                            } else {
                                SimpleHUD.dismiss();
                                MyToast.errorBig(jsonObject.getString("msg"));
                            }
                        } catch (Exception e) {
                            // A malformed answer only closes the dialog and shows no message.
                            SimpleHUD.dismiss();
                        }
                    }
                });
    }

    /**
     * Phone, code, pictures and bank details go plain; address and company name Base64 as in
     * Add_address.
     */
    public void send(String picture_machine, String picture_id1, String picture_id2) {
        // Bank number and name are read from their fields here, at send time, and trimmed.
        RxHttpUtils.createApi(ApiService.class).Inter_authenticate("0", customer_id, phone, verify, B64.getBase64(address),
                B64.getBase64(name), lat, lng, picture_machine, picture_id1, picture_id2,
                bankNumber.getText().toString().trim(), bankName.getText().toString().trim())
                .compose(Transformer.<String>switchSchedulers())
                .subscribe(new CommonObserver<String>() {
                    @Override
                    protected void onError(String errorMsg) {
                        SimpleHUD.dismiss();
                        Log.e("data:", "" + errorMsg);
                    }

                    @Override
                    protected void onSuccess(String data) {
                        SimpleHUD.dismiss();
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            // On success the screen finishes and returns to its caller. A failure
                            // leaves the form filled, so confirming again repeats the picture
                            // upload before resending.
                            if (jsonObject.getBoolean("success")) {
                                MyToast.successBig(jsonObject.getString("msg"));
                                finish();
                            } else {
                                MyToast.errorBig(jsonObject.getString("msg"));
                            }
                        } catch (Exception e) {
                            // The dialog was already dismissed above, so a parse failure ends here
                            // silently apart from the trace.
                            e.printStackTrace();
                        }
                    }
                });
    }
}
