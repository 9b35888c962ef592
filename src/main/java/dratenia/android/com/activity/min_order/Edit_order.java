/*
 * Edits an existing order whose id comes from the "id" intent extra. onCreate binds the views,
 * initView sets up the photo grid, and initData starts three lookups: goods types, paper-mill list
 * and car types. Only the goods-type callback chains on to getData, which loads the order and
 * hands it to setBean to fill both the views and the many String fields. The user changes values
 * through pickers that showDialog builds from show_type, and through child activities whose
 * results arrive in onActivityResult. Submitting checks the fields for the driver panel that is
 * active, uploads any new local photos and calls dbzCreateOrder with the String fields.
 */
package dratenia.android.com.activity.min_order;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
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
import com.allen.library.observer.StringObserver;
import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONObject;

import dratenia.android.com.R;
import dratenia.android.com.activity.Act_contacts_list;
import dratenia.android.com.activity.Inter_getCompanyByCustomer;
import dratenia.android.com.activity.authentication.Company_bean;
import dratenia.android.com.activity.choose.Choose_SJ;
import dratenia.android.com.adapter.GridImageAdapter;
import dratenia.android.com.bean.Car_type_bean;
import dratenia.android.com.bean.Choose_SJ_bean;
import dratenia.android.com.bean.GetZclist_Bean;
import dratenia.android.com.bean.Inter_zcGetCustomer_Bean;
import dratenia.android.com.bean.Order_info_bean;
import dratenia.android.com.bean.Zhi_type_bean;
import dratenia.android.com.datepicker.DatePickerDialog;
import dratenia.android.com.datepicker.DateUtil;
import dratenia.android.com.fragment.choose_type.MyAdapter;
import dratenia.android.com.fragment.choose_type.OnClickRecyclerListner;
import dratenia.android.com.photo.FullyGridLayoutManager;
import dratenia.android.com.toasty.MyToast;
import dratenia.android.com.url.ApiService;
import dratenia.android.com.url.Url;
import dratenia.android.com.util.B64;
import dratenia.android.com.util.BitmapUtil;
import dratenia.android.com.util.Keyboard;
import dratenia.android.com.util.PreferenceUtils;
import dratenia.android.com.util.SimpleHUD;
import dratenia.android.com.view.Dialog_cancel_ok;

public class Edit_order extends BaseActivity {
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.relist)
    RecyclerView relist;
    @BindView(R.id.packagecount)
    EditText packagecount;
    @BindView(R.id.dbz_weight)
    EditText dbzWeight;
    @BindView(R.id.dbz_begindate)
    TextView dbzBegindate;
    @BindView(R.id.lxrname)
    TextView lxrname;
    @BindView(R.id.percentage)
    TextView percentage;
    @BindView(R.id.chexing)
    TextView chexing;
    @BindView(R.id.yunfei)
    TextView yunfei;
    @BindView(R.id.fufei)
    TextView fufei;
    @BindView(R.id.sj_phone)
    EditText sjPhone;
    @BindView(R.id.go_choose_sj)
    TextView goChooseSj;
    @BindView(R.id.chepaihao)
    TextView chepaihao;
    @BindView(R.id.sj_name)
    TextView sjName;
    @BindView(R.id.yunfei_number)
    EditText yunfeiNumber;
    @BindView(R.id.register_end_button)
    Button registerEndButton;
    @BindView(R.id.dbz_remark)
    EditText dbzRemark;
    @BindView(R.id.choose_zc)
    TextView chooseZc;
    @BindView(R.id.choose_zcuser)
    TextView chooseZcuser;
    @BindView(R.id.sj_name_phone)
    LinearLayout sjNamePhone;
    @BindView(R.id.chexing1_linear)
    LinearLayout chexing1Linear;
    @BindView(R.id.no_data_linear)
    LinearLayout noDataLinear;
    @BindView(R.id.dbz_loacaltion)
    TextView dbzLoacaltion;
    @BindView(R.id.cart_type_img1)
    ImageView cartTypeImg1;
    @BindView(R.id.cart_type_img2)
    ImageView cartTypeImg2;
    @BindView(R.id.cart_type_linear1)
    LinearLayout cartTypeLinear1;
    @BindView(R.id.cart_type_linear2)
    LinearLayout cartTypeLinear2;
    @BindView(R.id.yunfei2)
    TextView yunfei2;
    @BindView(R.id.chexing2)
    TextView chexing2;
    @BindView(R.id.input_name)
    EditText inputName;
    @BindView(R.id.input_number)
    EditText inputNumber;
    @BindView(R.id.yunfei_number2)
    EditText yunfeiNumber2;
    @BindView(R.id.sj_type1)
    LinearLayout sjType1;
    @BindView(R.id.sj_type2)
    LinearLayout sjType2;
    @BindView(R.id.sj_phone_txt)
    TextView sjPhoneTxt;
    /**
     * Theme resource passed to the gallery opened by onAddPicClickListener; it is set in initView,
     * so the gallery must not open before initView runs.
     */
    private int themeId;
    private Dialog dateDialog;
    /**
     * Rows for the show_type 7 picker. getZCdata replaces this list with a new one on every
     * successful response, and choose_zcuser refuses to open the picker while it is empty.
     */
    private List<Company_bean.rowsBean> company_list = new ArrayList<>();
    private Dialog timeDialog;
    /**
     * Labels of the picker currently being built. The select listener reads it by the chosen
     * index, so its order must match the rows it was copied from; for example, index 2 here must
     * be row 2 of car_type_bean for show_type 1.
     */
    private ArrayList<String> day_list = new ArrayList<>();
    /**
     * Rebuilt by every showDialog call, so callers must call showDialog before pvOptions.show() or
     * they show a stale or empty picker.
     */
    OptionsPickerView pvOptions;
    /**
     * Created only when the goods-type dictionary returns at least one row. setBean touches it
     * only inside a loop over those same rows, so it is never reached while still null.
     */
    MyAdapter myAdapter;
    Zhi_type_bean zhi_type_bean;
    List<Zhi_type_bean.rowsBean> data_type;
    private GetZclist_Bean getZclist_bean;
    private Car_type_bean car_type_bean;
    /**
     * Order id from the launching intent. It keys the order lookup in getData and is the first
     * argument of the update call in dbzCreateOrder.
     */
    private String id;
    private Order_info_bean order_info_bean;
    private Choose_SJ_bean choose_sj_bean;
    private Company_bean company_bean;
    private Inter_zcGetCustomer_Bean inter_zcGetCustomer_bean;
    String dbz_phone;
    String dbz_begindate;
    String dbz_companyname;
    String dbz_lat;
    String dbz_lng;
    String dbz_companyid;
    String dbz_loacaltion;
    String dbz_address;
    String pictureurl;
    /**
     * sj_cartype starts empty so that the "车型未选择" check fails until a car type comes from the
     * order, the driver picker or show_type 1 or 2.
     */
    String sj_name, sj_cartype="";
    String sj_carnumber;
    String sj_customerid;
    /**
     * Starts empty so that choose_zcuser does nothing until a contact is chosen through request
     * 1024 or loaded from the order.
     */
    String zc_customerid="";
    String zc_lat;
    String zc_lng;
    String zc_address;
    String zc_name;
    String zc_phone;
    String dbz_packagecount;
    String dbz_weight;
    String dbz_remark;
    String dbz_picture;
    String dbz_title;
    /**
     * Goods-type id sent with the update. The first dictionary row overwrites this default, and
     * the order's own value in setBean then overwrites that.
     */
    String dbz_goodstype="1";
    String percentages;
    String sj_type_name;
    private String lat;
    private String lng;
    /**
     * Selects which list showDialog builds and which fields its listener writes: 1 and 2 car type,
     * 3 and 4 charge type, 5 pay type, 6 paper mill, 7 receiving company. The listener reads the
     * field when the user confirms, not when the picker was built.
     */
    int show_type = 1;
    String info;
    String sj_phone;
    /**
     * Pay type code: "2" shows as "自付" and any other value as "垫付", both in setBean and in the
     * show_type 5 picker.
     */
    String sj_paytype="2";
    /**
     * Charge type code: "1" pairs with "包车" and "2" with "按吨". The show_type 3 and 4 pickers write
     * this code, and setBean reads it.
     */
    String sj_chargetype="1";
    String sj_charge="";
    /**
     * Decided during submit: true when the last driver lookup returned rows, which makes a chosen
     * driver id required; false switches to the typed-in name and plate checks.
     */
    private boolean sj_data=false;
    String zc_companyid="";
    String zc_companyname;
    /**
     * True while the first driver panel (sjType1) is shown. It also decides which validation
     * branch submit runs and which charge field it reads.
     */
    boolean is_car = true;

    /**
     * Runs once when the screen opens.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before initData, because getData, reached through the goods-type callback, sends
        // this id.
        id = getIntent().getStringExtra("id");
        setContentView(R.layout.edit_order);
        // Must come before initView, which uses the bound recycler.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    public void initView() {
        themeId = R.style.picture_default_style2;
        pvOptions = new OptionsPickerView(this);
        lat = PreferenceUtils.getPrefString(this, "lat", "");
        lng = PreferenceUtils.getPrefString(this, "lng", "");
        // Three-column photo grid. The adapter is given selectList itself, and setBean and
        // onActivityResult pass the list to it again before notifying.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        recycler.setLayoutManager(manager);
        adapter = new GridImageAdapter(this, onAddPicClickListener);
        adapter.setList(selectList);
        adapter.setSelectMax(maxSelectNum);
        recycler.setAdapter(adapter);

        adapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // The preview depends on the media type returned by
                // PictureMimeType.pictureToVideo: 1 opens the image pager at this position, 2
                // plays a video and 3 plays audio. Entries that setBean builds are tagged
                // "image/jpeg", so they take the image path.
                LocalMedia media = selectList.get(position);
                String pictureType = media.getPictureType();
                int mediaType = PictureMimeType.pictureToVideo(pictureType);
                switch (mediaType) {
                    case 1:
                        PictureSelector.create(Edit_order.this).externalPicturePreview(position, selectList);
                        break;
                    case 2:
                        PictureSelector.create(Edit_order.this).externalPictureVideo(media.getPath());
                        break;
                    case 3:
                        PictureSelector.create(Edit_order.this).externalPictureAudio(media.getPath());
                        break;
                }
            }
        });
        super.initView();
    }

    @Override
    public void initData() {
        // The three requests run at the same time and can return in any order. Only
        // Inter_getSysDictionary_type goes on to load the order, so the goods-type list exists
        // before setBean tries to check an item in it.
        super.initData();
        Inter_getSysDictionary_type();     //货物类型
        Inter_getZcList();   //获取纸厂信息
        Inter_getSysDictionary();

    }
  String[] pic1_array;
    /**
     * Copies row 0 of order_info_bean into the fields and views, so it must run only after a
     * successful order response. Stored pictures become LocalMedia entries with Url.IMG in front
     * of them; submit later cuts Url.IMG.length() characters off again. For example, "a.jpg"
     * becomes Url.IMG + "a.jpg" and is sent back as "a.jpg".
     */
    public void setBean() {

        String pics = order_info_bean.getRows().get(0).getDbz_picture();
        Log.e("pics:", "" + pics);
        pic1_array = pics.split("\\,");
        // Splitting "" gives one empty element, so the equals check is what stops an order without
        // pictures from adding a blank entry. Entries are appended to what selectList already
        // holds.
        if (!pics.equals("") && pic1_array != null && pic1_array.length > 0) {
            for (int i = 0; i < pic1_array.length; i++) {
                LocalMedia localMedia = new LocalMedia();
                localMedia.setPath(Url.IMG + pic1_array[i]);
                localMedia.setPictureType("image/jpeg");
                selectList.add(localMedia);
            }
            adapter.setList(selectList);
            adapter.notifyDataSetChanged();
        }
        // If no dictionary id matches, or the dictionary failed, dbz_goodstype keeps the order's
        // value and no item is checked.
        dbz_goodstype = order_info_bean.getRows().get(0).getDbz_goodstype();
        for (int i = 0; zhi_type_bean != null && i < zhi_type_bean.getRows().size(); i++) {
            if (zhi_type_bean.getRows().get(i).getId().equals(dbz_goodstype)) {
                myAdapter.setCheck(i);
                dbz_goodstype = zhi_type_bean.getRows().get(i).getId();
                myAdapter.notifyDataSetChanged();

                break;
            }
        }
        // Each value is kept in a field as well as shown, because submit reads some from the views
        // and sends others straight from the fields.
        dbz_packagecount = order_info_bean.getRows().get(0).getDbz_packagecount();
        packagecount.setText(dbz_packagecount);
        dbz_weight = order_info_bean.getRows().get(0).getDbz_weight();
        dbzWeight.setText(dbz_weight);
        dbz_begindate = order_info_bean.getRows().get(0).getDbz_begindate();
        dbzBegindate.setText(dbz_begindate);

        dbz_phone = order_info_bean.getRows().get(0).getDbz_phone();
        dbz_companyname = order_info_bean.getRows().get(0).getDbz_companyname();
        dbz_lat = order_info_bean.getRows().get(0).getDbz_lat();
        dbz_lng = order_info_bean.getRows().get(0).getDbz_lng();
        dbz_companyid = order_info_bean.getRows().get(0).getDbz_companyid();
        dbz_address = order_info_bean.getRows().get(0).getDbz_address();
        dbzLoacaltion.setText(dbz_address);
        // These zc_ values are sent back unchanged unless the user picks a new contact or company.
        zc_companyid = order_info_bean.getRows().get(0).getZc_companyid();
        zc_companyname = order_info_bean.getRows().get(0).getZc_companyname();
        zc_lat = order_info_bean.getRows().get(0).getZc_lat();
        zc_lng = order_info_bean.getRows().get(0).getZc_lng();
        zc_address = order_info_bean.getRows().get(0).getZc_address();
        zc_customerid = order_info_bean.getRows().get(0).getZc_customerid();
        zc_name = order_info_bean.getRows().get(0).getZc_name();
        zc_phone = order_info_bean.getRows().get(0).getZc_phone();
        info = order_info_bean.getRows().get(0).getZc_customer_info();
        percentages = order_info_bean.getRows().get(0).getZc_customer_percentage();
        percentage.setText(percentages);
        chooseZc.setText(zc_name);
        chooseZcuser.setText(zc_companyname);
        lxrname.setText(info);

        sj_name = order_info_bean.getRows().get(0).getSj_name();
        sj_carnumber = order_info_bean.getRows().get(0).getSj_carnumber();
        sj_customerid = order_info_bean.getRows().get(0).getSj_customerid();
        sj_type_name = order_info_bean.getRows().get(0).getSj_cartype_name();
        sj_cartype = order_info_bean.getRows().get(0).getSj_cartype();
        sj_phone = order_info_bean.getRows().get(0).getSj_phone();
        sj_chargetype = order_info_bean.getRows().get(0).getSj_chargetype();
        sj_charge = order_info_bean.getRows().get(0).getSj_charge();
        sj_paytype = order_info_bean.getRows().get(0).getSj_paytype();

        dbz_remark = order_info_bean.getRows().get(0).getDbz_remark();
        dbzRemark.setText(dbz_remark);
        // The form has no title field; the order's title is sent back unchanged.
        dbz_title = order_info_bean.getRows().get(0).getDbz_title();
        // Only "1" shows "包车"; any other code, including "2", shows "按吨" in both panels.
        if (sj_chargetype.equals("1")) {
            yunfei.setText("包车");
            yunfei2.setText("包车");
        } else {
            yunfei.setText("按吨");
            yunfei2.setText("按吨");
        }
        // A silent lookup. It only records choose_sj_bean, which submit uses to set sj_data, and
        // shows the manual-entry panel when the phone has no driver rows.
        if (sj_phone != null && sj_phone.length() == 11) {
            Inter_getContactByPhoneOrName2(sj_phone, "s");
        }
        // Refills inter_zcGetCustomer_bean for the saved mill, without opening a picker.
        if (zc_companyid.length() > 0) {
            Inter_zcGetCustomer2(zc_companyid);  //根据纸厂id  获取收货联系人
        }

        // Three cases set up the driver panels. Case one is a phone with a driver id other than
        // "0": the registered-driver rows are shown. Case two is a phone with id "0": the typed
        // name and plate go into the manual inputs. Case three is no phone: the second panel opens
        // with the driver fields cleared. For example, phone 11 digits with id "0" takes case two.
        if (sj_phone != null && !sj_phone.equals("") && sj_customerid != null && !sj_customerid.equals("0")) {
            Log.e("1111111","1111111");
            //车牌号,车姓名,类型,运费计费方式,司机运费 ,结算方式
            sjNamePhone.setVisibility(View.VISIBLE);
            chexing1Linear.setVisibility(View.VISIBLE);
            chepaihao.setText(sj_carnumber);
            sjName.setText(sj_name);
            chexing.setText(sj_type_name);
            chexing2.setText(sj_type_name);
            sjPhone.setText(sj_phone);
            yunfeiNumber.setText(sj_charge);
            is_car = true;
            sjType1.setVisibility(View.VISIBLE);
            sjType2.setVisibility(View.GONE);
            cartTypeImg1.setImageResource(R.mipmap.ic_on);
            cartTypeImg2.setImageResource(R.mipmap.ic_off);
            if (sj_paytype.equals("2")) {
                fufei.setText("自付");
            } else {
                fufei.setText("垫付");
            }
        } else if (sj_phone != null && !sj_phone.equals("") && sj_customerid.equals("0")) {
            Log.e("22222","22222222");
            sjPhone.setText(sj_phone);
            inputName.setText(sj_name);
            inputNumber.setText(sj_carnumber);
            yunfeiNumber.setText(sj_charge);
            noDataLinear.setVisibility(View.VISIBLE);
            sjNamePhone.setVisibility(View.GONE);
            chexing1Linear.setVisibility(View.GONE);
            is_car = true;
            sjType1.setVisibility(View.VISIBLE);
            sjType2.setVisibility(View.GONE);
            cartTypeImg1.setImageResource(R.mipmap.ic_on);
            cartTypeImg2.setImageResource(R.mipmap.ic_off);
            if (sj_paytype.equals("2")) {
                fufei.setText("自付");
            } else {
                fufei.setText("垫付");
            }
        } else {
            Log.e("33333333","333333");
            // Mirrors the cart_type_linear2 click, except that the stored charge is put into
            // yunfeiNumber2 so the second panel still shows it.
            is_car = false;
            sjType1.setVisibility(View.GONE);
            sjType2.setVisibility(View.VISIBLE);
            cartTypeImg1.setImageResource(R.mipmap.ic_off);
            cartTypeImg2.setImageResource(R.mipmap.ic_on);
            noDataLinear.setVisibility(View.GONE);
            inputName.setText("");
            inputNumber.setText("");
            sjPhone.setText("");
            chexing.setText("");
            yunfeiNumber.setText("");
            sjName.setText("");
            chepaihao.setText("");
            sjNamePhone.setVisibility(View.GONE);
            chexing1Linear.setVisibility(View.GONE);
            sj_name= "";
            sj_customerid= "";
            sj_carnumber= "";
            sj_cartype= "";
            chexing2.setText("");
            yunfeiNumber2.setText(sj_charge);
        }

    }

    @OnClick({R.id.back, R.id.choose_zcuser, R.id.dbz_begindate, R.id.dbz_loacaltion, R.id.choose_zc, R.id.register_end_button, R.id.go_choose_sj, R.id.chexing, R.id.yunfei, R.id.fufei, R.id.cart_type_linear1, R.id.cart_type_linear2, R.id.chexing2, R.id.yunfei2})
    public void onViewClicked(View view) {
        // Every view listed in @OnClick arrives here and is routed by its id.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.go_choose_sj:
                // sjPhone.length() counts the characters of the field's text, so only 11-character
                // input starts a lookup. Inter_getContactByPhoneOrName then opens either the
                // driver list or the no-driver dialog.
                String sj_phone_input = sjPhone.getText().toString();
                if (sjPhone.length() == 11) {
                    Inter_getContactByPhoneOrName(sj_phone_input, "s");
                } else {
                    MyToast.errorBig("手机格式不正确");
                }
                break;
            case R.id.choose_zc:
                // The chosen contact returns as request 1024, which sets zc_customerid and then
                // loads that contact's companies.
                startActivityForResult(new Intent(this, Act_contacts_list.class).putExtra("tag", "1"), 1024);
                break;
            case R.id.register_end_button:
                // Field values are read again from the views on each tap. Each check below shows
                // one toast and returns, so the loading HUD appears only after all checks pass.
                dbz_packagecount = packagecount.getText().toString().trim();
                dbz_weight = dbzWeight.getText().toString().trim();
                dbz_remark = dbzRemark.getText().toString().trim();
                dbz_loacaltion = dbzLoacaltion.getText().toString().trim();
                sj_charge = yunfeiNumber.getText().toString().trim();
                sj_phone = sjPhone.getText().toString().trim();

                if (is_car) {//车档
                    if (dbz_packagecount.length() <= 0) {
                        MyToast.errorBig(R.string.fail_packagecount);
                        return;
                    }
                    if (dbz_weight.length() <= 0) {
                        MyToast.errorBig(R.string.fail_weight);
                        return;
                    }

                    if (dbz_begindate.length() <= 0) {
                        MyToast.errorBig(R.string.fail_time);
                        return;
                    }
                    // dbz_lat is set only by the order or by request 1022, so it serves as the
                    // test that a unit was chosen.
                    if (dbz_lat == null || dbz_lat.length() <= 0) {
                        MyToast.errorBig("请选择单位");
                        return;
                    }
                    if (zc_companyid == null || zc_companyid.length() <= 0) {
                        MyToast.errorBig("请选择接货厂家");
                        return;
                    }
                    if (zc_customerid == null || zc_customerid.length() <= 0) {
                        MyToast.errorBig("请选择报货主");
                        return;
                    }

                    // choose_sj_bean holds the rows of the last lookup, from setBean or from
                    // go_choose_sj. With no rows, the typed name and plate are used and the driver
                    // id is cleared, so the server gets an empty id.
                    if (sj_phone.length() == 11) {
                        if (choose_sj_bean != null && choose_sj_bean.getRows() != null && choose_sj_bean.getRows().size() > 0) {
                            sj_data = true;
                        } else {
                            sj_data = false;
                            sj_name = inputName.getText().toString();
                            sj_carnumber = inputNumber.getText().toString();
                            sj_customerid="";
                        }
                    } else {
                        MyToast.errorBig("司机电话格式错误");
                        return;
                    }
                    // A registered driver needs sj_customerid, which comes from the order or from
                    // request 1023.
                    if (sj_data) {
                        if (sj_customerid == null || sj_customerid.length() <= 0) {
                            MyToast.errorBig("司机未选择");
                            return;
                        }

                    } else {

                        if (sj_name == null || sj_name.length() <= 0) {
                            MyToast.errorBig("司机姓名未输入");
                            return;
                        }
                        if (sj_carnumber == null || sj_carnumber.length() <= 0) {
                            MyToast.errorBig("车牌号未录入");
                            return;
                        }
                    }
                    if (sj_cartype == null || sj_cartype.length() <= 0) {
                        MyToast.errorBig("车型未选择");
                        return;
                    }
                    if (sj_chargetype == null || sj_chargetype.length() <= 0) {
                        MyToast.errorBig("运费类型未选择");
                        return;
                    }
                    if (sj_paytype == null || sj_paytype.length() <= 0) {
                        MyToast.errorBig("垫付方式未选择");
                        return;
                    }
                    if (sj_charge == null || sj_charge.length() <= 0) {
                        MyToast.errorBig("运费未输入");
                        return;
                    }
                    // Entries whose path contains "http" count as stored pictures and are reduced
                    // to server-relative paths in old_imgpath. All other entries are local files
                    // to upload. For example, [stored a.jpg, local /x.jpg] gives old_imgpath
                    // "a.jpg" and list [/x.jpg].
                    if (selectList.size() > 0) {
                        SimpleHUD.showLoadingMessage(Edit_order.this, "正在提交", true);
                        List<String> list = new ArrayList<>();
                        // 重新提交时不重复拼接已有的图片路径
                        old_imgpath = "";
                        for (int p = 0; p < selectList.size(); p++) {
                            if (selectList.get(p).getPath().indexOf("http") != -1) {
                                String httppath = selectList.get(p).getPath();
                                httppath = httppath.substring(Url.IMG.length(), httppath.length());
                                // Appending keeps the order. For example, [a, b] gives
                                // "/a.jpg,/b.jpg," and then "/a.jpg,/b.jpg" once the trailing
                                // comma is cut.
                                old_imgpath = old_imgpath+httppath+",";
                            } else {
                                list.add(selectList.get(p).getPath());
                            }
                        }
                        if (old_imgpath.length() > 0) {
                            old_imgpath = old_imgpath.substring(0, old_imgpath.length() - 1);
                        }
                        // With no local files the upload is skipped and pictureurl is just the
                        // stored paths. Otherwise uploadImgs puts the new paths first and calls
                        // dbzCreateOrder itself.
                        if (list != null && list.size() > 0) {
                            uploadImgs(list);
                        } else {
                            pictureurl = old_imgpath;
                            dbzCreateOrder();
                        }
                    } else {
                        MyToast.errorBig(R.string.fail_photo);
                        return;
                    }
                } else {//吉档

                   // The second panel reads its charge from yunfeiNumber2. This branch checks
                   // neither driver phone, car type nor pay type. sj_phone, read above from
                   // sjPhone, is empty after the panel switch clears it.
                   sj_charge = yunfeiNumber2.getText().toString().trim();
                    if (dbz_packagecount == null || dbz_packagecount.length() <= 0) {
                        MyToast.errorBig(R.string.fail_packagecount);
                        return;
                    }
                    if (dbz_weight == null || dbz_weight.length() <= 0) {
                        MyToast.errorBig(R.string.fail_weight);
                        return;
                    }
                    if (dbz_begindate == null || dbz_begindate.length() <= 0) {
                        MyToast.errorBig(R.string.fail_time);
                        return;
                    }
                    if (dbz_lat == null || dbz_lat.length() <= 0) {
                        MyToast.errorBig(R.string.fail_location);
                        return;
                    }
                    // Same test as the first branch, written with equals(""); a null or empty mill
                    // id blocks submit.
                    if (zc_companyid == null || zc_companyid.equals("")) {
                        MyToast.errorBig("请选择纸厂");
                        return;
                    }
                    if (zc_customerid == null || zc_customerid.equals("")) {
                        MyToast.errorBig("请选择纸厂联系人");
                        return;
                    }
                    if (sj_charge == null || sj_charge.length() <= 0) {
                        MyToast.errorBig("运费未输入");
                        return;
                    }
                    if (sj_chargetype == null || sj_chargetype.length() <= 0) {
                        MyToast.errorBig("运费类型未选择");
                        return;
                    }
                    // Same photo handling as the first branch: stored paths are reused and only
                    // local files are uploaded.
                    if (selectList.size() > 0) {
                        SimpleHUD.showLoadingMessage(Edit_order.this, "正在提交", true);
                        List<String> list = new ArrayList<>();
                        // 重新提交时不重复拼接已有的图片路径
                        old_imgpath = "";
                        for (int p = 0; p < selectList.size(); p++) {
                            if (selectList.get(p).getPath().indexOf("http") != -1) {
                                String httppath = selectList.get(p).getPath();
                                httppath = httppath.substring(Url.IMG.length(), httppath.length());
                                old_imgpath = old_imgpath+httppath+",";
                            } else {
                                list.add(selectList.get(p).getPath());
                            }
                        }
                        if (old_imgpath.length() > 0) {
                            old_imgpath = old_imgpath.substring(0, old_imgpath.length() - 1);
                        }
                        if (list != null && list.size() > 0) {
                            uploadImgs(list);
                        } else {
                            pictureurl = old_imgpath;
                            dbzCreateOrder();
                        }
                    } else {
                        MyToast.errorBig(R.string.fail_photo);
                        return;
                    }
                }
                break;
            case R.id.dbz_begindate:
                // Today's date is joined as "year-month-day", parsed, and read by index as year,
                // month and day.
                showDateDialog(DateUtil.getDateForString(DateUtil.getYear() + "-" + DateUtil.getMonth() + "-" + DateUtil.getDay()));
                break;
            case R.id.dbz_loacaltion:
                // The chosen unit returns as request 1022 with its phone, name, coordinates,
                // company id and address.
                startActivityForResult(new Intent(this, Inter_getCompanyByCustomer.class).putExtra("tag", "1"), 1022);

                break;
            case R.id.choose_zcuser:
                // Does nothing until a contact is chosen. With a contact but no companies loaded,
                // it toasts instead of opening an empty picker.
                if (zc_customerid != null && !zc_customerid.equals("")) {
                    if (company_list.size() > 0) {
                        show_type = 7;
                        showDialog();
                        Keyboard.jianpan(this);
                        pvOptions.show();
                    } else {
                        MyToast.errorBig("没有接货厂家可以选择");
                    }
                }
                break;
            case R.id.cart_type_linear1:
                // Shows the first driver panel without restoring any driver values cleared by an
                // earlier switch to the second panel.
                is_car = true;
                sjType1.setVisibility(View.VISIBLE);
                sjType2.setVisibility(View.GONE);
                cartTypeImg1.setImageResource(R.mipmap.ic_on);
                cartTypeImg2.setImageResource(R.mipmap.ic_off);
                break;
            case R.id.cart_type_linear2:
                // Clears every driver field and view so that the second panel starts empty.
                // sj_paytype and sj_chargetype keep their values and are still sent.
                is_car = false;
                sjType1.setVisibility(View.GONE);
                sjType2.setVisibility(View.VISIBLE);
                cartTypeImg1.setImageResource(R.mipmap.ic_off);
                cartTypeImg2.setImageResource(R.mipmap.ic_on);
                noDataLinear.setVisibility(View.GONE);
                inputName.setText("");
                inputNumber.setText("");
                sjPhone.setText("");
                chexing.setText("");
                yunfeiNumber.setText("");
                sjName.setText("");
                chepaihao.setText("");
                sjNamePhone.setVisibility(View.GONE);
                chexing1Linear.setVisibility(View.GONE);
                sj_name= "";
                sj_customerid= "";
                sj_carnumber= "";
                sj_cartype= "";
                sj_phone= "";
                chexing2.setText("");
                break;
            case R.id.chexing:
                // Car types come from Inter_getSysDictionary. showDialog loops over their rows for
                // show_type 1 and 2, so the picker stays closed until they have arrived.
                if (car_type_bean == null) return;
                show_type = 1;
                showDialog();
                Keyboard.jianpan(this);
                pvOptions.show();
                break;
            case R.id.yunfei:
                Log.e("yunfei", "yunfei");
                show_type=3;
                showDialog();
                Keyboard.jianpan(this);
                pvOptions.show();
                break;
            case R.id.fufei:
                show_type=5;
                showDialog();
                Keyboard.jianpan(this);
                pvOptions.show();
                break;
            case R.id.chexing2:
                if (car_type_bean == null) return;
                show_type = 2;
                showDialog();
                Keyboard.jianpan(this);
                pvOptions.show();
                break;
            case R.id.yunfei2:
                // show_type 4 writes the same charge type and both labels as show_type 3, so the
                // two panels stay in step.
                show_type=4;
                showDialog();
                Keyboard.jianpan(this);
                pvOptions.show();
                break;
            default:
                break;
        }
    }

    /**
     * 选择出发时间
     */
    private void showDateDialog(List<Integer> date) {
        // Each of year, month and day is passed minus one to the builder.
        DatePickerDialog.Builder builder = new DatePickerDialog.Builder(this);
        builder.setOnDateSelectedListener(new DatePickerDialog.OnDateSelectedListener() {
            @Override
            public void onDateSelected(int[] dates) {
                // Month and day are padded to two digits. For example, month 3 and day 7 become
                // "03" and "07", while 10 stays "10".
                dbz_begindate = String.format("%d-%s-%s", dates[0], (dates[1] > 9 ? dates[1] : "0" + dates[1]), (dates[2] > 9 ? dates[2] : "0" + dates[2]));
                dbzBegindate.setText(dbz_begindate);
            }

            @Override
            public void onCancel() {

            }
        }).setSelectYear(date.get(0) - 1).setSelectMonth(date.get(1) - 1).setSelectDay(date.get(2) - 1);

        dateDialog = builder.create();
        dateDialog.show();
    }


    /**
     * Loads the order by id and fills the form through setBean. It runs only after the goods-type
     * dictionary has returned or failed.
     */
    public void getData() {
        try {
            RxHttpUtils
                    .createApi(ApiService.class)
                    .Inter_getOrderInfoById(id, lat, lng)
                    .compose(Transformer.<String>switchSchedulers())
                    .subscribe(new CommonObserver<String>() {
                        // On failure the form stays empty and only the log shows why.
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
                                order_info_bean = gson.fromJson(data, Order_info_bean.class);
                                // A false success flag shows the server's msg and leaves the form
                                // unfilled. A parse error is only printed.
                                if (order_info_bean.isSuccess()) {
                                    setBean();
                                } else {
                                    MyToast.successBig(jsonObject.getString("msg"));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the goods-type dictionary and shows it as a one-row horizontal list, with the first id
     * as the default until setBean applies the order's own. Success, an empty result, a parse
     * error and a network error each go on to call getData; a failure while building the request
     * does not.
     */
    public void Inter_getSysDictionary_type() {
        try {
            RxHttpUtils
                    .createApi(ApiService.class)
                    .Inter_getSysDictionary("para_goodstype")
                    .compose(Transformer.<String>switchSchedulers())
                    .subscribe(new CommonObserver<String>() {
                        @Override
                        protected void onError(String errorMsg) {
                            SimpleHUD.dismiss();
                            Log.e("data:", "" + errorMsg);
                            getData();
                        }

                        @Override
                        protected void onSuccess(String data) {
                            Log.e("data:", "" + data);
                            SimpleHUD.dismiss();
                            try {
                                JSONObject jsonObject = new JSONObject(data);
                                Gson gson = new Gson();
                                zhi_type_bean = gson.fromJson(data, Zhi_type_bean.class);
                                // An empty result shows the server's msg and creates no adapter.
                                // getData still runs below.
                                if (zhi_type_bean.getRows().size() > 0) {
                                    data_type = new ArrayList<>();
                                    dbz_goodstype = zhi_type_bean.getRows().get(0).getId();

                                    data_type.addAll(zhi_type_bean.getRows());
                                    // A single row laid out horizontally.
                                    relist.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL));
                                    myAdapter = new MyAdapter(Edit_order.this, data_type);
                                    relist.setAdapter(myAdapter);
                                    myAdapter.setLisner(new OnClickRecyclerListner() {
                                        @Override
                                        public void onItemclick(View view, int position) {
                                            // Tapping an item checks it and makes its id the goods
                                            // type that will be sent.
                                            myAdapter.setCheck(position);
                                            dbz_goodstype = zhi_type_bean.getRows().get(position).getId();
                                            myAdapter.notifyDataSetChanged();
                                        }

                                        @Override
                                        public void onLongItemclick(View view, int position) {

                                        }
                                    });
                                } else {
                                    MyToast.errorBig(jsonObject.getString("msg"));
                                }
                                // The order is loaded whether or not types came back. It is also
                                // loaded from the catch below and from onError, so parse and
                                // network errors do not block it.
                                getData();
                            } catch (Exception e) {
                                getData();
                                e.printStackTrace();
                            }
                        }
                    });
        } catch (Exception e) {

        }
    }


    public void Inter_getZcList() {
        // The mill list is fetched for the logged-in user's id from preferences. It feeds only the
        // show_type 6 picker.
        String id = PreferenceUtils.getPrefString(this, "id", "");
        try {
            RxHttpUtils
                    .createApi(ApiService.class)
                    .Inter_getZcList(id)
                    .compose(Transformer.<String>switchSchedulers())
                    .subscribe(new CommonObserver<String>() {
                        @Override
                        protected void onError(String errorMsg) {
                            SimpleHUD.dismiss();
                            Log.e("Inter_getZcList data:", "" + errorMsg);
                        }

                        @Override
                        protected void onSuccess(String data) {
                            Log.e("Inter_getZcList data:", "" + data);
                            SimpleHUD.dismiss();
                            try {
                                // Parsing into JSONObject first makes a body that is not JSON
                                // throw into the catch before Gson runs.
                                new JSONObject(data);
                                Gson gson = new Gson();
                                getZclist_bean = gson.fromJson(data, GetZclist_Bean.class);
                                if (!getZclist_bean.isSUCCESS()) {
                                    MyToast.errorBig("获取纸厂信息失败!");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the car types used by both car-type pickers and by the show_type 1 and 2 listener. An
     * empty result shows msg but keeps the bean, so the picker opens empty.
     */
    public void Inter_getSysDictionary() {
        try {
            RxHttpUtils
                    .createApi(ApiService.class)
                    .Inter_getSysDictionary("para_cartype")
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
                                Gson gson = new Gson();
                                car_type_bean = gson.fromJson(data, Car_type_bean.class);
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

    //根据电话查询司机
    public void Inter_getContactByPhoneOrName2(String phone, String type) {
        // Unlike Inter_getContactByPhoneOrName, this variant opens neither the driver list nor a
        // dialog. With no rows it clears the driver id and shows the manual inputs at once.
        try {
            RxHttpUtils
                    .createApi(ApiService.class)
                    .Inter_getSjByInfo(phone, type)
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
                                if (jsonObject.getBoolean("success")) {
                                    Gson gson = new Gson();
                                    choose_sj_bean = gson.fromJson(data, Choose_SJ_bean.class);
                                    if (choose_sj_bean.getRows().size() > 0) {
                                        noDataLinear.setVisibility(View.GONE);
                                    } else {
                                        sj_customerid="";
                                        noDataLinear.setVisibility(View.VISIBLE);
                                        sjNamePhone.setVisibility(View.GONE);
                                        chexing1Linear.setVisibility(View.GONE);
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
    //根据纸厂company_id
    public void Inter_zcGetCustomer2(String zc_companyid) {
        // Stores the customer rows for the given mill without showing anything; setBean uses it to
        // reload the saved mill's customers.
        try {
            RxHttpUtils
                    .createApi(ApiService.class)
                    .Inter_zcGetCustomer(zc_companyid)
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
                                new JSONObject(data);
                                Gson gson = new Gson();
                                inter_zcGetCustomer_bean = gson.fromJson(data, Inter_zcGetCustomer_Bean.class);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
        } catch (Exception e) {

        }
    }
    //根据纸厂company_id
    public void Inter_zcGetCustomer(String zc_companyid) {
        // Called after a mill is picked with show_type 6. When customer rows come back it opens
        // the show_type 7 picker, which lists company_list; otherwise it toasts the server's msg.
        try {
            RxHttpUtils
                    .createApi(ApiService.class)
                    .Inter_zcGetCustomer(zc_companyid)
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
                                Gson gson = new Gson();
                                inter_zcGetCustomer_bean = gson.fromJson(data, Inter_zcGetCustomer_Bean.class);
                                if (inter_zcGetCustomer_bean != null && inter_zcGetCustomer_bean.getRows() != null && inter_zcGetCustomer_bean.getRows().size() > 0) {
                                    show_type = 7;
                                    showDialog();
                                    Keyboard.jianpan(Edit_order.this);
                                    pvOptions.show();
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

    //根据电话查询司机
    public void Inter_getContactByPhoneOrName(String phone,String type) {
        // With driver rows it opens Choose_SJ for the same phone, and the choice returns as
        // request 1023. With none it asks the user, through no_sj_phone, to type a name and plate.
        try {
            RxHttpUtils
                    .createApi(ApiService.class)
                    .Inter_getSjByInfo(phone,type)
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
                                if (jsonObject.getBoolean("success")) {
                                    Gson gson = new Gson();
                                    choose_sj_bean = gson.fromJson(data, Choose_SJ_bean.class);
                                    if (choose_sj_bean.getRows().size() > 0) {
                                        noDataLinear.setVisibility(View.GONE);
                                        startActivityForResult(new Intent(Edit_order.this, Choose_SJ.class).putExtra("phone", phone), 1023);
                                    } else {
                                    no_sj_phone();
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

    Dialog_cancel_ok dialog_cancel_ok;
    TextView dialog_title;
    TextView dialog_cancel;
    TextView dialog_btn;

    public void no_sj_phone() {

        //创建一个dialog弹出对话框
        dialog_cancel_ok = new Dialog_cancel_ok(this);
        // Tapping outside does not close it, so one of its two buttons must be pressed.
        dialog_cancel_ok.setCanceledOnTouchOutside(false);
        WindowManager windowManager = getWindowManager();
        Display display = windowManager.getDefaultDisplay();

        WindowManager.LayoutParams lp = dialog_cancel_ok.getWindow().getAttributes();
        // Size follows the screen width. For example, a 1080-pixel width gives 980 by 432.
        lp.width = display.getWidth() - 100; //设置宽度

        lp.height = (int) (display.getWidth() / 2.5);   //设置高度

        dialog_cancel_ok.getWindow().setAttributes(lp);

        dialog_title = (TextView) dialog_cancel_ok.getText();
        dialog_cancel = (TextView) dialog_cancel_ok.getTextbtn2();
        dialog_title.setText("没有查询到司机信息,请录入司机名称车牌号");
        dialog_btn = (TextView) dialog_cancel_ok.getTextbtn();
        dialog_btn.setText("确认");
        dialog_cancel.setText("取消");
        // Both buttons do the same thing: clear the driver id, show the manual inputs and hide the
        // registered-driver rows. Cancelling therefore still switches to manual entry.
        dialog_cancel_ok.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sj_customerid="";
                noDataLinear.setVisibility(View.VISIBLE);
                sjNamePhone.setVisibility(View.GONE);
                chexing1Linear.setVisibility(View.GONE);
                dialog_cancel_ok.dismiss();
            }
        });
        dialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sj_customerid="";
                noDataLinear.setVisibility(View.VISIBLE);
                sjNamePhone.setVisibility(View.GONE);
                chexing1Linear.setVisibility(View.GONE);
                dialog_cancel_ok.dismiss();
            }
        });
        dialog_cancel_ok.show();
    }
    /**
     * Builds a new picker from show_type; the caller then shows it. The first wheel starts at
     * index 0, and the listener maps the chosen index back to both the label and the source row.
     */
    public void showDialog() {
        day_list.clear();
        pvOptions = new OptionsPickerView(this);
        if (show_type == 1 || show_type == 2) {
            // For car types, labels are appended to the cleared day_list in row order, so index i
            // in the picker is row i of car_type_bean.
            for (int i = 0; i < car_type_bean.getRows().size(); i++) {
                day_list.add(car_type_bean.getRows().get(i).getName());
            }
            pvOptions.setTitle("选择车类型");
        } else if (show_type==3||show_type==4) {
            day_list = new ArrayList<>();
            day_list.add("包车");
            day_list.add("按吨");
            pvOptions.setTitle("选择运费");
        } else if (show_type==5) {
            day_list = new ArrayList<>();
            day_list.add("自付");
            day_list.add("垫付");
            pvOptions.setTitle("垫付方式");
        }
        else if (show_type == 6) {
            day_list = new ArrayList<>();
            // Without rows the list is requested again and this picker opens empty. The user has
            // to open it again after the response arrives.
            if (getZclist_bean.getRows() != null) {
                for (int i = 0; i < getZclist_bean.getRows().size(); i++) {
                    day_list.add(getZclist_bean.getRows().get(i).getName());
                }
            } else {
                Inter_getZcList();
            }
            pvOptions.setTitle("纸厂");
        } else if (show_type == 7) {
            day_list = new ArrayList<>();
            for (int i = 0; i < company_list.size(); i++) {
                day_list.add(company_list.get(i).getName());
            }
            pvOptions.setTitle("接货厂家");
        }
        pvOptions.setPicker(day_list);
        pvOptions.setLabels("");
        pvOptions.setCancelable(true);
        pvOptions.setCyclic(false);
        pvOptions.setSelectOptions(0, 0, 0);
        //监听确定选择按钮
        pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // options1 is an index into day_list, which was filled in the same order as the
                // source list for the current show_type.
                String option = day_list.get(options1);
                if (show_type == 1) {
                    chexing.setText(option);
                    sj_cartype = car_type_bean.getRows().get(options1).getId();
                } else if (show_type == 2) {
                    chexing2.setText(option);
                    sj_cartype = car_type_bean.getRows().get(options1).getId();
                } else if (show_type==3) {
                    yunfei.setText(option);
                    yunfei2.setText(option);
                    // The label decides the code. For example, choosing "按吨" stores "2", and "包车"
                    // stores "1".
                    if (option.equals("包车")) {
                        sj_chargetype="1";
                    } else {
                        sj_chargetype="2";
                    }
                }else if (show_type==4) {
                    yunfei.setText(option);
                    yunfei2.setText(option);
                    if (option.equals("包车")) {
                        sj_chargetype="1";
                    } else {
                        sj_chargetype="2";
                    }
                } else if (show_type == 5) {
                    fufei.setText(option);
                    if (option.equals("自付")) {
                        sj_paytype="2";
                    } else {
                        sj_paytype="1";
                    }
                } else if (show_type == 6) {
                    // Picking a mill replaces the mill fields and clears the customer, contact and
                    // percentage, so that a contact from the old mill is not sent. It then loads
                    // the new mill's customers.
                    zc_companyid = getZclist_bean.getRows().get(options1).getId();
                    zc_companyname = getZclist_bean.getRows().get(options1).getName();
                    zc_lat = getZclist_bean.getRows().get(options1).getLat();
                    zc_lng = getZclist_bean.getRows().get(options1).getLng();
                    zc_address = getZclist_bean.getRows().get(options1).getAddress();
                    chooseZc.setText(option);
                    Inter_zcGetCustomer(zc_companyid);
                    zc_customerid = "";
                    zc_name = "";
                    zc_phone = "";
                    percentages = "";
                    percentage.setText(percentages);
                    lxrname.setText("");
                    chooseZcuser.setText("");
                } else if (show_type == 7) {
                    // The chosen company sets the zc_ company fields and the percentage and info
                    // that submit sends; the percentage is read back from its view.
                    zc_companyid = company_list.get(options1).getId();
                    zc_companyname = company_list.get(options1).getName();
                    zc_lat = company_list.get(options1).getLat();
                    zc_lng = company_list.get(options1).getLng();
                    zc_address = company_list.get(options1).getAddress();
                    percentages = company_list.get(options1).getPercentage();
                    info = company_list.get(options1).getInfo();
                    chooseZcuser.setText(option);
                    percentage.setText(percentages);
                    lxrname.setText(info);
                }
            }
        });
    }

    /**
     * The gallery offers images only.
     */
    private int chooseMode = PictureMimeType.ofImage();
    /**
     * Request code for the gallery; onActivityResult replaces the photo list only when this code
     * returns RESULT_OK.
     */
    int REQUEST_CODE_CHOOSE = 1010;
    /**
     * Relative action name that task_upload posts the picture parts to.
     */
    private String UPLOAD_URL = "Inter_receiveFile.action";
    private List<LocalMedia> selectList = new ArrayList<>();
    private List<LocalMedia> selectList_video = new ArrayList<>();
    /**
     * Used both as the gallery's selection limit and as the grid's limit.
     */
    private int maxSelectNum = 3;
    private GridImageAdapter adapter;

    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            // The current selectList is passed as the preselection, and the result replaces the
            // whole list. At least one and at most maxSelectNum images can be chosen, and
            // compression is on.
            PictureSelector.create(Edit_order.this)
                    .openGallery(chooseMode)
                    .theme(themeId)
                    .maxSelectNum(maxSelectNum)
                    .minSelectNum(1)// 最小选择数量
                    .selectionMode(PictureConfig.MULTIPLE)
                    .previewImage(true)
                    .previewVideo(false)
                    .enablePreviewAudio(false) // 是否可播放音频
                    .isCamera(true)
                    .enableCrop(false)
                    .compress(true)
                    .cropCompressQuality(50)// 裁剪压缩质量
                    .minimumCompressSize(100)// 小于100kb的图片不压缩
                    .glideOverride(160, 160)
                    .videoMaxSecond(15)
                    .videoMinSecond(1)
                    .recordVideoSecond(15)
                    .previewEggs(false)
                    .withAspectRatio(1, 1)
                    .hideBottomControls(true)
                    .isGif(false)
                    .freeStyleCropEnabled(true)
                    .circleDimmedLayer(true)
                    .showCropFrame(false)
                    .showCropGrid(false)
                    .openClickSound(false)
                    .selectionMedia(selectList)
                    .forResult(REQUEST_CODE_CHOOSE);
        }
    };


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The adapter is given the new list object again, because selectList is replaced here
        // rather than changed in place.
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
            // 图片选择结果回调
            selectList = PictureSelector.obtainMultipleResult(data);
            adapter.setList(selectList);
            adapter.notifyDataSetChanged();
        } else if (requestCode == 1022) {

            if (data != null) {
                dbz_phone = data.getStringExtra("dbz_phone");

                dbz_companyname = data.getStringExtra("name");

                dbz_lat = data.getStringExtra("lat");
                dbz_lng = data.getStringExtra("lng");

                dbz_companyid = data.getStringExtra("company_id");

                dbz_address = data.getStringExtra("address");
                dbzLoacaltion.setText(dbz_address);
            }
        } else if (requestCode == 1023) {
            // A chosen driver shows the registered-driver rows and fills both car-type labels.
            // sj_cartype is set at the same time, so the car-type check in submit passes.
            if (data != null) {
                sjNamePhone.setVisibility(View.VISIBLE);
                chexing1Linear.setVisibility(View.VISIBLE);
                sj_name = data.getStringExtra("name");
                sj_carnumber = data.getStringExtra("carnumber");
                sj_customerid = data.getStringExtra("customerid");
                String type_name=data.getStringExtra("type_name");
                sj_cartype = data.getStringExtra("type");
                chepaihao.setText(sj_carnumber);
                sjName.setText(sj_name);
                chexing.setText(type_name);
                chexing2.setText(type_name);
            }
        } else if (requestCode == 1024) {
            if (data != null) {
                // The contact id is stored first, because getZCdata and choose_zcuser both depend
                // on it.
                zc_customerid = data.getStringExtra("id");
                zc_name = data.getStringExtra("name");
                zc_phone = data.getStringExtra("phone");
                chooseZc.setText(zc_name);
                getZCdata(zc_customerid);

            }
        }
    }

    /**
     * Loads the companies linked to a contact into company_list and opens the show_type 7 picker.
     * The list is replaced before parsing, so a false "SUCCESS" key or a parse error leaves it
     * empty.
     */
    public void getZCdata(String customer_id) {
        try {
            RxHttpUtils
                    .createApi(ApiService.class)
                    .Inter_getCompanyAllByCustomer(customer_id)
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
                            company_list = new ArrayList<Company_bean.rowsBean>();
                            try {
                                JSONObject jsonObject = new JSONObject(data);
                                if (jsonObject.getBoolean("SUCCESS")) {
                                    Gson gson = new Gson();
                                    company_bean = gson.fromJson(data, Company_bean.class);
                                    company_list.addAll(company_bean.getRows());
                                    show_type = 7;
                                    showDialog();
                                    Keyboard.jianpan(Edit_order.this);
                                    pvOptions.show();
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
     * Filled by submit just before uploadImgs and read in its success callback. Submit empties it
     * first, so paths from an earlier attempt are not added again.
     */
    String old_imgpath="";
    /**
     * Sends the local files as "file" parts, with "dbz" as the last argument. The server's msg
     * holds the stored paths, and the kept old paths are appended after a comma. For example, msg
     * "n.jpg" and old "a.jpg" give "n.jpg,a.jpg". A failure only hides the HUD.
     */
    private void uploadImgs(List<String> uploadPaths) {
        RxHttpUtils
                .createApi(ApiService.class)
                .task_upload(UPLOAD_URL, getMultipartPart("file", null, uploadPaths),"dbz")
                .compose(Transformer.<String>switchSchedulers())
                .subscribe(new StringObserver() {
                    @Override
                    protected String setTag() {
                        return "uploadImg";
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        SimpleHUD.dismiss();
                    }


                    @Override
                    protected void onSuccess(String data) {
                        SimpleHUD.dismiss();
                        Log.e("allen", "上传图片完毕: " + data);
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            if (jsonObject.getBoolean("success")) {
                                pictureurl = jsonObject.getString("msg");
                                if (old_imgpath!=null&&!old_imgpath.equals("")) {
                                    pictureurl = pictureurl+","+old_imgpath;
                                }
                                dbzCreateOrder();

                            } else {
                                MyToast.errorBig(jsonObject.getString("msg"));
                            }
                        } catch (Exception e) {

                        }
                    }
                });

    }

    /**
     * Builds form-data parts. Every value in paramsMap is cast to String, so other types would
     * throw. Each path goes through BitmapUtil.compressImage, and the file at the path it returns
     * is what gets sent, under its own file name.
     */
    private List<MultipartBody.Part> getMultipartPart(String fileName, Map<String, Object> paramsMap, List<String> filePaths) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        //传递map里面的参数
        if (paramsMap != null) {
            for (String key : paramsMap.keySet()) {
                builder.addFormDataPart(key, (String) paramsMap.get(key));
            }
        }
        for (int i = 0; i < filePaths.size(); i++) {
            //图片路径压缩
            File file = new File(BitmapUtil.compressImage(filePaths.get(i)));
            RequestBody imageBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            //Map里面的key,图片路径名,body
            builder.addFormDataPart(fileName, file.getName(), imageBody);
        }
        List<MultipartBody.Part> parts = builder.build().parts();
        return parts;

    }

    public void dbzCreateOrder() {
        // The user's name and id come from preferences, not from the order.
        String name = PreferenceUtils.getPrefString(this, "name", "");
        String user_id = PreferenceUtils.getPrefString(this, "id", "");
        // The percentage is read from its view, which setBean and the show_type 6 and 7 listeners
        // keep in step with percentages.
        String zc_customer_percentage = percentage.getText().toString();
        try {
            // Free-text values go through B64.getBase64 while ids, phones, codes, coordinates,
            // counts and pictureurl go as they are. The argument order must match the
            // Inter_dbzUpdateOrder signature.
            RxHttpUtils
                    .createApi(ApiService.class)
                    .Inter_dbzUpdateOrder(id,"1",user_id,
                            B64.getBase64(info), B64.getBase64(name), dbz_phone, dbz_goodstype, dbz_packagecount, dbz_weight,
                            dbz_begindate, B64.getBase64(dbz_title), dbz_companyid, B64.getBase64(dbz_companyname), dbz_lat, dbz_lng,
                            B64.getBase64(dbz_address), pictureurl, sj_customerid, B64.getBase64(sj_name), sj_phone, sj_cartype, B64.getBase64(sj_carnumber), sj_paytype,
                            sj_chargetype, sj_charge, zc_customerid, B64.getBase64(zc_name), zc_phone, zc_companyid, B64.getBase64(zc_companyname), zc_lat, zc_lng,
                            B64.getBase64(zc_address), B64.getBase64(dbz_remark), zc_customer_percentage)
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
                                // On success the "android.intent.action.updata_zw2" local
                                // broadcast lets other screens react before this one closes. A
                                // false flag shows the server's msg and keeps the form open.
                                if (jsonObject.getBoolean("success")) {
                                    MyToast.successBig(jsonObject.getString("msg"));
                                    try {
                                        Intent intent = new Intent("android.intent.action.updata_zw2");
                                        LocalBroadcastManager.getInstance(Edit_order.this).sendBroadcast(intent);
                                        finish();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    finish();

                                } else {
                                    MyToast.successBig(jsonObject.getString("msg"));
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
