/*
 * Drives a shipping-order form: the user fills goods fields, picks an unloading location, a
 * receiving company and contact, a driver in car mode, and charges, attaches photos, then submits.
 * On first creation it fires three independent requests for the company list, car types and goods
 * types, whose replies fill the fields that the later pickers and the goods-type chip row read.
 * Other screens are launched for results under codes 1022, 1023 and 1024, and the media pickers
 * under 188 and 189; onActivityResult writes their extras into the shared string fields.
 * Submitting validates the fields for the current mode and uploads the photos. Only when the
 * upload reply carries a picture address is the order request sent, and its success resets the
 * form and starts Min_order. One OptionsPickerView is rebuilt on each use, and show_type selects
 * both the list it shows and the fields its selection writes.
 */
package dratenia.android.com.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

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
import com.zhihu.matisse.Matisse;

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
import dratenia.android.com.activity.authentication.Company_adapter;
import dratenia.android.com.activity.authentication.Company_bean;
import dratenia.android.com.activity.choose.Choose_SJ;
import dratenia.android.com.activity.min_order.Min_order;
import dratenia.android.com.adapter.GridImageAdapter;
import dratenia.android.com.bean.Car_type_bean;
import dratenia.android.com.bean.Choose_SJ_bean;
import dratenia.android.com.bean.GetZclist_Bean;
import dratenia.android.com.bean.Inter_zcGetCustomer_Bean;
import dratenia.android.com.bean.Zhi_type_bean;
import dratenia.android.com.datepicker.DatePickerDialog;
import dratenia.android.com.datepicker.DateUtil;
import dratenia.android.com.fragment.choose_type.MyAdapter;
import dratenia.android.com.fragment.choose_type.OnClickRecyclerListner;
import dratenia.android.com.photo.FullyGridLayoutManager;
import dratenia.android.com.toasty.MyToast;
import dratenia.android.com.url.ApiService;
import dratenia.android.com.util.B64;
import dratenia.android.com.util.Keyboard;
import dratenia.android.com.util.PreferenceUtils;
import dratenia.android.com.util.SimpleHUD;
import dratenia.android.com.util.Util;
import dratenia.android.com.view.Dialog_cancel_ok;

/**
 * Fragment holding all order state in its own fields. The string fields are what the requests
 * send, so a view's text and its matching field can differ until submit copies one into the other.
 */
public class Deliver_goods_Fragment extends Fragment {

    @BindView(R.id.percentage)
    TextView percentage;
    @BindView(R.id.input_name)
    EditText inputName;
    @BindView(R.id.input_number)
    EditText inputNumber;
    @BindView(R.id.no_data_linear)
    LinearLayout noDataLinear;
    @BindView(R.id.sj_name)
    TextView sjName;
    @BindView(R.id.chepaihao)
    TextView chepaihao;
    @BindView(R.id.sj_name_phone)
    LinearLayout sjNamePhone;
    @BindView(R.id.chexing1_linear)
    LinearLayout chexing1Linear;
    /**
     * Grid adapter for the photo list. It is given selectList and must be given the new list again
     * whenever selectList is reassigned, as on result code 188.
     */
    private GridImageAdapter adapter;
    private GridImageAdapter adapter_video;
    @BindView(R.id.create_template)
    Button createTemplate;
    @BindView(R.id.cart_type_img2)
    ImageView cartTypeImg2;
    @BindView(R.id.cart_type_linear2)
    LinearLayout cartTypeLinear2;
    @BindView(R.id.sj_type2)
    LinearLayout sjType2;
    @BindView(R.id.sj_type1)
    LinearLayout sjType1;
    @BindView(R.id.cart_type_img1)
    ImageView cartTypeImg1;
    @BindView(R.id.cart_type_linear1)
    LinearLayout cartTypeLinear1;
    @BindView(R.id.lxrname)
    TextView lxrname;
    @BindView(R.id.relist)
    RecyclerView relist;
    @BindView(R.id.go_choose_sj)
    TextView goChooseSj;
    @BindView(R.id.sj_phone)
    EditText sjPhone;
    @BindView(R.id.chexing2)
    TextView chexing2;
    @BindView(R.id.yunfei)
    TextView yunfei;
    @BindView(R.id.yunfei2)
    TextView yunfei2;
    @BindView(R.id.yunfei_number)
    EditText yunfeiNumber;
    @BindView(R.id.yunfei_number2)
    EditText yunfeiNumber2;
    @BindView(R.id.fufei)
    TextView fufei;
    @BindView(R.id.chexing)
    TextView chexing;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.title)
    EditText title;
    @BindView(R.id.packagecount)
    EditText packagecount;
    @BindView(R.id.dbz_weight)
    EditText dbzWeight;
    @BindView(R.id.dbz_begindate)
    TextView dbzBegindate;
    @BindView(R.id.choose_zc)
    TextView chooseZc;
    @BindView(R.id.choose_zcuser)
    TextView chooseZcuser;
    @BindView(R.id.dbz_loacaltion)
    TextView dbzLoacaltion;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.dbz_remark)
    EditText dbzRemark;
    @BindView(R.id.register_end_button)
    Button registerEndButton;
    Unbinder unbinder;
    private RecyclerView recyclerView;
    private RecyclerView recycler_video;
    /**
     * Root view kept across onDestroyView and onCreateView, so a recreated view keeps its typed
     * text, and initView with its network loads runs only once per fragment instance.
     */
    View view;
    int REQUEST_CODE_CHOOSE = 1010;
    private ArrayList<String> selectList2 = new ArrayList<>();
    private List<Uri> selectList_uri = new ArrayList<>();
    /**
     * Date picked in showDateDialog as year-month-day text. It stays empty until a date is chosen,
     * and both submit paths treat empty as no date.
     */
    private String time = "";
    MyAdapter myAdapter;
    private String UPLOAD_URL = "Inter_receiveFile.action";
    /**
     * Replaced by a new picker each time showDialog runs, so callers show it only after calling
     * showDialog, which is when its list and listener match show_type.
     */
    OptionsPickerView pvOptions;
    String company_id = "";
    String address = "";
    private Integer selectDay = 0;
    /**
     * Labels of the picker now shown. The select listener reads the chosen label from this field
     * by index, so it has to keep matching the open picker until the user confirms.
     */
    private ArrayList<String> day_list = new ArrayList<>();
    /**
     * True for car mode, where driver and pay type are checked and the charge comes from
     * yunfeiNumber. False for the other mode, which reads yunfeiNumber2 instead.
     */
    boolean is_car = false;
    /**
     * Picker mode read by showDialog and by the select listener: 1 and 2 car type, 3 and 4 charge
     * type, 5 pay type, 6 company from getZclist_bean, 7 company from company_list.
     */
    int show_type = 1;
    //司机参数
    String sj_name, sj_customerid, sj_carnumber, sj_cartype = "", sj_paytype = "2", sj_chargetype = "1", sj_charge = "", sj_phone;
    /**
     * Picture address taken from the upload reply's "msg". It stays null until an upload succeeds,
     * and the template request sends whatever value it holds at that moment.
     */
    String pictureurl;
    /**
     * Starts as "1" and is replaced by the first row id once the goods-type dictionary reply
     * arrives, then by whichever chip the user taps.
     */
    String dbz_companyname, dbz_phone, dbz_goodstype = "1";//货物类型ID
    String dbz_packagecount;//总件数
    String dbz_weight;//重量
    String dbz_begindate;//出发日期
    String dbz_title;//标题
    String dbz_lat;//卸货城市纬度
    String dbz_lng;//卸货城市经度
    String dbz_address;//卸货地详细地址
    String dbz_picture;//运单图片
    String dbz_remark;//底层备注
    //装车
    String zc_companyname, zc_lat, zc_lng, zc_address, percentages;
    /**
     * Empty until a company is picked in picker mode 6 or 7, or a contact returns under code 1024.
     * Both submit paths refuse to send while either is empty, and mode 6 empties zc_customerid
     * again.
     */
    String zc_companyid = "", zc_customerid = "";
    String zc_phone;
    String zc_name;
    /**
     * Info text of the chosen company_list row. It is shown in lxrname and passed through
     * B64.getBase64 as the third argument of both order requests.
     */
    String info;
    /**
     * Read from the arguments in onCreateView and only logged there.
     */
    int site_length;

    /**
     * Reads site_length, then either reuses the cached root view or inflates it once. Both
     * branches rebind ButterKnife, because onDestroyView unbinds the views.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        Bundle arguments = getArguments();
        if (arguments != null) {//从arguments里面取出数据
            site_length = arguments.getInt("site_length");
            Log.e("site_length:", "" + site_length);
        }
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // A reused view may still be attached to the previous container. It is detached first,
        // because adding a view that already has a parent throws IllegalStateException.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
            unbinder = ButterKnife.bind(this, view);

        } else {
            // First creation: inflate with no parent, bind, then run initView once. Later
            // recreations take the branch above and skip initView.
            view = LayoutInflater.from(getActivity()).inflate(R.layout.deliver_goods_fragment, null);
            unbinder = ButterKnife.bind(this, view);
            initView(view);
        }

        return view;
    }

    /**
     * Style for both media pickers. The add listeners are field initializers, but they read this
     * value only when clicked, which is after initView has set it.
     */
    private int themeId;

    /**
     * Sets up both media grids, starts the three loads and puts the form into the non-car mode. It
     * runs only on first inflation from onCreateView.
     */
    public void initView(View view) {
        themeId = R.style.picture_default_style2;
        // These labels match the field defaults. In the picker listener "包车" means charge type "1"
        // and "自付" means pay type "2", so the form shows the values it would send.
        yunfei.setText("包车");
        yunfei2.setText("包车");
        fufei.setText("自付");
        data_type = new ArrayList<>();
        pvOptions = new OptionsPickerView(getActivity());

        //图片选择器
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler);
        recycler_video = (RecyclerView) view.findViewById(R.id.recycler_video);
        FullyGridLayoutManager manager = new FullyGridLayoutManager(getActivity(), 3, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        // Three-column image grid tied to selectList. Its add button opens the image picker, which
        // returns under code 188 with at most maxSelectNum items.
        adapter = new GridImageAdapter(getActivity(), onAddPicClickListener);
        adapter.setList(selectList);
        adapter.setSelectMax(maxSelectNum);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                LocalMedia media = selectList.get(position);
                String pictureType = media.getPictureType();
                // Any media type other than the three cases falls through the switch, and nothing
                // opens.
                int mediaType = PictureMimeType.pictureToVideo(pictureType);
                switch (mediaType) {
                    case 1:
                        // 预览图片
                        PictureSelector.create(Deliver_goods_Fragment.this).externalPicturePreview(position, selectList);
                        break;
                    case 2:
                        // 预览视频
                        PictureSelector.create(Deliver_goods_Fragment.this).externalPictureVideo(media.getPath());
                        break;
                    case 3:
                        // 预览音频
                        PictureSelector.create(Deliver_goods_Fragment.this).externalPictureAudio(media.getPath());
                        break;
                }
            }
        });
        // Second grid, for a single video. It lists selectList_video, is capped by
        // maxSelectNum_video, and its add button returns under code 189.
        FullyGridLayoutManager manager_video = new FullyGridLayoutManager(getActivity(), 3, GridLayoutManager.VERTICAL, false);
        recycler_video.setLayoutManager(manager_video);
        adapter_video = new GridImageAdapter(getActivity(), onAddPicClickListener_video);
        adapter_video.setList(selectList_video);
        adapter_video.setSelectMax(maxSelectNum_video);
        recycler_video.setAdapter(adapter_video);
        adapter_video.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                LocalMedia media = selectList_video.get(position);
                String pictureType = media.getPictureType();
                int mediaType = PictureMimeType.pictureToVideo(pictureType);
                switch (mediaType) {
                    case 1:
                        // 预览图片
                        PictureSelector.create(Deliver_goods_Fragment.this).externalPicturePreview(position, selectList);
                        break;
                    case 2:
                        // 预览视频
                        PictureSelector.create(Deliver_goods_Fragment.this).externalPictureVideo(media.getPath());
                        break;
                    case 3:
                        // 预览音频
                        PictureSelector.create(Deliver_goods_Fragment.this).externalPictureAudio(media.getPath());
                        break;
                }
            }
        });
        // The three requests run independently. Their replies fill getZclist_bean, car_type_bean
        // and the goods-type chips, and until each reply lands the pickers that read it have
        // nothing to show or return early.
        Inter_getZcList();
        Inter_getSysDictionary();
        Inter_getSysDictionary_type();
        //默认零担
        is_car = false;
        // Same reset as the cart_type_linear2 click. The driver fields and views are emptied, and
        // the manual-entry block and the picked-driver rows are hidden.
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
        sj_name = "";
        sj_customerid = "";
        sj_carnumber = "";
        sj_cartype = "";
        chexing2.setText("");
    }

    /**
     * Routes each result by request code. 188 and 189 replace the picked media lists, 200 clears
     * the goods fields and photos, 1022 fills the unloading unit, 1023 the picked driver and 1024
     * the factory contact. Codes 188 and 189 need RESULT_OK; the others only need non-null data.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // obtainMultipleResult returns a new list, so the field is reassigned and handed to the
        // adapter again. Without setList the adapter would keep drawing the old list object.
        if (requestCode == 188 && resultCode == Activity.RESULT_OK) {
            selectList = PictureSelector.obtainMultipleResult(data);
            adapter.setList(selectList);
            adapter.notifyDataSetChanged();
            Log.e("OnActivityResult1 ", selectList.size() + "___");
            Log.e("OnActivityResult1 ", String.valueOf(Matisse.obtainOriginalState(data)));
        } else if (requestCode == 189 && resultCode == Activity.RESULT_OK) {
            // Same handling as code 188, for the single-video grid.
            selectList_video = PictureSelector.obtainMultipleResult(data);
            adapter_video.setList(selectList_video);
            adapter_video.notifyDataSetChanged();
        } else if (requestCode == 200) {
            // Whether the "clean" extra is true or false, any non-null data clears the title,
            // count, weight, date label, remark, location label and photos. The extra is only
            // logged.
            if (data != null) {
                boolean clean = data.getBooleanExtra("clean", false);
                Log.e("clean:", "" + clean);
                title.setText("");
                packagecount.setText("");
                dbzWeight.setText("");
                dbzBegindate.setText("");
                dbzRemark.setText("");

                // This stored address is overwritten by the location label text at the next submit
                // or template save.
                dbz_loacaltion = PreferenceUtils.getPrefString(getActivity(), "address", "");
                dbzLoacaltion.setText("");
                try {
                    selectList.clear();
                } catch (Exception e) {

                }
                adapter.notifyDataSetChanged();
            }
        } else if (requestCode == 1022) {
            // Extras from Inter_getCompanyByCustomer, started with tag "1". dbz_lat is what both
            // submit paths check, and dbz_address is shown in the location label.
            if (data != null) {
                dbz_phone = data.getStringExtra("dbz_phone");
                dbz_companyname = data.getStringExtra("name");
                dbz_lat = data.getStringExtra("lat");
                dbz_lng = data.getStringExtra("lng");
                // Defaults to "" in its declaration near the class end, and is sent as it stands
                // in both order requests.
                dbz_companyid = data.getStringExtra("company_id");
                dbz_address = data.getStringExtra("address");
                dbzLoacaltion.setText(dbz_address);
            }
        } else if (requestCode == 1023) {
            if (data != null) {
                // Extras from Choose_SJ. The picked-driver rows become visible, both car-type
                // labels show type_name, and sj_cartype holds the id sent with the order.
                sjNamePhone.setVisibility(View.VISIBLE);
                chexing1Linear.setVisibility(View.VISIBLE);
                sj_name = data.getStringExtra("name");
                sj_carnumber = data.getStringExtra("carnumber");
                sj_customerid = data.getStringExtra("customerid");
                String type_name = data.getStringExtra("type_name");
                sj_cartype = data.getStringExtra("type");
                chepaihao.setText(sj_carnumber);
                sjName.setText(sj_name);
                chexing.setText(type_name);
                chexing2.setText(type_name);

            }
        } else if (requestCode == 1024) {
            if (data != null) {
                // Extras from Act_contacts_list. After the contact is stored, getZCdata loads that
                // customer's companies and opens picker mode 7 if the reply succeeds.
                zc_customerid = data.getStringExtra("id");
                zc_name = data.getStringExtra("name");
                zc_phone = data.getStringExtra("phone");
                chooseZc.setText(zc_name);
                getZCdata(zc_customerid);
            }
        }

    }

    /**
     * 碎片实例化，并传递数据
     */
    public static Deliver_goods_Fragment newInstance(int content) {
        // The int travels under "site_length", the key that onCreateView reads back.
        Bundle bundle = new Bundle();
        bundle.putInt("site_length", content);
        Deliver_goods_Fragment fragment = new Deliver_goods_Fragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * One handler for all the listed controls. A click inside the Util.isFastDoubleClick window is
     * dropped, and each validation failure toasts and leaves the switch through break, so nothing
     * is sent.
     */
    @OnClick({R.id.go_choose_sj, R.id.register_end_button, R.id.dbz_begindate, R.id.dbz_loacaltion, R.id.choose_zc
            , R.id.choose_zcuser, R.id.cart_type_linear1, R.id.cart_type_linear2, R.id.chexing, R.id.yunfei, R.id.fufei, R.id.chexing2, R.id.yunfei2, R.id.create_template})
    public void onViewClicked(View view) {
        if (Util.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.go_choose_sj:
                String sj_phone_input = sjPhone.getText().toString();
                // Checks the EditText's character count, not the trimmed text. Exactly 11
                // characters start the lookup with type "s", whose reply opens either Choose_SJ or
                // the manual-entry dialog.
                if (sjPhone.length() == 11) {
                    //检测联系人是否已经存在
                    Inter_getContactByPhoneOrName(sj_phone_input, "s");
                } else {
                    MyToast.errorBig("手机格式不正确");
                }

                break;
            // Copies the form into the order fields and validates them for the current mode. When
            // every check passes it shows the HUD and starts the photo upload; the order itself is
            // sent only from the upload reply.
            case R.id.register_end_button:
                //纸车参数
                dbz_title = title.getText().toString().trim();
                dbz_packagecount = packagecount.getText().toString().trim();//总件数
                dbz_weight = dbzWeight.getText().toString().trim();//重量
                // The field time, not the date label, is what gets checked and sent, and only the
                // date dialog sets it.
                dbz_begindate = time;//出发日期
                dbz_remark = dbzRemark.getText().toString().trim();//备注
                dbz_loacaltion = dbzLoacaltion.getText().toString().trim();
                sj_charge = yunfeiNumber.getText().toString().trim();
                sj_phone = sjPhone.getText().toString().trim();

                //司机参数
                if (is_car) {
                    // Car-mode checks run in this order and stop at the first failure. For
                    // example, count "10" with an empty weight toasts the weight message and sends
                    // nothing.
                    if (dbz_packagecount.length() <= 0) {
                        MyToast.errorBig(R.string.fail_packagecount);
                        break;
                    }
                    if (dbz_weight.length() <= 0) {
                        MyToast.errorBig("总重量未填写");
                        break;
                    }
                    if (dbz_begindate.length() <= 0) {
                        MyToast.errorBig("发货日期未选择");
                        break;
                    }
                    if (dbz_lat == null || dbz_lat.length() <= 0) {
                        MyToast.errorBig("请选择单位");
                        break;
                    }
                    if (zc_companyid == null || zc_companyid.length() <= 0) {
                        MyToast.errorBig("请选择接货厂家");
                        break;
                    }
                    if (zc_customerid == null || zc_customerid.length() <= 0) {
                        MyToast.errorBig("请选择到厂报货主");
                        break;
                    }

                    if (sj_phone.length() != 11) {
                        MyToast.errorBig("司机电话格式错误");
                        break;
                    }

                    // choose_sj_bean is whatever the last driver lookup stored. With no rows, or
                    // no lookup yet, the typed name and plate are used and the customer id is
                    // blanked. With rows, a driver must have been picked through Choose_SJ so that
                    // sj_customerid is set.
                    if (choose_sj_bean == null || choose_sj_bean.getRows() == null || choose_sj_bean.getRows().size() <= 0) {
                        sj_data = false;
                        sj_name = inputName.getText().toString();
                        sj_carnumber = inputNumber.getText().toString();
                        sj_customerid = "";
                    } else {
                        sj_data = true;
                    }
                    if (sj_data) {
                        if (sj_customerid == null || sj_customerid.length() <= 0) {
                            MyToast.errorBig("司机未选择");
                            break;
                        }
                    } else {
                        if (sj_name == null || sj_name.length() <= 0) {
                            MyToast.errorBig("司机姓名未输入");
                            break;
                        }

                        if (sj_carnumber == null || sj_carnumber.length() <= 0) {
                            MyToast.errorBig("车牌号未录入");
                            break;
                        }
                    }
                    if (sj_chargetype == null || sj_chargetype.length() <= 0) {
                        MyToast.errorBig("运费类型未选择");
                        break;
                    }

                    if (sj_paytype == null || sj_paytype.length() <= 0) {
                        MyToast.errorBig("垫付方式未选择");
                        break;
                    }

                    if (sj_charge == null || sj_charge.length() <= 0) {
                        MyToast.errorBig("运费未输入");
                        break;
                    }

                    // At least one photo is required. The local paths are collected and uploaded,
                    // and dbzCreateOrder runs from the upload reply.
                    if (selectList.size() > 0) {
                        SimpleHUD.showLoadingMessage(getActivity(), "正在提交", true);
                        List<String> list = new ArrayList<>();
                        for (int p = 0; p < selectList.size(); p++) {
                            list.add(selectList.get(p).getPath());
                        }
                        uploadImgs(list);
                    } else {
                        MyToast.errorBig(R.string.fail_photo);
                    }
                } else {
                    // The non-car mode reads its charge from the second input, replacing the value
                    // read above. It skips the driver, phone and pay type checks.
                    sj_charge = yunfeiNumber2.getText().toString().trim();
                    // Non-car checks, in order: count, weight, date, location, company, contact,
                    // charge, charge type.
                    if (dbz_packagecount.length() <= 0) {
                        MyToast.errorBig(R.string.fail_packagecount);
                        break;
                    }
                    if (dbz_weight.length() <= 0) {
                        MyToast.errorBig("总货重未填写");
                        break;
                    }
                    if (dbz_begindate.length() <= 0) {
                        MyToast.errorBig("发货日期未选择");
                        break;
                    }
                    if (dbz_lat == null || dbz_lat.length() <= 0) {
                        MyToast.errorBig(R.string.fail_location);
                        break;
                    }
                    if (zc_companyid == null || zc_companyid.equals("")) {
                        MyToast.errorBig("请选接货厂家");
                        break;
                    }
                    if (zc_customerid == null || zc_customerid.equals("")) {
                        MyToast.errorBig("请选择纸厂联系人");
                        break;
                    }
                    if (sj_charge == null || sj_charge.length() <= 0) {
                        MyToast.errorBig("运费未输入");
                        break;
                    }
                    if (sj_chargetype == null || sj_chargetype.length() <= 0) {
                        MyToast.errorBig("运费类型未选择");
                        break;
                    }
                    // Same photo rule and upload path as in car mode.
                    if (selectList.size() > 0) {
                        SimpleHUD.showLoadingMessage(getActivity(), "正在提交", true);
                        List<String> list = new ArrayList<>();
                        for (int p = 0; p < selectList.size(); p++) {
                            list.add(selectList.get(p).getPath());
                        }
                        uploadImgs(list);
                    } else {
                        MyToast.errorBig(R.string.fail_photo);
                    }
                }
                break;
            case R.id.dbz_begindate:
                // Opens the date dialog preset to today. The selection lands in time and in the
                // date label.
                showDateDialog(DateUtil.getDateForString(DateUtil.getYear() + "-" + DateUtil.getMonth() + "-" + DateUtil.getDay()));
                break;
            case R.id.dbz_loacaltion:
                // The result comes back under code 1022 with the unloading unit's name, phone,
                // coordinates, id and address.
                startActivityForResult(new Intent(getActivity(), Inter_getCompanyByCustomer.class).putExtra("tag", "1"), 1022);
                break;

            // The result comes back under code 1024 and then triggers the company load for that
            // contact.
            case R.id.choose_zc:
                //到厂报货主（职责人）
                startActivityForResult(new Intent(getActivity(), Act_contacts_list.class).putExtra("tag", "1"), 1024);
                break;
            case R.id.choose_zcuser:
                // Needs a contact from code 1024 first; without one, the click does nothing. With
                // an empty company_list it toasts instead of opening picker mode 7.
                if (zc_customerid != null && !zc_customerid.equals("")) {
                    if (company_list.size() > 0) {
                        show_type = 7;
                        showDialog();
                        Keyboard.jianpan(getActivity());
                        pvOptions.show();
                    } else {
                        MyToast.errorBig("没有接货厂家可以选择");
                    }
                }

                break;
            // Switches to car mode and empties the other mode's charge input. The driver fields
            // are kept.
            case R.id.cart_type_linear1:
                is_car = true;
                sjType1.setVisibility(View.VISIBLE);
                sjType2.setVisibility(View.GONE);
                cartTypeImg1.setImageResource(R.mipmap.ic_on);
                cartTypeImg2.setImageResource(R.mipmap.ic_off);
                yunfeiNumber2.setText("");
                break;
            // Switches to the non-car mode and clears every driver field and view, so a later
            // switch back to car mode starts with no driver.
            case R.id.cart_type_linear2:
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
                sj_name = "";
                sj_customerid = "";
                sj_carnumber = "";
                sj_cartype = "";
                chexing2.setText("");
                break;
            case R.id.chexing:
                // car_type_bean is null until the para_cartype reply arrives, so the picker stays
                // closed before then.
                if (car_type_bean == null) break;
                show_type = 1;
                showDialog();
                Keyboard.jianpan(getActivity());
                pvOptions.show();
                break;
            // Charge-type picker. Mode 3 and mode 4 (the yunfei2 click) write the same field and
            // both labels.
            case R.id.yunfei:
                show_type = 3;
                showDialog();
                Keyboard.jianpan(getActivity());
                pvOptions.show();
                break;
            case R.id.fufei:
                show_type = 5;
                showDialog();
                Keyboard.jianpan(getActivity());
                pvOptions.show();
                break;
            case R.id.chexing2:
                if (car_type_bean == null) break;
                show_type = 2;
                showDialog();
                Keyboard.jianpan(getActivity());
                pvOptions.show();
                break;
            case R.id.yunfei2:
                show_type = 4;
                showDialog();
                Keyboard.jianpan(getActivity());
                pvOptions.show();
                break;
            // Copies the same fields as submit without any validation and sends the template
            // request. pictureurl is not refreshed here, so it holds the last uploaded address or
            // null.
            case R.id.create_template:
                //纸车参数
                dbz_title = title.getText().toString().trim();
                dbz_packagecount = packagecount.getText().toString().trim();//总件数
                dbz_weight = dbzWeight.getText().toString().trim();//重量
                dbz_begindate = time;//出发日期
                dbz_remark = dbzRemark.getText().toString().trim();//备注
                dbz_loacaltion = dbzLoacaltion.getText().toString().trim();
                sj_phone = sjPhone.getText().toString().trim();
                // The charge input depends on the mode, as in submit.
                if (is_car) {
                    sj_charge = yunfeiNumber.getText().toString().trim();
                } else {
                    sj_charge = yunfeiNumber2.getText().toString().trim();
                }

                dbzCreateOrderTemplate();
                break;
        }
    }

    /**
     * Builds a fresh picker for the current show_type. It fills day_list from a fixed pair or a
     * loaded list, then sets the title and the listener. pvOptions is replaced here, so callers
     * show it only after this call.
     */
    public void showDialog() {
        day_list.clear();
        pvOptions = new OptionsPickerView(getActivity());
        // Mode 1 takes the outer else, mode 2 the inner else, and every other mode goes through
        // the chain below.
        if (show_type != 1) {
            if (show_type != 2) {
                if (show_type == 3) {
                    //运费类型
                    day_list = new ArrayList<>();
                    day_list.add("包车");
                    day_list.add("按吨");
                    pvOptions.setTitle("选择运费");
                } else if (show_type == 4) {
                    day_list = new ArrayList<>();
                    day_list.add("包车");
                    day_list.add("按吨");
                    pvOptions.setTitle("选择运费");
                } else if (show_type == 5) {
                    //垫付
                    day_list = new ArrayList<>();
                    day_list.add("自付");
                    day_list.add("垫付");
                    pvOptions.setTitle("垫付方式");
                } else if (show_type == 6) {
                    // Mode 6 lists the getZclist_bean rows by name. If the rows are null, a reload
                    // starts and this picker opens with an empty list.
                    day_list = new ArrayList<>();
                    //停靠纸厂
                    if (getZclist_bean.getRows() != null) {
                        for (int i = 0; i < getZclist_bean.getRows().size(); i++) {
                            day_list.add(getZclist_bean.getRows().get(i).getName());
                        }
                    } else {
                        //重试获取数据
                        Inter_getZcList();
                    }
                    pvOptions.setTitle("纸厂");
                } else if (show_type == 7) {
                    //当前纸厂有多个接货仓库 让选择哪个仓库的联系人
                    day_list = new ArrayList<>();

                    // Labels come from company_list in order, so the picked index addresses the
                    // same row in the listener.
                    for (int i = 0; i < company_list.size(); i++) {
                        day_list.add(company_list.get(i).getName());
                    }
                    pvOptions.setTitle("接货厂家");


                }
            } else {
                //车辆2
                for (int i = 0; i < car_type_bean.getRows().size(); i++) {
                    // Both car-type modes list the car_type_bean rows by name in order, and the
                    // listener maps the index back to that row's id.
                    day_list.add(car_type_bean.getRows().get(i).getName());
                }
                pvOptions.setTitle("选择车类型");
            }
        } else {
            //车类型
            for (int i = 0; i < car_type_bean.getRows().size(); i++) {
                day_list.add(car_type_bean.getRows().get(i).getName());
            }
            pvOptions.setTitle("选择车类型");
        }
        pvOptions.setPicker(day_list);
        pvOptions.setLabels("");
        pvOptions.setCancelable(true);
        pvOptions.setCyclic(false);
        // Opens on the first entry, so a picker confirmed without scrolling picks index 0.
        pvOptions.setSelectOptions(0, 0, 0);//初始位置
        // The listener reads show_type and day_list when the user confirms, not when it is built,
        // so those fields must still match this picker at that time.
        pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3) {
                // options1 indexes day_list, which was built in the order of the source rows, so
                // the same index reads that row's id or fields.
                String option = day_list.get(options1);
                if (show_type == 1) {
                    chexing.setText(option);
                    sj_cartype = car_type_bean.getRows().get(options1).getId();
                } else if (show_type == 2) {
                    chexing2.setText(option);
                    sj_cartype = car_type_bean.getRows().get(options1).getId();
                } else if (show_type == 3) {
                    yunfei.setText(option);
                    yunfei2.setText(option);
                    // Maps the label to the code sent as sj_chargetype: "包车" gives "1" and any
                    // other label gives "2". For example, index 1 ("按吨") sends "2". Both mode
                    // labels are updated.
                    if (option.equals("包车")) {
                        sj_chargetype = "1";
                    } else {
                        sj_chargetype = "2";
                    }
                } else if (show_type == 4) {
                    yunfei.setText(option);
                    yunfei2.setText(option);
                    if (option.equals("包车")) {
                        sj_chargetype = "1";
                    } else {
                        sj_chargetype = "2";
                    }
                } else if (show_type == 5) {
                    fufei.setText(option);
                    // "自付" gives pay type "2" and the other label gives "1". The field default "2"
                    // matches the initial label.
                    if (option.equals("自付")) {
                        sj_paytype = "2";
                    } else {
                        sj_paytype = "1";
                    }
                } else if (show_type == 6) {
                    //当这个选项被点击后，要拿到他的对应id。备用
                    zc_companyid = getZclist_bean.getRows().get(options1).getId();
                    // Mode 6 copies the row's company data, then starts Inter_zcGetCustomer for
                    // it. It also empties the contact fields and the percentage, name and user
                    // labels.
                    zc_companyname = getZclist_bean.getRows().get(options1).getName();
                    zc_lat = getZclist_bean.getRows().get(options1).getLat();
                    zc_lng = getZclist_bean.getRows().get(options1).getLng();
                    zc_address = getZclist_bean.getRows().get(options1).getAddress();
                    chooseZc.setText(option);

                    //重新获取装车人员
                    Inter_zcGetCustomer(zc_companyid);
                    //把厂家和联系人ID清空
                    zc_customerid = "";
                    zc_name = "";
                    zc_phone = "";
                    percentages = "";
                    percentage.setText(percentages);
                    lxrname.setText("");
                    chooseZcuser.setText("");
                } else if (show_type == 7) {
                    // Mode 7 copies the chosen company_list row, including its percentage and
                    // info. The percentage label's text is what dbzCreateOrder sends as its last
                    // argument.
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
     * Views of the no-driver dialog built in no_sj_phone.
     */
    TextView dialog_title, dialog_cancel, dialog_btn;
    Dialog_cancel_ok dialog_cancel_ok;
    /**
     * Set from preferences on code 200 and from the location label at submit or template save.
     */
    String dbz_loacaltion;

    private Dialog timeDialog;
    private Dialog dateDialog;

    /**
     * date must hold at least three values. Each is passed minus one to the builder's year, month
     * and day setters.
     */
    private void showDateDialog(List<Integer> date) {
        DatePickerDialog.Builder mDialogBuilder = new DatePickerDialog.Builder(getActivity());
        mDialogBuilder.setOnDateSelectedListener(new DatePickerDialog.OnDateSelectedListener() {
            /**
             * 日期选择回调
             * @param dates
             */
            @Override
            public void onDateSelected(int[] dates) {
                // Month and day below 10 get a leading zero, so 3 becomes "03" and 12 stays "12".
                // The year is printed as it is with %d, and %s accepts both the Integer and the
                // String branch.
                time = String.format("%d-%s-%s", dates[0]
                        , dates[1] > 9 ? dates[1] : "0" + dates[1]
                        , dates[2] > 9 ? dates[2] : "0" + dates[2]);
                dbzBegindate.setText(time);
            }

            /**
             * 取消按钮
             */
            @Override
            public void onCancel() {

            }
        })
                .setSelectYear(date.get(0) - 1)
                .setSelectMonth(date.get(1) - 1)
                .setSelectDay(date.get(2) - 1);
        // The listener sets time and the label only on confirm. Cancel leaves the previous date in
        // place.
        dateDialog = mDialogBuilder.create();
        dateDialog.show();
    }

    /**
     * All paths go in one multipart request under the part name "file", with "dbz" as the third
     * argument. The reply must be JSON with "success" and "msg". On success "msg" holds the
     * picture address used for the order, and any other reply shows "msg" as an error. A parse
     * failure shows its message as an error after the HUD is dismissed.
     */
    private void uploadImgs(List<String> uploadPaths) {

        RxHttpUtils
                .createApi(ApiService.class)
                .task_upload(UPLOAD_URL,
                        getMultipartPart("file", null, uploadPaths), "dbz")
                .compose(Transformer.<String>switchSchedulers())
                .subscribe(new StringObserver() {
                    @Override
                    protected String setTag() {
                        return "uploadImg";
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        // A transport error only closes the HUD. No message reaches the user and
                        // no order is sent.
                        SimpleHUD.dismiss();
                    }

                    @Override
                    protected void onSuccess(String data) {
                        // The HUD closes before the order request starts, so no loading indicator
                        // covers that request.
                        SimpleHUD.dismiss();
                        Log.e("allen", "上传图片完毕: " + data);
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            boolean success = jsonObject.getBoolean("success");
                            if (success) {
                                pictureurl = jsonObject.getString("msg");
                                dbzCreateOrder();
                            } else {
                                MyToast.errorBig(jsonObject.getString("msg"));
                            }
                        } catch (Exception e) {
                            MyToast.errorBig(e.getMessage());
                        }
                    }
                });
    }

    /**
     * Sends the order with every collected field, passing the free-text fields through
     * B64.getBase64 and taking the user's name and id from preferences. It runs only from a
     * successful upload, so pictureurl is set. A success reply resets the form.
     */
    public void dbzCreateOrder() {
        Log.e("dbz_address:", "" + dbz_address);
        String personname, id;
        personname = PreferenceUtils.getPrefString(getActivity(), "name", "");
        PreferenceUtils.getPrefString(getActivity(), "customerid", "");
        id = PreferenceUtils.getPrefString(getActivity(), "id", "");
        // The percentage sent is the label text, which mode 7 fills and which mode 6 or a reset
        // empties.
        String zc_customer_percentage = percentage.getText().toString();
        try {
            // The argument order must match ApiService.Inter_dbzCreateOrder. This call and the
            // template call pass the same values in the same order, except the last one.
            RxHttpUtils.createApi(ApiService.class)
                    .Inter_dbzCreateOrder("1", id, B64.getBase64(info), B64.getBase64(personname), dbz_phone, dbz_goodstype,
                            dbz_packagecount, dbz_weight, dbz_begindate, B64.getBase64(dbz_title), dbz_companyid,
                            B64.getBase64(dbz_companyname), dbz_lat, dbz_lng, B64.getBase64(dbz_address), pictureurl, sj_customerid,
                            B64.getBase64(sj_name), sj_phone, sj_cartype, B64.getBase64(sj_carnumber), sj_paytype, sj_chargetype, sj_charge,
                            zc_customerid, B64.getBase64(zc_name), zc_phone, zc_companyid, B64.getBase64(zc_companyname),
                            zc_lat, zc_lng, B64.getBase64(zc_address), B64.getBase64(dbz_remark), zc_customer_percentage)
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
                            // On success the order state is reset, except the goods type, which
                            // stays with its highlighted chip. The form is left in car mode,
                            // whereas initView starts in the non-car mode. The charge type and pay
                            // type are emptied rather than put back to "1" and "2". The car-mode
                            // checks then need them picked again before the next submit.
                            try {
                                JSONObject jsonObject = new JSONObject(data);
                                // A reply with "success" false toasts "msg" and keeps all input,
                                // so the user can submit again.
                                if (!jsonObject.getBoolean("success")) {
                                    MyToast.errorBig(jsonObject.getString("msg"));
                                    return;
                                }
                                MyToast.successBig(jsonObject.getString("msg"));
                                time = "";
                                dbz_lat = "";
                                sj_customerid = "";
                                sj_cartype = "";
                                sj_chargetype = "";
                                sj_paytype = "";
                                sj_charge = "";
                                zc_companyid = "";
                                zc_customerid = "";

                                title.setText("");
                                percentage.setText("");
                                lxrname.setText("");
                                percentages = info = "";
                                packagecount.setText("");
                                dbzWeight.setText("");
                                dbzBegindate.setText("");
                                dbzRemark.setText("");
                                dbzLoacaltion.setText("");

                                chooseZc.setText("");
                                chooseZcuser.setText("");

                                chepaihao.setText("");
                                sjName.setText("");
                                sjPhone.setText("");
                                chexing.setText("");
                                chexing2.setText("");
                                yunfei.setText("");
                                yunfei2.setText("");
                                yunfeiNumber.setText("");
                                fufei.setText("");
                                is_car = true;
                                sjType1.setVisibility(View.VISIBLE);
                                sjType2.setVisibility(View.GONE);
                                cartTypeImg1.setImageResource(R.mipmap.ic_on);
                                cartTypeImg2.setImageResource(R.mipmap.ic_off);
                                sj_cartype = "";
                                sj_paytype = "";
                                sjNamePhone.setVisibility(View.GONE);
                                sj_name = "";
                                sj_carnumber = "";
                                inputName.setText("");
                                inputNumber.setText("");

                                // The broadcast is local to this process, so only receivers
                                // registered with LocalBroadcastManager for this action see it.
                                // Min_order is started afterwards, inside the same try.
                                try {
                                    selectList.clear();
                                    Intent intent = new Intent("android.intent.action.updata_zw2");//创建Intent
                                    LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent); //调用LocalBroadcastManager.sendBroadcast发送广播
                                    startActivity(new Intent(getActivity(), Min_order.class));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // Runs after the inner try, so the grid redraws empty even if the
                                // broadcast or the activity start throws.
                                adapter.notifyDataSetChanged();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    });
        } catch (Exception e) {

        }
    }

    /**
     * Same request as dbzCreateOrder, sent without validation or upload. The reply is only toasted
     * and the form is left as it is, and the last argument is the percentages field rather than
     * the label text.
     */
    public void dbzCreateOrderTemplate() {
        String personname, id;
        personname = PreferenceUtils.getPrefString(getActivity(), "name", "");
        id = PreferenceUtils.getPrefString(getActivity(), "id", "");
        try {
            RxHttpUtils.createApi(ApiService.class)
                    .Inter_dbzCreateOrderTemplate("1", id, B64.getBase64(info), B64.getBase64(personname), dbz_phone, dbz_goodstype,
                            dbz_packagecount, dbz_weight, dbz_begindate, B64.getBase64(dbz_title), dbz_companyid,
                            B64.getBase64(dbz_companyname), dbz_lat, dbz_lng, B64.getBase64(dbz_address), pictureurl, sj_customerid,
                            B64.getBase64(sj_name), sj_phone, sj_cartype, B64.getBase64(sj_carnumber), sj_paytype, sj_chargetype, sj_charge,
                            zc_customerid, B64.getBase64(zc_name), zc_phone, zc_companyid, B64.getBase64(zc_companyname),
                            zc_lat, zc_lng, B64.getBase64(zc_address), B64.getBase64(dbz_remark), percentages)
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
                                boolean success = jsonObject.getBoolean("success");
                                // Whether the flag is true or false, only "msg" is shown; nothing
                                // is reset.
                                if (success) {
                                    MyToast.successBig(jsonObject.getString("msg"));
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
     * 描述：把图集合转Part集合
     *
     * @param fileName  上传的参数名称
     * @param paramsMap 参数
     * @param filePaths 图片路径
     * @return List<MultipartBody.Part>
     */
    private List<MultipartBody.Part> getMultipartPart(String fileName,
                                                      Map<String, Object> paramsMap,
                                                      List<String> filePaths) {
        // Form-type multipart builder. Map entries become plain text parts ahead of the files, and
        // a null map adds none.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (paramsMap != null) {
            for (String key : paramsMap.keySet()) {
                builder.addFormDataPart(key, (String) paramsMap.get(key));
            }
        }

        // One part per path, all under the same part name, each carrying the file's own name. For
        // example, "/a/x.jpg" and "/b/y.jpg" give two "file" parts named x.jpg and y.jpg. OkHttp's
        // build() throws IllegalStateException when there are no parts, and submit only uploads
        // when at least one photo is picked.
        for (int i = 0; i < filePaths.size(); i++) {
            File file = new File(filePaths.get(i));
            // OkHttp reads the file from disk when the request body is written, so a path that no
            // longer exists fails during the upload, not here.
            RequestBody imageBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            builder.addFormDataPart(fileName, file.getName(), imageBody);
        }
        // Only the parts leave this method; the built body itself is dropped.
        List<MultipartBody.Part> parts = builder.build().parts();
        return parts;
    }

    /**
     * Loads the goods-type dictionary ("para_goodstype") and builds the chip row from it. The
     * first row becomes the default dbz_goodstype.
     */
    public void Inter_getSysDictionary_type() {
        try {
            RxHttpUtils.createApi(ApiService.class)
                    .Inter_getSysDictionary("para_goodstype")
                    .compose(Transformer.<String>switchSchedulers())
                    .subscribe(new CommonObserver<String>() {
                        // An error only closes the HUD and logs. The chip row stays unset and
                        // dbz_goodstype keeps its previous value.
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
                                // Parsing into JSONObject first means a reply that is not JSON
                                // throws here and skips the Gson mapping. The object is read again
                                // only for "msg" when there are no rows.
                                JSONObject jsonObject = new JSONObject(data);
                                Gson gson = new Gson();
                                zhi_type_bean = gson.fromJson(data, Zhi_type_bean.class);
                                // A null rows list throws into the catch. An empty one toasts
                                // "msg" and leaves dbz_goodstype at its previous value.
                                if (zhi_type_bean.getRows().size() > 0) {
                                    data_type = new ArrayList<>();
                                    dbz_goodstype = zhi_type_bean.getRows().get(0).getId();
                                    data_type.addAll(zhi_type_bean.getRows());
                                    // A single row scrolling horizontally, so the chips sit side
                                    // by side.
                                    StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL);
                                    relist.setLayoutManager(layoutManager);
                                    myAdapter = new MyAdapter(getActivity(), data_type);
                                    relist.setAdapter(myAdapter);
                                    myAdapter.setLisner(new OnClickRecyclerListner() {
                                        @Override
                                        public void onItemclick(View view, int position) {
                                            // The tapped chip becomes checked, and its row id
                                            // becomes dbz_goodstype.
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
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    });
        } catch (Exception e) {

        }
    }

    /**
     * Set by Inter_getZcList; picker mode 6 reads its rows.
     */
    private GetZclist_Bean getZclist_bean;

    /**
     * Loads the company list for the stored user id. A failure text appears only when the reply
     * parses and reports isSUCCESS false.
     */
    public void Inter_getZcList() {
        String id = PreferenceUtils.getPrefString(getActivity(), "id", "");
        Log.e("Inter_getZcList:", "" + id);
        try {
            RxHttpUtils.createApi(ApiService.class)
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
                                // This parse only checks that the reply is JSON. A non-JSON reply
                                // lands in the catch and keeps the previous getZclist_bean.
                                new JSONObject(data);
                                Gson gson = new Gson();
                                getZclist_bean = gson.fromJson(data, GetZclist_Bean.class);
                                // A false flag only toasts; the mapped bean is stored either way.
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
     * Holds the last customer list from Inter_zcGetCustomer, which decides whether picker mode 7
     * opens.
     */
    private Inter_zcGetCustomer_Bean inter_zcGetCustomer_bean;

    /**
     * Called from picker mode 6 with the chosen company id. When the reply has rows it reopens the
     * picker as mode 7, which lists company_list.
     */
    public void Inter_zcGetCustomer(String zc_companyid) {
        try {
            RxHttpUtils.createApi(ApiService.class)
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

                                // The picker opens only when the reply mapped to a non-null row
                                // list with entries; otherwise "msg" is toasted.
                                if (inter_zcGetCustomer_bean != null && inter_zcGetCustomer_bean.getRows() != null && inter_zcGetCustomer_bean.getRows().size() > 0) {
                                    //刷新选择器
                                    show_type = 7;
                                    showDialog();
                                    Keyboard.jianpan(getActivity());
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
     * Loads car types ("para_cartype") into car_type_bean, which picker modes 1 and 2 list.
     */
    public void Inter_getSysDictionary() {
        try {
            RxHttpUtils.createApi(ApiService.class)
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
                                // car_type_bean is stored even when it has no rows, so in that
                                // case the car-type click opens an empty picker.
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

    //选择的司机
    private Choose_SJ_bean choose_sj_bean;
    /**
     * Recomputed at each car-mode submit from choose_sj_bean. True means a picked driver is
     * required; false means the typed name and plate are used.
     */
    private boolean sj_data = false;

    /**
     * Looks up drivers by phone and type. A success reply stores choose_sj_bean, which later
     * decides which driver path the submit takes.
     */
    public void Inter_getContactByPhoneOrName(String phone, String type) {
        try {
            RxHttpUtils.createApi(ApiService.class)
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
                                boolean success = jsonObject.getBoolean("success");
                                if (success) {
                                    Gson gson = new Gson();
                                    // Stored before the row check, so an empty result also
                                    // replaces an earlier lookup and sends the next submit down
                                    // the typed-driver path.
                                    choose_sj_bean = gson.fromJson(data, Choose_SJ_bean.class);
                                    if (choose_sj_bean.getRows().size() > 0) {
                                        noDataLinear.setVisibility(View.GONE);
                                        // Hides the manual-entry block and lets Choose_SJ pick one
                                        // of the matches for this phone. The pick returns under
                                        // code 1023.
                                        startActivityForResult(new Intent(getActivity(), Choose_SJ.class).putExtra("phone", phone), 1023);
                                    } else {
                                        //没有司机数据 需手动输入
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

    /**
     * Dialog shown when the lookup finds no driver. Either button reveals the manual name and
     * plate inputs and hides the picked-driver rows.
     */
    public void no_sj_phone() {
        //初始化dialog_cancel_ok
        dialog_cancel_ok = new Dialog_cancel_ok(getActivity());
        // Touching outside does not close it, so the user has to press one of the two buttons.
        dialog_cancel_ok.setCanceledOnTouchOutside(false);
        //获取窗口管理器
        WindowManager windowManager = getActivity().getWindowManager();
        //获取窗口管理器对应的显示
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = dialog_cancel_ok.getWindow().getAttributes();//获取对话框当前的参数值
        // Sizes are in pixels and derived from the display width. On a 1080 px wide screen the
        // dialog is 980 by 432.
        lp.width = display.getWidth() - 100; //宽度为屏幕宽度减100
        lp.height = (int) (display.getWidth() / 2.5); //高度为屏幕宽度的1/2.5

        dialog_cancel_ok.getWindow().setAttributes(lp);
        dialog_title = (TextView) dialog_cancel_ok.getText();
        dialog_cancel = (TextView) dialog_cancel_ok.getTextbtn2();
        dialog_title.setText("没有查询到司机信息,请录入司机名称车牌号");
        dialog_btn = (TextView) dialog_cancel_ok.getTextbtn();
        dialog_btn.setText("确认");
        dialog_cancel.setText("取消");
        dialog_cancel_ok.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                noDataLinear.setVisibility(View.VISIBLE);
                sjNamePhone.setVisibility(View.GONE);
                chexing1Linear.setVisibility(View.GONE);
                dialog_cancel_ok.dismiss();
            }
        });
        // Cancel does exactly what confirm does, so either way the manual inputs are shown.
        dialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                noDataLinear.setVisibility(View.VISIBLE);
                sjNamePhone.setVisibility(View.GONE);
                chexing1Linear.setVisibility(View.GONE);
                dialog_cancel_ok.dismiss();
            }
        });
        dialog_cancel_ok.show();
    }

    /**
     * Loads every company of the chosen contact. When the reply's "SUCCESS" is true it fills
     * company_list and opens picker mode 7.
     */
    public void getZCdata(String customer_id) {
        try {
            RxHttpUtils.createApi(ApiService.class)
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
                            // The list is replaced before parsing, so a failed or unparsable reply
                            // leaves it empty, and the choose_zcuser click then toasts instead of
                            // opening the picker.
                            company_list = new ArrayList<>();
                            try {
                                JSONObject jsonObject = new JSONObject(data);
                                // This reply is read under the key "SUCCESS". A reply without it
                                // throws JSONException and ends in the catch with the list left
                                // empty.
                                boolean success = jsonObject.getBoolean("SUCCESS");
                                if (success) {
                                    Gson gson = new Gson();
                                    company_bean = gson.fromJson(data, Company_bean.class);
                                    company_list.addAll(company_bean.getRows());
                                    //弹窗选择接货厂家

                                    //刷新选择器
                                    show_type = 7;
                                    showDialog();
                                    Keyboard.jianpan(getActivity());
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
     * Null until the car-type reply arrives; the car-type clicks check this before opening a
     * picker.
     */
    private Car_type_bean car_type_bean;
    private Company_bean company_bean;
    Zhi_type_bean zhi_type_bean;

    List<Zhi_type_bean.rowsBean> data_type;

    private Company_adapter company_adapter;
    /**
     * Starts empty, so picker mode 7 is refused from the choose_zcuser click until getZCdata fills
     * it.
     */
    private List<Company_bean.rowsBean> company_list = new ArrayList<>();

    /**
     * Unloading unit id from code 1022, and "" until then.
     */
    String dbz_companyid = "";

    //选择图片、视频

    private int maxSelectNum_video = 1;
    /**
     * Caps of 3 images and 1 video. The adapters read them at setup and the pickers on each click.
     */
    private int maxSelectNum = 3;
    private int chooseMode_video = PictureMimeType.ofVideo();
    private int chooseMode = PictureMimeType.ofImage();
    private List<LocalMedia> selectList_video = new ArrayList<>();
    /**
     * Image list for the upload. Code 188 replaces it, code 200 and a successful order clear it,
     * and submit requires at least one entry.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Single-selection video picker. It returns under code 189 and passes selectList_video so the
     * current pick shows as selected.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener_video = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            // 进入相册
            PictureSelector.create(Deliver_goods_Fragment.this)
                    .openGallery(chooseMode_video)// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                    .theme(themeId)// 主题样式
                    .maxSelectNum(maxSelectNum_video)// 最大图片选择数量
                    .minSelectNum(1)// 最小选择数量
                    .selectionMode(PictureConfig.SINGLE)// 多选 or 单选
                    .previewImage(true)// 是否可预览图片
                    .previewVideo(false)// 是否可预览视频
                    .enablePreviewAudio(false) // 是否可播放音频
                    .isCamera(true)// 是否显示拍照按钮
                    .enableCrop(false)// 是否裁剪
                    .compress(true)// 是否压缩
                    .cropCompressQuality(50)// 质量越高压缩后越大
                    .minimumCompressSize(100)// 小于100kb的图片不压缩
                    .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                    .videoMaxSecond(11)//显示多少秒以内的视频or音频也可适用
                    .videoMinSecond(1)//显示多少秒以内的视频or音频也可适用
                    .recordVideoSecond(10)//录制视频秒数
                    .videoQuality(0)// 视频录制质量 0 or 1
                    .previewEggs(false)//预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                    .withAspectRatio(1, 1)//比例
                    .hideBottomControls(true)// 是否显示uCrop工具栏，默认不显示
                    .isGif(false)// 是否显示gif图片
                    .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                    .circleDimmedLayer(true)// 是否圆形裁剪
                    .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                    .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                    .openClickSound(false)// 是否开启点击声音
                    .selectionMedia(selectList_video)// 是否传入已选图片
                    .forResult(189);//结果回调onActivityResult code
        }
    };

    /**
     * Multi-selection image picker, up to maxSelectNum. It returns under code 188 and passes
     * selectList so earlier picks stay selected.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            // 进入相册
            PictureSelector.create(Deliver_goods_Fragment.this)
                    .openGallery(chooseMode)// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                    .theme(themeId)// 主题样式
                    .maxSelectNum(maxSelectNum)// 最大图片选择数量
                    .minSelectNum(1)// 最小选择数量
                    .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选
                    .previewImage(true)// 是否可预览图片
                    .previewVideo(false)// 是否可预览视频
                    .enablePreviewAudio(false) // 是否可播放音频
                    .isCamera(true)// 是否显示拍照按钮
                    .enableCrop(false)// 是否裁剪
                    .compress(true)// 是否压缩
                    .cropCompressQuality(50)// 质量越高压缩后越大
                    .minimumCompressSize(100)// 小于100kb的图片不压缩
                    .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                    .videoMaxSecond(15)//显示多少秒以内的视频or音频也可适用
                    .videoMinSecond(1)//显示多少秒以内的视频or音频也可适用
                    .recordVideoSecond(15)//录制视频秒数
                    .previewEggs(false)//预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                    .withAspectRatio(1, 1)//比例
                    .hideBottomControls(true)// 是否显示uCrop工具栏，默认不显示
                    .isGif(false)// 是否显示gif图片
                    .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                    .circleDimmedLayer(true)// 是否圆形裁剪
                    .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                    .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                    .openClickSound(false)// 是否开启点击声音
                    .selectionMedia(selectList)// 是否传入已选图片
                    .forResult(188);//结果回调onActivityResult code
        }
    };

}
