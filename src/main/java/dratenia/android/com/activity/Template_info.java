/*
 * Shows an editable delivery-order template loaded by the id passed in the starting Intent, and
 * lets the user save it back, delete it, or publish it as a new order with photos. initData starts
 * the car-type, goods-type and paper-factory requests, and the goods-type reply then triggers the
 * template fetch, whose setBean copies the template into shared fields and views. Pickers, the
 * date dialog and child activities (request codes 1022, 1023, 1024 and REQUEST_CODE_CHOOSE)
 * overwrite those same fields, and show_type tells the single OptionsPickerView listener which
 * field a choice belongs to. Publishing checks the fields for the mode chosen by is_car, uploads
 * the selected images, and calls dbzCreateOrder only after the upload succeeds. Saving calls
 * dbzUpdateOrderTemplate directly, with no checks.
 */
package dratenia.android.com.activity;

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
import dratenia.android.com.activity.authentication.Company_bean;
import dratenia.android.com.activity.choose.Choose_SJ;
import dratenia.android.com.activity.min_order.Min_order;
import dratenia.android.com.adapter.GridImageAdapter;
import dratenia.android.com.bean.Car_type_bean;
import dratenia.android.com.bean.Choose_SJ_bean;
import dratenia.android.com.bean.GetZclist_Bean;
import dratenia.android.com.bean.Inter_zcGetCustomer_Bean;
import dratenia.android.com.bean.Template_info_bean;
import dratenia.android.com.bean.Zhi_type_bean;
import dratenia.android.com.datepicker.DatePickerDialog;
import dratenia.android.com.datepicker.DateUtil;
import dratenia.android.com.fragment.choose_type.MyAdapter;
import dratenia.android.com.fragment.choose_type.OnClickRecyclerListner;
import dratenia.android.com.photo.FullyGridLayoutManager;
import dratenia.android.com.toasty.MyToast;
import dratenia.android.com.url.ApiService;
import dratenia.android.com.util.B64;
import dratenia.android.com.util.BitmapUtil;
import dratenia.android.com.util.Keyboard;
import dratenia.android.com.util.PreferenceUtils;
import dratenia.android.com.util.SimpleHUD;
import dratenia.android.com.view.Dialog_cancel_ok;

/**
 * Overrides BaseActivity's initView and initData, which onCreate calls in that order; each
 * override calls the super version last.
 */
public class Template_info extends BaseActivity {

    /**
     * The dbz_ fields describe the order itself: count, weight, start date, title and shipping
     * unit with its location. setBean, the request 1022 result and the form write them, and
     * dbzCreateOrder and dbzUpdateOrderTemplate read them at send time, so whatever they hold at
     * that moment is what gets sent.
     */
    String dbz_packagecount;// 件数
    String dbz_weight;//重量
    String dbz_begindate;
    String dbz_title;//标题
    String dbz_lat;
    String dbz_lng;
    String dbz_companyid;
    String dbz_companyname;
    String dbz_address;
    String dbz_phone;
    String dbz_loacaltion;

    /**
     * The sj_ fields hold the order's driver. They come from the template, from the Choose_SJ
     * result (request 1023) or from the manual-entry inputs, and switching to the second cart-type
     * mode clears most of them.
     */
    String sj_name;
    String sj_carnumber;//车牌号
    String sj_customerid;//司机的id
    String sj_type_name;
    String sj_phone;//司机手机号
    /**
     * The zc_ fields describe the receiving side: a contact picked through Act_contacts_list
     * (request 1024) and a company picked from company_list or from the getZclist_bean list.
     */
    String zc_companyname;//纸厂公司名字 纸厂名称
    String zc_lat;
    String zc_lng;
    String zc_address;
    String zc_name;//纸厂联系人名字
    String zc_phone;
    String dbz_remark;//备注
    /**
     * Contact-info text shown in lxrname. It comes from the template or from the chosen
     * company_list entry and is passed through B64.getBase64 in both send requests.
     */
    String info;
    /**
     * Assigned only from the msg field of a successful upload in uploadImgs, then read by
     * dbzCreateOrder and dbzUpdateOrderTemplate.
     */
    String pictureurl;
    private Dialog dateDialog;
    private Dialog timeDialog;
    /**
     * Request code for the image picker. onActivityResult accepts this result only when resultCode
     * is RESULT_OK.
     */
    int REQUEST_CODE_CHOOSE = 1010;
    private GridImageAdapter adapter;
    /**
     * Default goods type. Inter_getSysDictionary_type replaces it with the first dictionary row's
     * id, and setBean then replaces that with the template's value.
     */
    String dbz_goodstype = "1";//货物类型
    private int themeId;
    /**
     * Created in initView, but showDialog replaces it with a fresh instance on every call, so
     * callers must run showDialog before pvOptions.show().
     */
    OptionsPickerView pvOptions;
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.create_template)
    Button createTemplate;
    @BindView(R.id.delect_template)
    Button delectTemplate;
    @BindView(R.id.dbz_begindate)
    TextView dbzBegindate;
    @BindView(R.id.dbz_loacaltion)
    TextView dbzLoacaltion;
    @BindView(R.id.choose_zc)
    TextView chooseZc;
    @BindView(R.id.choose_zcuser)
    TextView chooseZcuser;
    @BindView(R.id.lxrname)
    TextView lxrname;
    @BindView(R.id.percentage)
    TextView percentage;
    @BindView(R.id.packagecount)
    EditText packagecount;
    @BindView(R.id.dbz_weight)
    EditText dbzWeight;
    @BindView(R.id.dbz_remark)
    EditText dbzRemark;
    @BindView(R.id.yunfei_number)
    EditText yunfeiNumber;
    @BindView(R.id.register_end_button)
    Button registerEndButton;
    @BindView(R.id.chepaihao)
    TextView chepaihao;
    @BindView(R.id.chexing)
    TextView chexing;
    @BindView(R.id.chexing2)
    TextView chexing2;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.no_data_linear)
    LinearLayout noDataLinear;
    @BindView(R.id.cart_type_linear1)
    LinearLayout cartTypeLinear1;
    @BindView(R.id.cart_type_linear2)
    LinearLayout cartTypeLinear2;
    @BindView(R.id.cart_type_img1)
    ImageView cartTypeImg1;
    @BindView(R.id.cart_type_img2)
    ImageView cartTypeImg2;
    @BindView(R.id.chexing1_linear)
    LinearLayout chexing1Linear;
    @BindView(R.id.input_name)
    EditText inputName;
    @BindView(R.id.input_number)
    EditText inputNumber;
    @BindView(R.id.relist)
    RecyclerView relist;
    @BindView(R.id.yunfei_number2)
    EditText yunfeiNumber2;
    @BindView(R.id.sj_phone)
    EditText sjPhone;
    @BindView(R.id.yunfei)
    TextView yunfei;
    @BindView(R.id.yunfei2)
    TextView yunfei2;
    @BindView(R.id.fufei)
    TextView fufei;
    @BindView(R.id.go_choose_sj)
    TextView goChooseSj;
    @BindView(R.id.sj_name)
    TextView sjName;
    @BindView(R.id.sj_name_phone)
    LinearLayout sjNamePhone;
    /**
     * Holds the most recently built confirm dialog, so its button listeners dismiss the dialog
     * that is currently showing.
     */
    Dialog_cancel_ok dialog_cancel_ok;
    @BindView(R.id.sj_phone_txt)
    TextView sjPhoneTxt;
    @BindView(R.id.sj_type1)
    LinearLayout sjType1;
    @BindView(R.id.sj_type2)
    LinearLayout sjType2;

    /**
     * Image-only picking. The value is passed to openGallery each time the add cell is tapped.
     */
    private int chooseMode = PictureMimeType.ofImage();
    /**
     * Current photo selection; publishing requires at least one entry. onActivityResult points
     * this field at the picker's result list, so the list is handed to the adapter again there.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private List<LocalMedia> selectList_video = new ArrayList<>();
    /**
     * Cap of three images, given both to the picker and to the grid adapter so both apply the same
     * limit.
     */
    private int maxSelectNum = 3;
    /**
     * Runs when the grid's add cell is tapped. It opens the gallery with selectList passed through
     * selectionMedia, so the current photos start out selected, and the result returns under
     * REQUEST_CODE_CHOOSE.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            PictureSelector.create(Template_info.this)
                    .openGallery(chooseMode)
                    .theme(themeId)
                    .maxSelectNum(maxSelectNum)// 最大图片选择数量 int
                    .minSelectNum(1)// 最小选择数量 int
                    .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选 PictureConfig.SINGLE PictureConfig.MULTIPLE
                    .previewImage(true)// 是否可预览图片 true or false
                    .previewVideo(false)// 是否可预览视频 true or false
                    .enablePreviewAudio(false) // 是否可播放音频 true or false
                    .isCamera(true)// 是否显示拍照按钮 true or false
                    .enableCrop(false)// 是否裁剪 true or false
                    .compress(true)// 是否压缩 true or false
                    .cropCompressQuality(50)// 裁剪压缩质量 int
                    .minimumCompressSize(100)// 小于100kb的图片不压缩
                    .glideOverride(160, 160)// glide 加载宽高
                    .videoMaxSecond(15)// 显示多少秒以内的视频or音频也可适用 int
                    .videoMinSecond(1)// 显示多少秒以内的视频or音频也可适用 int
                    .recordVideoSecond(15)//视频秒数录制 int
                    .previewEggs(false)//预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                    .withAspectRatio(1, 1)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义 int
                    .hideBottomControls(true)// 是否隐藏uCrop工具栏 true or false
                    .isGif(false)// 是否显示gif图片 true or false
                    .freeStyleCropEnabled(true)// 裁剪框是否可拖拽 true or false
                    .circleDimmedLayer(true)// 是否圆形裁剪 true or false
                    .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false   true or false
                    .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false    true or false
                    .openClickSound(false)// 是否开启点击声音 true or false
                    .selectionMedia(selectList)// 是否传入已选图片 List<LocalMedia> list
                    .forResult(REQUEST_CODE_CHOOSE);//结果回调onActivityResult code
        }
    };

    /**
     * Companies linked to the chosen receiving contact. Only getZCdata fills it, and it replaces
     * the list first. After a template load it stays empty until a contact is picked through
     * request 1024. The choose_zcuser click and show_type 7 read it.
     */
    private List<Company_bean.rowsBean> company_list = new ArrayList<>();
    /**
     * Car-type dictionary from Inter_getSysDictionary. show_type 1 and 2 list its rows and map the
     * picked index back to a row id.
     */
    private Car_type_bean car_type_bean;
    /**
     * Paper-factory list from Inter_getZcList, read by show_type 6.
     */
    private GetZclist_Bean getZclist_bean;
    /**
     * Template id from the starting Intent's "id" extra, used to fetch, update and delete the
     * template. Inter_getZcList and dbzCreateOrder declare a local id that shadows it and holds
     * the logged-in user's id instead.
     */
    private String id;
    /**
     * Result of the last driver lookup by phone. On publish, a missing bean or empty row list
     * means the driver is entered by hand; otherwise a Choose_SJ pick must have set sj_customerid.
     */
    private Choose_SJ_bean choose_sj_bean;
    private Inter_zcGetCustomer_Bean inter_zcGetCustomer_bean;
    private Company_bean company_bean;
    /**
     * Relative path passed to task_upload for the photo upload.
     */
    private String UPLOAD_URL = "Inter_receiveFile.action";
    private Template_info_bean template_info_bean;
    /**
     * Shared by showDialog, which fills it, and by the picker listener, which reads the chosen
     * label from it by index. For types 1, 2, 6 and 7 the same index also selects the matching
     * bean row.
     */
    private ArrayList<String> day_list = new ArrayList<>();
    Zhi_type_bean zhi_type_bean;
    /**
     * Goods-type rows handed to MyAdapter; built when the dictionary reply has at least one row.
     */
    List<Zhi_type_bean.rowsBean> data_type;

    /**
     * Views inside the Dialog_cancel_ok, fetched again each time a dialog is built for deletion or
     * for a missing driver.
     */
    TextView dialog_title;
    TextView dialog_btn;
    TextView dialog_cancel;
    MyAdapter myAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // id must be set before initData runs, because the template fetch started from that chain
        // reads it.
        super.onCreate(savedInstanceState);
        id = getIntent().getStringExtra("id");
        setContentView(R.layout.template_info);
        // Binding must come after setContentView and before initView, which uses the bound
        // recycler.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    public void initView() {
        themeId = R.style.picture_default_style2;
        pvOptions = new OptionsPickerView(this);
        // Three-column vertical grid for the photo thumbnails.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        recycler.setLayoutManager(manager);
        adapter = new GridImageAdapter(this, onAddPicClickListener);
        // The adapter gets the same list object as selectList, so the item click below can index
        // selectList by adapter position.
        adapter.setList(selectList);
        adapter.setSelectMax(maxSelectNum);
        recycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                LocalMedia media = selectList.get(position);
                String pictureType = media.getPictureType();
                // The switch handles only the values 1, 2 and 3; any other result passes through
                // without opening a preview.
                int mediaType = PictureMimeType.pictureToVideo(pictureType);
                switch (mediaType) {
                    case 1:
                        // 预览图片
                        PictureSelector.create(Template_info.this).externalPicturePreview(position, selectList);
                        break;
                    case 2:
                        // 预览视频
                        PictureSelector.create(Template_info.this).externalPictureVideo(media.getPath());
                        break;
                    case 3:
                        // 预览音频
                        PictureSelector.create(Template_info.this).externalPictureAudio(media.getPath());
                        break;
                }
            }
        });
        super.initView();
    }

    @Override
    public void initData() {
        // The three requests run asynchronously. Only the goods-type reply is chained to the
        // template fetch, so setBean can run before the car-type or paper-factory replies arrive.
        Inter_getSysDictionary_type();
        Inter_getZcList();
        Inter_getSysDictionary();
        super.initData();
    }

    /**
     * Copies the loaded template into fields and views. The call chain from
     * Inter_getSysDictionary_type runs it after the goods-type dictionary answered, or failed.
     */
    public void setBean() {
        // The template's raw goods-type id; the loop below only marks the matching chip in
        // myAdapter.
        dbz_goodstype = template_info_bean.getRows().getDbz_goodstype();
        // If no dictionary row matches, or the dictionary failed, dbz_goodstype keeps the
        // template's raw value and no chip is marked.
        for (int i = 0; zhi_type_bean != null && i < zhi_type_bean.getRows().size(); i++) {
            if (zhi_type_bean.getRows().get(i).getId().equals(dbz_goodstype)) {
                myAdapter.setCheck(i);
                dbz_goodstype = zhi_type_bean.getRows().get(i).getId();
                myAdapter.notifyDataSetChanged();
                break;
            }
        }
        // Count, weight and start date go into both fields and views. On publish, count and weight
        // are read back from their EditTexts, while the start date is checked from the
        // dbz_begindate field.
        dbz_packagecount = template_info_bean.getRows().getDbz_packagecount();
        packagecount.setText(dbz_packagecount);
        dbz_weight = template_info_bean.getRows().getDbz_weight();
        dbzWeight.setText(dbz_weight);
        dbz_begindate = template_info_bean.getRows().getDbz_begindate();
        dbzBegindate.setText(dbz_begindate);

        // The shipping unit's phone, name, coordinates and id have no views of their own. They
        // stay in fields so that a save or publish without re-picking the unit still sends them.
        dbz_phone = template_info_bean.getRows().getDbz_phone();
        dbz_companyname = template_info_bean.getRows().getDbz_companyname();
        dbz_lat = template_info_bean.getRows().getDbz_lat();
        dbz_lng = template_info_bean.getRows().getDbz_lng();
        dbz_companyid = template_info_bean.getRows().getDbz_companyid();
        dbz_address = template_info_bean.getRows().getDbz_address();
        dbzLoacaltion.setText(dbz_address);
        // Receiving company and contact are taken whole from the template. zc_companyid is tested
        // for length below, and zc_customerid gates the choose_zcuser click.
        zc_companyid = template_info_bean.getRows().getZc_companyid();
        zc_companyname = template_info_bean.getRows().getZc_companyname();
        zc_lat = template_info_bean.getRows().getZc_lat();
        zc_lng = template_info_bean.getRows().getZc_lng();
        zc_address = template_info_bean.getRows().getZc_address();

        zc_customerid = template_info_bean.getRows().getZc_customerid();
        zc_name = template_info_bean.getRows().getZc_name();
        zc_phone = template_info_bean.getRows().getZc_phone();
        info = template_info_bean.getRows().getZc_customer_info();
        // percentages feeds the percentage view and dbzUpdateOrderTemplate, while dbzCreateOrder
        // reads the view's text instead.
        percentages = template_info_bean.getRows().getZc_customer_percentage();
        percentage.setText(percentages);
        // chooseZc shows the contact name and chooseZcuser the company name, matching what request
        // 1024 and show_type 7 write into them.
        chooseZc.setText(zc_name);
        chooseZcuser.setText(zc_companyname);
        lxrname.setText(info);
        sj_name = template_info_bean.getRows().getSj_name();
        sj_carnumber = template_info_bean.getRows().getSj_carnumber();
        sj_customerid = template_info_bean.getRows().getSj_customerid();
        sj_type_name = template_info_bean.getRows().getSj_cartype_name();
        sj_cartype = template_info_bean.getRows().getSj_cartype();
        sj_phone = template_info_bean.getRows().getSj_phone();
        sj_chargetype = template_info_bean.getRows().getSj_chargetype();
        sj_charge = template_info_bean.getRows().getSj_charge();
        sj_paytype = template_info_bean.getRows().getSj_paytype();
        dbz_remark = template_info_bean.getRows().getDbz_remark();
        dbzRemark.setText(dbz_remark);
        // This screen has no title field: the template's title is kept for saving and publishing.
        dbz_title = template_info_bean.getRows().getDbz_title();
        // Any value other than "1", including "2", shows the per-ton label. The same label goes
        // into both the driver section and the no-driver section.
        if (sj_chargetype.equals("1")) {
            yunfei.setText("包车");
            yunfei2.setText("包车");
        } else {
            yunfei.setText("按吨");
            yunfei2.setText("按吨");
        }

        // An 11-character phone starts a silent lookup that only toggles the manual-entry section;
        // it does not open Choose_SJ.
        if (sj_phone != null && sj_phone.length() == 11) {
            Inter_getContactByPhoneOrName2(sj_phone, "s");
        }
        // Only refreshes inter_zcGetCustomer_bean; unlike Inter_zcGetCustomer it opens no picker.
        if (zc_companyid.length() > 0) {
            Inter_zcGetCustomer2(zc_companyid);
        }
        // Three cases. A phone plus a customer id other than "0" means a registered driver, whose
        // summary rows are shown. A phone with id "0" means a driver typed in by hand, so the
        // manual inputs are filled. Anything else, including a null id, switches to the second
        // cart-type mode and clears the driver.
        if (sj_phone != null && !sj_phone.equals("") && (sj_customerid != null && !sj_customerid.equals("0"))) {
            Log.e("1111111", "1111111");
            //有司机信息
            sjNamePhone.setVisibility(View.VISIBLE);
            chexing1Linear.setVisibility(View.VISIBLE);
            chepaihao.setText(sj_carnumber);
            sjName.setText(sj_name);
            chexing.setText(sj_type_name);
            chexing2.setText(sj_type_name);
            sjPhone.setText(sj_phone);
            yunfeiNumber.setText(sj_charge);
            // is_car decides which checklist the publish button runs and which freight EditText a
            // save reads.
            is_car = true;
            sjType1.setVisibility(View.VISIBLE);
            sjType2.setVisibility(View.GONE);
            cartTypeImg1.setImageResource(R.mipmap.ic_on);
            cartTypeImg2.setImageResource(R.mipmap.ic_off);
            //付费方式
            if (sj_paytype.equals("2")) {
                fufei.setText("自付");
            } else {
                fufei.setText("垫付");
            }
        } else if (sj_phone != null && !sj_phone.equals("") && "0".equals(sj_customerid)) {
            Log.e("22222", "22222222");
            //车主手机号无数据
            sjPhone.setText(sj_phone);
            inputName.setText(sj_name);
            inputNumber.setText(sj_carnumber);
            yunfeiNumber.setText(sj_charge);
            // Shows the manual-entry section and hides the looked-up driver summary, the same
            // state that no_sj_phone sets.
            noDataLinear.setVisibility(View.VISIBLE);
            sjNamePhone.setVisibility(View.GONE);
            chexing1Linear.setVisibility(View.GONE);
            is_car = true;
            sjType1.setVisibility(View.VISIBLE);
            sjType2.setVisibility(View.GONE);
            cartTypeImg1.setImageResource(R.mipmap.ic_on);
            cartTypeImg2.setImageResource(R.mipmap.ic_off);
            //付费方式
            if (sj_paytype.equals("2")) {
                fufei.setText("自付");
            } else {
                fufei.setText("垫付");
            }
        } else {
            Log.e("33333333", "333333");
            // Same resets as the cart_type_linear2 click, except that the sj_phone field keeps its
            // value and the freight goes into yunfeiNumber2, the field read in this mode.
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
            yunfeiNumber2.setText(sj_charge);
        }
    }


    /**
     * Fetches the template by id. When the reply's success flag is true, it parses the reply and
     * fills the screen through setBean; a false flag shows the server's msg. Exceptions thrown
     * inside setBean land in the same catch and are only printed.
     */
    public void Inter_getDbzTemplateById() {
        try {
            RxHttpUtils
                    .createApi(ApiService.class)
                    .Inter_getDbzTemplateById(id)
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
                                // getBoolean throws when the success key is missing, so such a
                                // reply goes to the catch without touching template_info_bean.
                                if (jsonObject.getBoolean("success")) {
                                    Gson gson = new Gson();
                                    template_info_bean = gson.fromJson(data, Template_info_bean.class);
                                    setBean();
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

    //是否是车主信息
    boolean is_car = true;
    //1 车型 2 车型2 3/4 运费类型 5 垫付方式 6 纸厂 7 接货厂家
    int show_type = 1;
    String zc_customerid = "";//纸厂联系人的id
    String sj_cartype = "";//车型
    String sj_paytype = "2";//PARA_PAYTYPE[1 垫付，2 自付]
    String sj_chargetype = "1";//运费类型 PARA_CHARGETYPE[1包车，2 按吨]
    String sj_charge = "";//运费
    private boolean sj_data = false;
    String zc_companyid = "";//纸厂公司id
    String percentages;

    /**
     * One handler serves every listed view id and branches on view.getId().
     */
    @OnClick({R.id.back, R.id.go_choose_sj, R.id.register_end_button, R.id.dbz_begindate, R.id.dbz_loacaltion, R.id.choose_zc, R.id.choose_zcuser, R.id.cart_type_linear1, R.id.cart_type_linear2, R.id.chexing, R.id.yunfei, R.id.fufei, R.id.chexing2, R.id.yunfei2, R.id.create_template, R.id.delect_template})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.go_choose_sj:
                // The length test reads the EditText itself, untrimmed, and the lookup sends that
                // same untrimmed text. Only exactly 11 characters passes.
                String sj_phone_input = sjPhone.getText().toString();
                if (sjPhone.length() == 11) {
                    Inter_getContactByPhoneOrName(sj_phone_input, "s");
                } else {
                    MyToast.errorBig("手机格式不正确");
                }
                break;
            case R.id.register_end_button:
                // Count, weight, remark, location text, freight and phone are re-read from the
                // views first, so edits made after the template loaded are what gets checked and
                // sent.
                dbz_packagecount = packagecount.getText().toString().trim();
                dbz_weight = dbzWeight.getText().toString().trim();
                dbz_remark = dbzRemark.getText().toString().trim();
                dbz_loacaltion = dbzLoacaltion.getText().toString().trim();
                sj_charge = yunfeiNumber.getText().toString().trim();
                sj_phone = sjPhone.getText().toString().trim();
                // is_car chooses between two checklists: the first demands a full driver record,
                // the second only the shared order fields plus freight and its type. Each check
                // shows a toast and returns at the first failure, so the order of the checks is
                // the order in which the user meets the errors.
                if (is_car) {
                    if (dbz_packagecount == null || dbz_packagecount.length() <= 0) {
                        MyToast.errorBig(R.string.fail_packagecount);
                        return;
                    }
                    if (dbz_weight == null || dbz_weight.length() <= 0) {
                        MyToast.errorBig(R.string.fail_weight);
                        return;
                    }
                    // dbz_begindate is the field set by setBean or the date picker; it is not
                    // re-read from the TextView.
                    if (dbz_begindate == null || dbz_begindate.length() <= 0) {
                        MyToast.errorBig(R.string.fail_time);
                        return;
                    }
                    // An empty dbz_lat stands for "no shipping unit chosen", since only the
                    // template and the request 1022 result set it.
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
                    if (sj_phone.length() != 11) {
                        MyToast.errorBig("司机电话格式错误");
                        return;
                    }

                    // Picks the driver mode from the last phone lookup. No lookup or an empty
                    // result means manual entry: name and plate come from the inputs and the
                    // customer id is blanked. Any rows mean a Choose_SJ pick must have set
                    // sj_customerid.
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
                    // Car type is required in both driver modes. Only the type 1 and 2 pickers,
                    // the Choose_SJ result or the template set it.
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

                    // At least one photo is required. The HUD opened here is closed by uploadImgs'
                    // callbacks, and the order is created only after the upload reports success.
                    if (selectList.size() > 0) {
                        SimpleHUD.showLoadingMessage(Template_info.this, "正在提交", true);
                        List<String> list = new ArrayList<>();
                        for (int i = 0; i < selectList.size(); i++) {
                            list.add(selectList.get(i).getPath());
                        }
                        uploadImgs(list);
                    } else {
                        MyToast.errorBig(R.string.fail_photo);
                        return;
                    }
                } else {
                    // In the second mode, freight is re-read from yunfeiNumber2, replacing the
                    // value taken from yunfeiNumber above.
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
                    if (selectList.size() > 0) {
                        SimpleHUD.showLoadingMessage(Template_info.this, "正在提交", true);
                        List<String> list = new ArrayList<>();
                        for (int i = 0; i < selectList.size(); i++) {
                            list.add(selectList.get(i).getPath());
                        }
                        uploadImgs(list);
                    } else {
                        MyToast.errorBig(R.string.fail_photo);
                        return;
                    }
                }


                break;
            case R.id.dbz_begindate:
                // Opens the date dialog on today's date. DateUtil's year, month and day are joined
                // with hyphens and passed to getDateForString, whose list showDateDialog reads at
                // indexes 0 to 2.
                showDateDialog(DateUtil.getDateForString(DateUtil.getYear() + "-" + DateUtil.getMonth() + "-" + DateUtil.getDay()));
                break;
            case R.id.dbz_loacaltion:
                // The result returns under request code 1022 and fills the dbz_ unit fields in
                // onActivityResult.
                startActivityForResult(new Intent(this, Inter_getCompanyByCustomer.class).putExtra("tag", "1"), 1022);
                break;
            case R.id.choose_zc:
                // The result returns under request code 1024 with the receiving contact, which
                // then triggers getZCdata.
                startActivityForResult(new Intent(this, Act_contacts_list.class).putExtra("tag", "1"), 1024);
                break;
            case R.id.choose_zcuser:
                // Does nothing until a contact is chosen. After that it lists the cached
                // company_list, which getZCdata filled for that contact.
                if (zc_customerid != null && !zc_customerid.equals("")) {
                    if (company_list.size() > 0) {
                        show_type = 7;
                        showDialog();
                        Keyboard.jianpan(Template_info.this);
                        pvOptions.show();
                    } else {
                        MyToast.errorBig("没有接货厂家可以选择");
                    }
                }
                break;
            case R.id.cart_type_linear1:
                // First cart-type mode: shows the driver section and leaves the driver fields as
                // they are.
                is_car = true;
                sjType1.setVisibility(View.VISIBLE);
                sjType2.setVisibility(View.GONE);
                cartTypeImg1.setImageResource(R.mipmap.ic_on);
                cartTypeImg2.setImageResource(R.mipmap.ic_off);
                break;
            case R.id.cart_type_linear2:
                // Second mode: hides the driver section and clears the driver fields and views, so
                // switching back means entering the driver again.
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
                sj_phone = "";
                chexing2.setText("");
                break;
            case R.id.chexing: //车型
                // Each picker click sets show_type before showDialog, because showDialog builds
                // both the item list and the listener from it.
                show_type = 1;
                showDialog();
                Keyboard.jianpan(Template_info.this);
                pvOptions.show();
                break;
            case R.id.yunfei: //运费
                show_type = 3;
                showDialog();
                Keyboard.jianpan(Template_info.this);
                pvOptions.show();
                break;
            case R.id.fufei: //付费方式
                show_type = 5;
                showDialog();
                Keyboard.jianpan(Template_info.this);
                pvOptions.show();
                break;
            case R.id.chexing2: //车型2
                show_type = 2;
                showDialog();
                Keyboard.jianpan(Template_info.this);
                pvOptions.show();
                break;
            case R.id.yunfei2: //运费
                show_type = 4;
                showDialog();
                Keyboard.jianpan(Template_info.this);
                pvOptions.show();
                break;
            case R.id.create_template://保存模板
                // Saving reads the same views as publishing but runs no checks and uploads no
                // photos; pictureurl is sent as it stands.
                dbz_packagecount = packagecount.getText().toString().trim();
                dbz_weight = dbzWeight.getText().toString().trim();
                dbz_remark = dbzRemark.getText().toString().trim();
                dbz_loacaltion = dbzLoacaltion.getText().toString().trim();
                sj_phone = sjPhone.getText().toString().trim();
                if (is_car) {
                    // Freight comes from whichever section belongs to the current mode.
                    sj_charge = yunfeiNumber.getText().toString().trim();
                } else {
                    sj_charge = yunfeiNumber2.getText().toString().trim();
                }
                dbzUpdateOrderTemplate();
                break;
            case R.id.delect_template://删除模板
                // A new confirm dialog is built on each tap. Deletion runs only from the positive
                // button, and touching outside does not close the dialog.
                dialog_cancel_ok = new Dialog_cancel_ok(this);
                dialog_cancel_ok.setCanceledOnTouchOutside(false);
                WindowManager windowManager = getWindowManager();
                Display display = windowManager.getDefaultDisplay();
                WindowManager.LayoutParams lp = dialog_cancel_ok.getWindow().getAttributes();
                // Width is the screen width minus 100 px, and height is the width divided by 2.5;
                // a 1080 px wide screen gives 980 by 432.
                lp.width = display.getWidth() - 100; //设置宽度
                lp.height = (int) (display.getWidth() / 2.5); //设置高度
                dialog_cancel_ok.getWindow().setAttributes(lp);
                dialog_title = (TextView) dialog_cancel_ok.getText();
                dialog_cancel = (TextView) dialog_cancel_ok.getTextbtn2();
                dialog_title.setText("确认删除该模板？");
                dialog_btn = (TextView) dialog_cancel_ok.getTextbtn();
                dialog_btn.setText("确认");
                dialog_cancel.setText("取消");
                dialog_cancel_ok.setOnPositiveListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Inter_dbzDeleteOrderTemplate();
                        dialog_cancel_ok.dismiss();
                    }
                });
                dialog_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog_cancel_ok.dismiss();
                    }
                });
                dialog_cancel_ok.show();
                break;
        }
    }

    private void showDateDialog(List<Integer> date) {
        // Each call builds a new dialog. Its year, month and day selections are the three numbers
        // in date, each reduced by one, and its listener writes both the field and the TextView.
        DatePickerDialog.Builder builder = new DatePickerDialog.Builder(this);
        builder.setOnDateSelectedListener(new DatePickerDialog.OnDateSelectedListener() {
            @Override
            public void onDateSelected(int[] date) {
                // Pads month and day below 10 with a leading zero: month 3 and day 12 become "03"
                // and "12", so the stored text keeps a fixed year-month-day width for a four-digit
                // year.
                dbz_begindate = String.format("%d-%s-%s", date[0], (date[1] > 9 ? date[1] : "0" + date[1]), (date[2] > 9 ? date[2] : "0" + date[2]));
                dbzBegindate.setText(dbz_begindate);
            }

            @Override
            public void onCancel() {

            }
        }).setSelectYear(date.get(0) - 1).setSelectMonth(date.get(1) - 1).setSelectDay(date.get(2) - 1);
        dateDialog = builder.create();
        dateDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Photo results count only with RESULT_OK. The 1022, 1023 and 1024 branches act whenever
        // data is not null, whatever the result code.
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
            // selectList now refers to the picker's returned list, so it is handed to the adapter
            // again before the adapter is notified.
            selectList = PictureSelector.obtainMultipleResult(data);
            adapter.setList(selectList);
            adapter.notifyDataSetChanged();
        } else if (requestCode == 1022) {
            if (data != null) {
                // Fills the shipping unit. The dbz_lat set here is what the publish check uses to
                // tell whether a unit was chosen.
                dbz_phone = data.getStringExtra("dbz_phone");
                dbz_companyname = data.getStringExtra("name");
                dbz_lat = data.getStringExtra("lat");
                dbz_lng = data.getStringExtra("lng");
                dbz_companyid = data.getStringExtra("company_id");
                dbz_address = data.getStringExtra("address");
                dbzLoacaltion.setText(dbz_address);
            }
        } else if (requestCode == 1023) {
            if (data != null) {
                // A driver picked in Choose_SJ: the summary and car-type rows are shown and
                // sj_customerid is set, which the publish check requires whenever the last lookup
                // returned rows. The phone stays as typed in the EditText.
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
                // A new contact replaces the previous one. getZCdata then loads that contact's
                // companies and, on success, opens the company picker.
                zc_customerid = data.getStringExtra("id");
                zc_name = data.getStringExtra("name");
                zc_phone = data.getStringExtra("phone");
                chooseZc.setText(zc_name);
                getZCdata(zc_customerid);
            }
        }
    }

    /**
     * Looks up the driver by phone with type "s" and stores the reply in choose_sj_bean, which the
     * publish check reads later. With rows it opens Choose_SJ for request 1023, with none it asks
     * for manual entry through no_sj_phone, and a false success flag only shows msg.
     */
    public void Inter_getContactByPhoneOrName(String phone, final String type) {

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
                                        startActivityForResult(
                                                new Intent(Template_info.this, Choose_SJ.class).putExtra("phone", phone), 1023);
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

    /**
     * Same lookup, used by setBean. It never opens Choose_SJ or a dialog; with no rows it clears
     * sj_customerid and switches straight to the manual-entry section.
     */
    public void Inter_getContactByPhoneOrName2(String phone, final String type) {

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
                                        sj_customerid = "";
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


    /**
     * Tells the user that no driver was found. Both buttons apply the same state: blank
     * sj_customerid, manual-entry section shown and driver summary hidden, so cancelling does not
     * leave the looked-up layout visible.
     */
    public void no_sj_phone() {
        dialog_cancel_ok = new Dialog_cancel_ok(this);
        dialog_cancel_ok.setCanceledOnTouchOutside(false);
        WindowManager windowManager = getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = dialog_cancel_ok.getWindow().getAttributes();
        lp.width = display.getWidth() - 100; //设置宽度
        lp.height = (int) (display.getWidth() / 2.5); //设置高度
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
                sj_customerid = "";
                noDataLinear.setVisibility(View.VISIBLE);
                sjNamePhone.setVisibility(View.GONE);
                chexing1Linear.setVisibility(View.GONE);
                dialog_cancel_ok.dismiss();
            }
        });
        dialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sj_customerid = "";
                noDataLinear.setVisibility(View.VISIBLE);
                sjNamePhone.setVisibility(View.GONE);
                chexing1Linear.setVisibility(View.GONE);
                dialog_cancel_ok.dismiss();
            }
        });
        dialog_cancel_ok.show();
    }

    /**
     * Rebuilds pvOptions and day_list for the current show_type and installs one listener that
     * writes the choice back into the matching fields. It does not show the picker; callers call
     * pvOptions.show() afterwards. Types 1 and 2 need car_type_bean loaded, type 6 getZclist_bean,
     * and type 7 company_list.
     */
    public void showDialog() {
        // clear empties the list for types 1 and 2; the later types replace day_list with a new
        // list instead.
        day_list.clear();
        pvOptions = new OptionsPickerView(this);
        if (show_type == 1 || show_type == 2) {
            for (int i = 0; i < car_type_bean.getRows().size(); i++) {
                day_list.add(car_type_bean.getRows().get(i).getName());
            }
            pvOptions.setTitle("选择车类型");
        } else if (show_type == 3 || show_type == 4) {
            day_list = new ArrayList<>();
            day_list.add("包车");
            day_list.add("按吨");
            pvOptions.setTitle("选择运费");
        } else if (show_type == 5) {
            day_list = new ArrayList<>();
            day_list.add("自付");
            day_list.add("垫付");
            pvOptions.setTitle("垫付方式");
        } else if (show_type == 6) {
            day_list = new ArrayList<>();
            // When the paper-factory rows are missing, the list is requested again and this picker
            // opens empty.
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
        // Each picker opens on its first item.
        pvOptions.setSelectOptions(0, 0, 0);
        pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3) {
                // options1 indexes day_list. For types 1, 2, 6 and 7 the same index picks the
                // source bean row, which lines up because day_list was built from those rows in
                // order.
                String data = day_list.get(options1);
                if (show_type == 1) {
                    chexing.setText(data);
                    sj_cartype = car_type_bean.getRows().get(options1).getId();
                } else if (show_type == 2) {
                    chexing2.setText(data);
                    sj_cartype = car_type_bean.getRows().get(options1).getId();
                } else if (show_type == 3) {
                    yunfei.setText(data);
                    yunfei2.setText(data);
                    // "包车" maps to "1" and any other label to "2", following the PARA_CHARGETYPE
                    // codes. The label goes into both freight views so the two modes stay in step.
                    if (data.equals("包车")) {
                        sj_chargetype = "1";
                    } else {
                        sj_chargetype = "2";
                    }
                } else if (show_type == 4) {
                    yunfei.setText(data);
                    yunfei2.setText(data);
                    if (data.equals("包车")) {
                        sj_chargetype = "1";
                    } else {
                        sj_chargetype = "2";
                    }
                } else if (show_type == 5) {
                    fufei.setText(data);
                    // Index 0 ("自付") maps to "2" and index 1 to "1", the reverse of the list
                    // order.
                    if (data.equals("自付")) {
                        sj_paytype = "2";
                    } else {
                        sj_paytype = "1";
                    }
                } else if (show_type == 6) {
                    // Picking a paper factory replaces the receiving company, starts a customer
                    // request, and clears the contact, percentage and info that belonged to the
                    // previous company.
                    zc_companyid = getZclist_bean.getRows().get(options1).getId();
                    zc_companyname = getZclist_bean.getRows().get(options1).getName();
                    zc_lat = getZclist_bean.getRows().get(options1).getLat();
                    zc_lng = getZclist_bean.getRows().get(options1).getLng();
                    zc_address = getZclist_bean.getRows().get(options1).getAddress();
                    chooseZc.setText(data);

                    Inter_zcGetCustomer(zc_companyid);

                    zc_customerid = "";
                    zc_name = "";
                    zc_phone = "";
                    percentages = "";
                    percentage.setText(percentages);
                    lxrname.setText("");
                    chooseZcuser.setText("");
                } else if (show_type == 7) {
                    // Picking from company_list keeps the chosen contact and replaces only the
                    // company, its location, the percentage and the info.
                    zc_companyid = company_list.get(options1).getId();
                    zc_companyname = company_list.get(options1).getName();
                    zc_lat = company_list.get(options1).getLat();
                    zc_lng = company_list.get(options1).getLng();
                    zc_address = company_list.get(options1).getAddress();

                    percentages = company_list.get(options1).getPercentage();
                    info = company_list.get(options1).getInfo();
                    chooseZcuser.setText(data);
                    percentage.setText(percentages);
                    lxrname.setText(info);
                }
            }
        });
    }

    /**
     * Loads the car-type dictionary into car_type_bean for show_type 1 and 2. An empty row list
     * shows the reply's msg; no success flag is checked here.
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

    public void Inter_getZcList() {
        // The logged-in user's id comes from preferences under "id"; this local shadows the
        // template id field.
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
                                // 校验返回内容是否为合法 JSON
                                new JSONObject(data);
                                Gson gson = new Gson();
                                getZclist_bean = gson.fromJson(data, GetZclist_Bean.class);
                                // The bean's isSUCCESS flag, not a lower-case success key, decides
                                // the error toast.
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
                            Inter_getDbzTemplateById();
                        }

                        @Override
                        protected void onSuccess(String data) {
                            Log.e("data:", "" + data);
                            SimpleHUD.dismiss();
                            try {
                                JSONObject jsonObject = new JSONObject(data);
                                Gson gson = new Gson();
                                zhi_type_bean = gson.fromJson(data, Zhi_type_bean.class);
                                // With rows, dbz_goodstype defaults to the first row's id until
                                // setBean or a chip click changes it.
                                if (zhi_type_bean.getRows().size() > 0) {
                                    data_type = new ArrayList<>();
                                    dbz_goodstype = zhi_type_bean.getRows().get(0).getId();
                                    data_type.addAll(zhi_type_bean.getRows());
                                    // A single horizontal span lays the goods-type chips out in
                                    // one scrolling row.
                                    relist.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL));
                                    myAdapter = new MyAdapter(Template_info.this, data_type);
                                    relist.setAdapter(myAdapter);
                                    myAdapter.setLisner(new OnClickRecyclerListner() {
                                        @Override
                                        public void onItemclick(View view, int position) {
                                            // The chip click keeps myAdapter's checked position
                                            // and dbz_goodstype on the same row.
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
                                // The template is fetched only after the goods-type dictionary
                                // answers, so setBean can mark the saved goods type in myAdapter.
                                // It is also called from the catch below and from onError, so a
                                // bad or failed dictionary reply still loads the template.
                                Inter_getDbzTemplateById();
                            } catch (Exception e) {
                                Inter_getDbzTemplateById();
                                e.printStackTrace();
                            }
                        }
                    });

        } catch (Exception e) {

        }
    }

    /**
     * Called after a show_type 6 pick. It stores the reply in inter_zcGetCustomer_bean and, when
     * that has rows, opens the show_type 7 picker, which showDialog builds from company_list.
     */
    public void Inter_zcGetCustomer(String zc_companyid) {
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
                                    Keyboard.jianpan(Template_info.this);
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

    public void Inter_zcGetCustomer2(String zc_companyid) {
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
                                // 校验返回内容是否为合法 JSON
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

    /**
     * Deletes the template, identified by the id field, together with the logged-in user's id. On
     * success it sets result code 0 with the extra "UP" and finishes.
     */
    public void Inter_dbzDeleteOrderTemplate() {
        String userid = PreferenceUtils.getPrefString(this, "id", "");
        try {
            RxHttpUtils
                    .createApi(ApiService.class)
                    .Inter_dbzDeleteOrderTemplate(id, userid)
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
                                    MyToast.errorBig(jsonObject.getString("msg"));
                                    Intent intent = new Intent();
                                    intent.putExtra("UP", "UP");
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
     * Uploads all paths in one multipart request under the field name "file", with "dbz" as the
     * last argument. On a true success flag the reply's msg is taken as the picture URL and the
     * order is created. A parse error is caught without any message, after the HUD has been
     * closed.
     */
    private void uploadImgs(List<String> uploadPaths) {
        RxHttpUtils
                .createApi(ApiService.class)
                .task_upload(UPLOAD_URL, getMultipartPart("file", null, uploadPaths), "dbz")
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
     * Publishes the order from the current fields, with isedit "1". Here the local id is the
     * logged-in user's id, not the template id, and the percentage is read from the view's text
     * rather than from percentages. Text values go through B64.getBase64; ids, phones, codes and
     * amounts are sent as they are.
     */
    public void dbzCreateOrder() {
        String name = PreferenceUtils.getPrefString(this, "name", "");
        String id = PreferenceUtils.getPrefString(this, "id", "");
        String zc_customer_percentage = percentage.getText().toString();
        String isedit = "1";
        try {
            RxHttpUtils
                    .createApi(ApiService.class)
                    .Inter_dbzCreateOrder(
                            isedit,
                            id,//用户id
                            B64.getBase64(info),
                            B64.getBase64(name),
                            dbz_phone,
                            dbz_goodstype,//货物类型
                            dbz_packagecount,//件数
                            dbz_weight,//重量
                            dbz_begindate,
                            B64.getBase64(dbz_title),//订单标题
                            dbz_companyid,
                            B64.getBase64(dbz_companyname),
                            dbz_lat,
                            dbz_lng,
                            B64.getBase64(dbz_address),
                            pictureurl,//图片
                            sj_customerid,
                            B64.getBase64(sj_name),
                            sj_phone,
                            sj_cartype,
                            B64.getBase64(sj_carnumber),
                            sj_paytype,
                            sj_chargetype,
                            sj_charge,
                            zc_customerid,
                            B64.getBase64(zc_name),
                            zc_phone,
                            zc_companyid,
                            B64.getBase64(zc_companyname),
                            zc_lat,
                            zc_lng,
                            B64.getBase64(zc_address),
                            B64.getBase64(dbz_remark),
                            zc_customer_percentage
                    )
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
                                    MyToast.successBig(jsonObject.getString("msg"));
                                    try {
                                        // On success it sends a local broadcast with action
                                        // android.intent.action.updata_zw2 to receivers registered
                                        // with LocalBroadcastManager in this process, then opens
                                        // Min_order and closes this screen.
                                        Intent intent = new Intent("android.intent.action.updata_zw2");
                                        LocalBroadcastManager.getInstance(Template_info.this).sendBroadcast(intent);
                                        startActivity(new Intent(Template_info.this, Min_order.class));
                                        finish();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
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
     * Builds multipart form parts: optional text fields from paramsMap, each cast to String, then
     * one part per path under fileName. With a null map, only file parts are produced; three
     * photos, for example, give three parts all named "file".
     */
    private List<MultipartBody.Part> getMultipartPart(String fileName,
                                                      Map<String, Object> paramsMap,
                                                      List<String> filePaths) {
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        if (paramsMap != null) {
            for (String key : paramsMap.keySet()) {
                builder.addFormDataPart(key, (String) paramsMap.get(key));
            }
        }

        for (int i = 0; i < filePaths.size(); i++) {
            // Each image first goes through BitmapUtil.compressImage, and the File built from the
            // path it returns is what gets sent.
            File file = new File(BitmapUtil.compressImage(filePaths.get(i)));
            // Every file part uses the media type multipart/form-data and carries the compressed
            // file's name, not the original's.
            RequestBody imageBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            builder.addFormDataPart(fileName, file.getName(), imageBody);
        }

        List<MultipartBody.Part> parts = builder.build().parts();
        return parts;
    }


    /**
     * Saves the current fields into the template, using the id field as the template id and the
     * preferences "id" as the user id. It sends percentages where dbzCreateOrder sends the view's
     * text. On success it sets result code 0 with the extra "UP", as delete does, and finishes.
     */
    public void dbzUpdateOrderTemplate() {
        String name = PreferenceUtils.getPrefString(this, "name", "");
        String userid = PreferenceUtils.getPrefString(this, "id", "");
        try {
            RxHttpUtils
                    .createApi(ApiService.class)
                    .Inter_dbzUpdateOrderTemplate(
                            id,//修改的模板id
                            "1",
                            userid,//模板用户id
                            B64.getBase64(info),
                            B64.getBase64(name),
                            dbz_phone,
                            dbz_goodstype,//货物类型
                            dbz_packagecount,//件数
                            dbz_weight,//重量
                            dbz_begindate,
                            B64.getBase64(dbz_title),//订单标题
                            dbz_companyid,
                            B64.getBase64(dbz_companyname),
                            dbz_lat,
                            dbz_lng,
                            B64.getBase64(dbz_address),
                            pictureurl,//图片
                            sj_customerid,
                            B64.getBase64(sj_name),
                            sj_phone,
                            sj_cartype,
                            B64.getBase64(sj_carnumber),
                            sj_paytype,
                            sj_chargetype,
                            sj_charge,
                            zc_customerid,
                            B64.getBase64(zc_name),
                            zc_phone,
                            zc_companyid,
                            B64.getBase64(zc_companyname),
                            zc_lat,
                            zc_lng,
                            B64.getBase64(zc_address),
                            B64.getBase64(dbz_remark),
                            percentages
                    )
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
                                    MyToast.successBig(jsonObject.getString("msg"));
                                    Intent intent = new Intent();
                                    intent.putExtra("UP", "UP");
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
     * Loads a receiving contact's companies into company_list and opens the show_type 7 picker.
     * The success key here is the upper-case "SUCCESS".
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
                            // company_list is replaced before parsing, so a reply whose SUCCESS is
                            // false or that fails to parse leaves it empty, and the choose_zcuser
                            // click then reports no companies.
                            company_list = new ArrayList<>();
                            try {
                                JSONObject jsonObject = new JSONObject(data);
                                if (jsonObject.getBoolean("SUCCESS")) {
                                    Gson gson = new Gson();
                                    company_bean = gson.fromJson(data, Company_bean.class);
                                    company_list.addAll(company_bean.getRows());
                                    show_type = 7;
                                    showDialog();
                                    Keyboard.jianpan(Template_info.this);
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
}
