/*
 * Collects the driver and vehicle for a new order and submits it together with the goods and
 * shipper data that arrive as extras. On start it loads the vehicle-type list. Once the phone
 * field holds 11 characters, it looks up matching contacts and opens Car_user_page (request 100);
 * the contact picked there fills the name, plate and type fields. The type can also be picked
 * through Cartype (request 200). Submit checks the fields and calls dbzCreateOrder, which sends
 * everything in one request.
 */
package dratenia.android.com.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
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
import com.google.gson.Gson;

import org.json.JSONObject;

import dratenia.android.com.R;
import dratenia.android.com.bean.Car_type_bean;
import dratenia.android.com.bean.Car_user_bean;
import dratenia.android.com.bean.ContactByPhoneOrNameBean;
import dratenia.android.com.toasty.MyToast;
import dratenia.android.com.url.ApiService;
import dratenia.android.com.util.B64;
import dratenia.android.com.util.PreferenceUtils;
import dratenia.android.com.util.SimpleHUD;

public class Car_info extends BaseActivity {
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.ic_right_img)
    ImageView icRightImg;
    @BindView(R.id.ic_right_txt)
    TextView icRightTxt;
    @BindView(R.id.jh_phone)
    EditText jhPhone;
    @BindView(R.id.charge_name)
    TextView chargeName;
    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.car_number)
    EditText carNumber;
    @BindView(R.id.cartype)
    TextView cartype;
    @BindView(R.id.departure_txt)
    EditText departureTxt;
    @BindView(R.id.destination_txt)
    EditText destinationTxt;
    @BindView(R.id.charge)
    EditText charge;
    @BindView(R.id.register_end_button)
    Button registerEndButton;
    private ContactByPhoneOrNameBean contactByPhoneOrNameBean;
    private Car_type_bean car_type_bean;
    private Car_user_bean car_user_bean;
    /**
     * The id and type fields start as "" so the equals checks in the submit branch cannot fail
     * before anything has been picked; sj_name and sj_phone start null but are read from the
     * inputs before that check.
     */
    String sj_name, sj_phone, sj_contactid = "", sj_customerid = "", sj_cartype = "", sj_carnumber = "",
            cartype_name = "", departure = "", destination = "", sj_charge = "";
    /**
     * The dbz_ values come from extras in onCreate and are passed to the order call unchanged,
     * apart from Base64 on the title and remark; an extra that is missing leaves null.
     */
    String dbz_goodstype;
    String dbz_packagecount;
    String dbz_weight;
    String dbz_begindate;
    String dbz_title;
    String dbz_remark;
    String dbz_loacaltion;
    String dbz_picture;
    /**
     * Shipper contact values from extras, sent in the order's receiving-party slots; only the two
     * names are Base64 encoded.
     */
    String zc_phone, zc_customerid, zc_contactid, zc_name, zc_customername;
    String company_id, lat, lng;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.car_info);
        ButterKnife.bind(this);
        dbz_goodstype = getIntent().getStringExtra("dbz_goodstype");
        dbz_packagecount = getIntent().getStringExtra("dbz_packagecount");
        dbz_weight = getIntent().getStringExtra("dbz_weight");
        dbz_begindate = getIntent().getStringExtra("dbz_begindate");
        dbz_title = getIntent().getStringExtra("dbz_title");
        dbz_remark = getIntent().getStringExtra("dbz_remark");
        dbz_loacaltion = getIntent().getStringExtra("dbz_loacaltion");
        dbz_picture = getIntent().getStringExtra("dbz_picture");
        zc_phone = getIntent().getStringExtra("zc_phone");
        zc_customerid = getIntent().getStringExtra("zc_customerid");
        zc_contactid = getIntent().getStringExtra("zc_contactid");
        zc_name = getIntent().getStringExtra("zc_name");
        zc_customername = getIntent().getStringExtra("zc_customername");
        company_id = getIntent().getStringExtra("company_id");
        lat = getIntent().getStringExtra("lat");
        lng = getIntent().getStringExtra("lng");
        initView();
        initData();
    }

    @Override
    public void initView() {
        super.initView();
        jhPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // Fires each time the text becomes exactly 11 characters, for example on typing the
            // eleventh digit or after deleting one and typing it again; shorter or longer text
            // triggers nothing.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.e("sss", "" + s.toString().length());
                if (s.toString().length() == 11) {
                    Inter_getContactByPhoneOrName(s.toString(), "", "s");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void initData() {
        // The type list is requested before the base initData runs; picking a type and resolving a
        // contact's type both depend on car_type_bean being filled by this call.
        Inter_getSysDictionary();
        super.initData();
    }

    /**
     * Only back, the submit button and the type field have cases below; clicks on the other ids
     * are ignored.
     */
    @OnClick({2131755192, 2131755327, 2131755330, 2131755332, 2131755202})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.register_end_button:
                // Reads the inputs again at submit time, so edits made after a contact was picked
                // overwrite the picked name and plate.
                sj_name = name.getText().toString().trim();
                sj_carnumber = carNumber.getText().toString().trim();
                departure = departureTxt.getText().toString().trim();
                destination = destinationTxt.getText().toString().trim();
                sj_phone = jhPhone.getText().toString().trim();
                sj_charge = charge.getText().toString().trim();
                // Full entry needs an 11-character phone, a picked contact (sj_contactid) and a
                // picked type, plus non-empty name, plate, departure, destination and charge.
                // Example: a valid phone with no contact picked from the list gets the error
                // toast.
                if (sj_phone.length() == 11 && !sj_contactid.equals("") && !sj_cartype.equals("")
                        && !sj_carnumber.equals("") && !sj_name.equals("") && !departure.equals("")
                        && !destination.equals("") && !sj_charge.equals("")) {
                    dbzCreateOrder();
                } else if (sj_phone.equals("")) {
                    dbzCreateOrder();
                } else {
                    MyToast.errorBig(R.string.register_fail_2);
                }
                break;
            case R.id.cartype:
                // Opens the type picker only after the dictionary has loaded with at least one
                // row; until then a tap does nothing.
                if (car_type_bean != null && car_type_bean.getRows().size() > 0) {
                    startActivityForResult(new Intent(this, Cartype.class)
                            .putExtra("phone", jhPhone.getText().toString()), 200);
                }
                break;
        }
    }

    /**
     * Creates the order from the wizard's shipper, receiver and car fields, in the field order and
     * Base64 use of ApiService.Inter_dbzCreateOrder: the stored company name is both shipper and
     * company name, departure and destination are the two addresses. Success hands "clean" back
     * to Act_JH_info.
     */
    public void dbzCreateOrder() {
        // The logged-in user's stored name, id and phone are the ordering party; missing
        // preferences become "".
        String costomername = PreferenceUtils.getPrefString(this, "costomername", "");
        String id = PreferenceUtils.getPrefString(this, "id", "");
        String phone = PreferenceUtils.getPrefString(this, "phone", "");
        // Both callbacks below dismiss this progress message.
        SimpleHUD.showLoadingMessage(this, "正在提交", true);
        try {
            // Free-text values (names, title, addresses, plate, remark) go through B64.getBase64;
            // ids, phones, counts and coordinates are sent as they are. The argument order has to
            // match ApiService.Inter_dbzCreateOrder position by position.
            RxHttpUtils.createApi(ApiService.class).Inter_dbzCreateOrder("1", id, B64.getBase64(""), B64.getBase64(costomername), phone,
                    dbz_goodstype, dbz_packagecount, dbz_weight, dbz_begindate, B64.getBase64(dbz_title), company_id,
                    B64.getBase64(costomername), lat, lng, B64.getBase64(departure), dbz_picture, sj_customerid,
                    B64.getBase64(sj_name), sj_phone, sj_cartype, B64.getBase64(sj_carnumber), "", "", sj_charge,
                    zc_customerid, B64.getBase64(zc_name), zc_phone, "", B64.getBase64(zc_customername),
                    "", "", B64.getBase64(destination), B64.getBase64(dbz_remark), "")
                    .compose(Transformer.<String>switchSchedulers()).subscribe(new CommonObserver<String>() {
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
                        if (jsonObject.getBoolean("success")) {
                            MyToast.successBig(jsonObject.getString("msg"));
                            // Result code 0 equals the value of RESULT_CANCELED, so the caller has
                            // to look at the "clean" extra rather than the code.
                            setResult(0, new Intent().putExtra("clean", true));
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
     * Looks up contacts matching the phone. The parsed rows only decide whether to open
     * Car_user_page, which runs the same query again and shows the list; an empty result shows the
     * server's msg instead.
     */
    public void Inter_getContactByPhoneOrName(String phone, String name, String type) {
        try {
            RxHttpUtils.createApi(ApiService.class).Inter_getContactByPhoneOrName(phone, B64.getBase64(name), type).compose(Transformer.switchSchedulers()).subscribe(new CommonObserver<String>() {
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
                        // This response marks success with the upper-case key "SUCCESS"; if the
                        // key is missing, getBoolean throws, and the catch below only logs it.
                        if (jsonObject.getBoolean("SUCCESS")) {
                            Gson gson = new Gson();
                            car_user_bean = gson.fromJson(data, Car_user_bean.class);
                            if (car_user_bean.getRows().size() > 0) {
                                startActivityForResult(new Intent(Car_info.this, Car_user_page.class)
                                        .putExtra("phone", jhPhone.getText().toString()),100);
                            } else {
                                MyToast.errorBig(jsonObject.getString("msg"));
                            }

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
     * Loads the "para_cartype" dictionary into car_type_bean, which the type picker gate and the
     * mapping from type id to name in onActivityResult both read.
     */
    public void Inter_getSysDictionary() {
        try {
            RxHttpUtils.createApi(ApiService.class).Inter_getSysDictionary("para_cartype").compose(Transformer.switchSchedulers()).subscribe(new CommonObserver<String>() {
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
                        Gson gson = new Gson();
                        car_type_bean = gson.fromJson(data, Car_type_bean.class);
                        // An empty list leaves car_type_bean set with no rows, which keeps the
                        // type picker closed.
                        if (car_type_bean.getRows().size() <= 0) {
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
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 100 comes back from Car_user_page. Its five extras replace the contact, name,
        // type and plate values, and the type id is turned into a display name by scanning the
        // dictionary rows; if no row matches, the type view keeps its earlier text.
        if (requestCode == 100) {
            if (data != null) {
                sj_contactid = data.getStringExtra("id");
                sj_customerid = data.getStringExtra("customerid");
                sj_name = data.getStringExtra("name");
                sj_cartype = data.getStringExtra("cartype");
                sj_carnumber = data.getStringExtra("carnumber");
                name.setText(sj_name);
                carNumber.setText(sj_carnumber);
                if (car_type_bean != null && car_type_bean.getRows().size() > 0) {
                    for (int i = 0; i < car_type_bean.getRows().size(); i++) {
                        if (sj_cartype.equals(car_type_bean.getRows().get(i).getId())) {
                            cartype.setText(car_type_bean.getRows().get(i).getName());
                        }
                    }
                }
            }
        } else if (requestCode == 200) {
            if (data != null) {
                sj_cartype = data.getStringExtra("id");
                cartype_name = data.getStringExtra("name");
                cartype.setText(cartype_name);
            }

        }
    }
}
