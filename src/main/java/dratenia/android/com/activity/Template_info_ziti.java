/*
 * Loads a saved pickup template by the "id" intent extra, lets the user edit it, and then either
 * saves it back as a template or submits it as an order with photos. On start, initData requests
 * the goods-type dictionary, the template fetch follows from that request, and setBean copies the
 * template into fields and views. Fields such as dbz_goodstype, dbz_begindate and the company data
 * (phone, name, lat, lng, company id, address) are shared state. They are written by the
 * dictionary, the template, the date dialog and the company search result, and read by both submit
 * paths. Submitting an order uploads the selected pictures first and creates the order only from a
 * successful upload reply; saving the template sends the same fields without pictures.
 */
package dratenia.android.com.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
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
import com.allen.library.observer.StringObserver;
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
import dratenia.android.com.adapter.GridImageAdapter;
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
import dratenia.android.com.util.PreferenceUtils;
import dratenia.android.com.util.SimpleHUD;

public class Template_info_ziti extends BaseActivity {

    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.title)
    EditText title;
    @BindView(R.id.packagecount)
    EditText packagecount;
    @BindView(R.id.dbz_weight)
    EditText dbzWeight;
    @BindView(R.id.dbz_begindate)
    TextView dbzBegindate;
    @BindView(R.id.dbz_loacaltion)
    TextView dbzLoacaltion;
    @BindView(R.id.dbz_remark)
    EditText dbzRemark;
    @BindView(R.id.register_end_button)
    Button registerEndButton;
    @BindView(R.id.relist)
    RecyclerView relist;

    @BindView(R.id.create_template)
    Button createTemplate;
    @BindView(R.id.recycler_take_goods)
    RecyclerView recyclerTakeGoods;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    /**
     * Request code for the picture picker; onActivityResult tells it apart from 1022, the code
     * used for the company search.
     */
    int REQUEST_CODE_CHOOSE = 1011;
    private ArrayList<String> selectList2 = new ArrayList<>();
    private List<Uri> selectList_uri = new ArrayList<>();

    String dbz_picture;
    String dbz_title;
    /**
     * Starts as "1". A successful dictionary reply replaces it with the first row's id, and
     * setBean then replaces that with the template's type.
     */
    String dbz_goodstype = "1";
    String dbz_packagecount, dbz_weight, dbz_begindate, dbz_remark, dbz_phone, dbz_companyname, dbz_lat, dbz_lng,
            dbz_loacaltion, dbz_address;

    /**
     * Relative endpoint passed to task_upload, so the base URL comes from the RxHttpUtils setup.
     */
    private String UPLOAD_URL = "Inter_receiveFile.action";

    String company_id = "";
    String address = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The template id must be read first: the dictionary callbacks use it to fetch the
        // template, and the template update sends it as its last argument.
        id = getIntent().getStringExtra("id");
        setContentView(R.layout.template_info_ziti);
        // Binding must follow setContentView and precede initView, which uses the bound views.
        // BaseActivity.onCreate runs only after the requests in initData have been started.
        ButterKnife.bind(this);
        initView();
        initData();
        super.onCreate(savedInstanceState);

    }

    String dbz_companyid = "";

    @Override
    public void initView() {
        this.themeId = R.style.picture_default_style2;
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        recyclerTakeGoods.setLayoutManager(manager);
        // onAddPicClickListener is a field initializer, so it already exists when onCreate runs.
        adapter = new GridImageAdapter(this, onAddPicClickListener);
        // onActivityResult replaces selectList with a new list and calls setList again, which
        // keeps the adapter and this field pointing at the same list.
        adapter.setList(selectList);
        adapter.setSelectMax(maxSelectNum);
        recyclerTakeGoods.setAdapter(adapter);
        adapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                LocalMedia media = selectList.get(position);
                String pictureType = media.getPictureType();
                // The cases treat 1, 2 and 3 as image, video and audio; any other value does
                // nothing on tap.
                int mediaType = PictureMimeType.pictureToVideo(pictureType);
                switch (mediaType) {
                    case 1:
                        // 预览图片
                        PictureSelector.create(Template_info_ziti.this).externalPicturePreview(position, selectList);
                        break;
                    case 2:
                        // 预览视频
                        PictureSelector.create(Template_info_ziti.this).externalPictureVideo(media.getPath());
                        break;
                    case 3:
                        // 预览音频
                        PictureSelector.create(Template_info_ziti.this).externalPictureAudio(media.getPath());
                        break;
                }
            }
        });
        super.initView();
    }

    @Override
    public void initData() {
        // The template fetch is started from this request's callbacks, also when the dictionary
        // request fails.
        Inter_getSysDictionary_type();
        super.initData();
    }

    /**
     * Runs after the dictionary answered or failed. If no type id matches, or there is no
     * dictionary, no chip is checked and dbz_goodstype keeps the template's value.
     */
    public void setBean() {
        // The template's type overrides the default taken from the dictionary. If the dictionary
        // failed, zhi_type_bean is null and the loop does not run. If it had no rows, the loop
        // runs zero times, so the null myAdapter is never touched.
        dbz_goodstype = template_info_bean.getRows().getDbz_goodstype();
        for (int i = 0; zhi_type_bean != null && i < zhi_type_bean.getRows().size(); i++) {
            if (zhi_type_bean.getRows().get(i).getId().equals(dbz_goodstype)) {
                myAdapter.setCheck(i);
                dbz_goodstype = zhi_type_bean.getRows().get(i).getId();
                myAdapter.notifyDataSetChanged();
                break;
            }
        }
        // The title and location are not kept in fields here; both submit paths read them back
        // from their views.
        dbz_packagecount = template_info_bean.getRows().getDbz_packagecount();
        packagecount.setText(dbz_packagecount);
        dbz_weight = template_info_bean.getRows().getDbz_weight();
        dbzWeight.setText(dbz_weight);
        dbz_begindate = template_info_bean.getRows().getDbz_begindate();
        dbzBegindate.setText(dbz_begindate);

        dbz_phone = template_info_bean.getRows().getDbz_phone();
        dbz_companyname = template_info_bean.getRows().getDbz_companyname();
        dbz_lat = template_info_bean.getRows().getDbz_lat();
        dbz_lng = template_info_bean.getRows().getDbz_lng();
        // These company values stay in effect until the company search returns and
        // onActivityResult overwrites them.
        dbz_companyid = template_info_bean.getRows().getDbz_companyid();
        dbz_address = template_info_bean.getRows().getDbz_address();
        // The location view shows the address, and the order path rejects a blank text here.
        dbzLoacaltion.setText(dbz_address);

        dbz_remark = template_info_bean.getRows().getDbz_remark();
        dbzRemark.setText(dbz_remark);
        title.setText(template_info_bean.getRows().getDbz_title());
    }

    String pictureurl;

    /**
     * The picker is opened for images only.
     */
    private int chooseMode = PictureMimeType.ofImage();
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * One limit for both the grid adapter and the picker, so at most three pictures are selected.
     */
    private int maxSelectNum = 3;
    private int themeId;
    private GridImageAdapter adapter;

    private Dialog dateDialog;
    private String time;


    @OnClick({R.id.back, R.id.register_end_button, R.id.dbz_begindate, R.id.dbz_loacaltion, R.id.create_template})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;

            case R.id.register_end_button:
                // The order path validates in a fixed order: package count, weight, date,
                // location, then pictures. The first failure shows its toast and returns before
                // the HUD appears. Title and remark are not checked.
                dbz_title = title.getText().toString().trim();
                dbz_packagecount = packagecount.getText().toString().trim();
                dbz_weight = dbzWeight.getText().toString().trim();
                dbz_remark = dbzRemark.getText().toString().trim();

                dbz_loacaltion = dbzLoacaltion.getText().toString().trim();
                if (dbz_packagecount == null || dbz_packagecount.length() <= 0) {
                    MyToast.errorBig(R.string.fail_packagecount);
                    return;
                }
                if (dbz_weight == null || dbz_weight.length() <= 0) {
                    MyToast.errorBig(R.string.fail_weight);
                    return;
                }
                // The date comes from the field, not the view: it is set either by the template or
                // by the date dialog.
                if (dbz_begindate == null || dbz_begindate.length() <= 0) {
                    MyToast.errorBig(R.string.fail_time);
                    return;
                }
                if (dbz_loacaltion == null || dbz_loacaltion.length() <= 0) {
                    MyToast.errorBig(R.string.fail_location);
                    return;
                }
                if (selectList == null || selectList.size() <= 0) {
                    MyToast.errorBig(R.string.fail_photo);
                    return;
                }

                // The HUD stays up through the upload and the order request. The callbacks of
                // those requests dismiss it.
                SimpleHUD.showLoadingMessage(Template_info_ziti.this, "正在提交", true);
                // 上传图片
                List<String> list = new ArrayList<>();
                for (int p = 0; p < selectList.size(); p++) {
                    list.add(selectList.get(p).getPath());
                }
                uploadImgs(list);
                break;
            case R.id.dbz_begindate:
                // Today's date, turned back into a list of integers that preselects the dialog.
                String chartime = DateUtil.getYear() + "-" + DateUtil.getMonth() + "-" + DateUtil.getDay();
                List<Integer> integers = DateUtil.getDateForString(chartime);
                showDateDialog(integers);
                break;
            case R.id.dbz_loacaltion:
                //搜索地址
                startActivityForResult(new Intent(Template_info_ziti.this, Inter_getCompanyByCustomer.class).putExtra("tag", "1"), 1022);
                break;
            case R.id.create_template:
                // The template path skips validation and pictures. It sends the current fields and
                // finishes with a result instead of opening another screen.
                dbz_title = title.getText().toString().trim();
                dbz_packagecount = packagecount.getText().toString().trim();
                dbz_weight = dbzWeight.getText().toString().trim();
                dbz_remark = dbzRemark.getText().toString().trim();
                dbz_loacaltion = dbzLoacaltion.getText().toString().trim();
                dbzUpdateOrderTemplate2();
                break;
        }
    }

    /**
     * First step of order submission. Only a reply with success true leads on to dbzCreateOrder,
     * using the returned "msg" as the picture reference.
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
                        // On a failed request the HUD is hidden without a message. The selection
                        // is kept, so the user can press submit again.
                        SimpleHUD.dismiss();
                    }

                    @Override
                    protected void onSuccess(String data) {
                        SimpleHUD.dismiss();
                        Log.e("allen", "上传图片完毕: " + data);
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            // A reply that is not JSON, or lacks "success", hides the HUD and
                            // shows that the upload failed.
                            if (jsonObject.getBoolean("success")) {
                                // The upload's "msg" is treated as the picture reference and
                                // passed on unchanged.
                                pictureurl = jsonObject.getString("msg");
                                dbzCreateOrder(pictureurl);

                            } else {
                                MyToast.errorBig(jsonObject.getString("msg"));
                            }
                        } catch (Exception e) {
                            MyToast.errorBig("上传图片失败!");
                        }
                    }
                });
    }

    /**
     * Creates the order from the shared fields plus the uploaded picture reference. Text values
     * are Base64-encoded; dbz_address fills both address slots. The user's name and id come from
     * preferences.
     */
    public void dbzCreateOrder(String dbz_picture) {
        String name = PreferenceUtils.getPrefString(this, "name", "");
        // This local id shadows the template-id field; it holds the stored user id.
        String id = PreferenceUtils.getPrefString(this, "id", "");

        try {
            RxHttpUtils.createApi(ApiService.class)
                    .Inter_dbzCreateOrder2(dbz_goodstype, dbz_packagecount, dbz_weight, dbz_begindate,
                            B64.getBase64(dbz_title), B64.getBase64(dbz_remark), B64.getBase64(dbz_address), B64.getBase64(dbz_address),
                            dbz_picture, id, B64.getBase64(name),
                            dbz_phone, "2", dbz_companyid,
                            B64.getBase64(dbz_companyname), dbz_lat, dbz_lng)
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
                                    // On success it opens AppIndex with index 2 in a new task and
                                    // finishes this screen. On failure the server's message is
                                    // shown and the screen stays.
                                    Intent intent = new Intent(Template_info_ziti.this, AppIndex.class);
                                    intent.putExtra("index", 2);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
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
     * Null until a dictionary reply parses; setBean checks for null before reading it.
     */
    Zhi_type_bean zhi_type_bean;
    List<Zhi_type_bean.rowsBean> data_type;
    MyAdapter myAdapter;

    /**
     * Fetches the "para_goodstype" dictionary, fills the horizontal type list, and then triggers
     * the template fetch.
     */
    public void Inter_getSysDictionary_type() {
        try {
            RxHttpUtils.createApi(ApiService.class)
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
                                // With no rows, no adapter is created and myAdapter stays null.
                                // The server's message is shown instead.
                                if (zhi_type_bean.getRows().size() > 0) {
                                    data_type = new ArrayList<>();
                                    // The first row becomes the default type, so a value exists
                                    // even when the template has no matching type.
                                    dbz_goodstype = zhi_type_bean.getRows().get(0).getId();
                                    data_type.addAll(zhi_type_bean.getRows());
                                    // A one-row horizontal staggered grid shows the types as a
                                    // single scrolling strip.
                                    relist.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL));
                                    myAdapter = new MyAdapter(Template_info_ziti.this, data_type);
                                    relist.setAdapter(myAdapter);

                                    myAdapter.setLisner(new OnClickRecyclerListner() {
                                        @Override
                                        public void onItemclick(View view, int position) {
                                            // Tapping a chip marks it and stores its id. Both
                                            // submit paths send dbz_goodstype.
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
                                // The template is fetched whether or not rows were found. It is
                                // skipped only when parsing throws first, because the catch below
                                // does not call it.
                                Inter_getDbzTemplateById();

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    });
        } catch (Exception e) {
        }

    }

    //**************************图片模块***********************************//
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        // Opens the gallery for multiple images: at least one, at most maxSelectNum, camera
        // allowed, compression on, and crop off, so the crop settings have no effect. Passing
        // selectList keeps earlier picks selected. The new selection returns to onActivityResult
        // under REQUEST_CODE_CHOOSE.
        @Override
        public void onAddPicClick() {

            //进入相册选择后 开启相机
            PictureSelector.create(Template_info_ziti.this)
                    .openGallery(chooseMode)
                    .theme(themeId)
                    .maxSelectNum(maxSelectNum)
                    // 最小选择数量
                    .minSelectNum(1)
                    .selectionMode(PictureConfig.MULTIPLE)
                    .previewImage(true)
                    .previewVideo(false)
                    .enablePreviewAudio(false)
                    // 是否开启拍照
                    .isCamera(true)
                    .enableCrop(false)
                    // 是否压缩
                    .compress(true)
                    .cropCompressQuality(50)
                    // 小于多少kb的图片不压缩
                    .minimumCompressSize(100)
                    // glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                    .glideOverride(160, 160)
                    .videoMaxSecond(15)
                    .videoMinSecond(1)
                    // 录制视频秒数
                    .recordVideoSecond(15)
                    .previewEggs(false)
                    .withAspectRatio(1, 1)
                    .hideBottomControls(true)
                    // 是否gif展示
                    .isGif(false)
                    // 裁剪框拖动
                    .freeStyleCropEnabled(true)
                    // 圆形裁剪框
                    .circleDimmedLayer(true)
                    // 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                    .showCropFrame(false)
                    // 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                    .showCropGrid(false)
                    // 是否开启点击声音
                    .openClickSound(false)
                    // 是否传入已选图片
                    .selectionMedia(selectList)
                    .forResult(REQUEST_CODE_CHOOSE);

        }
    };

    /**
     * 上传的文件集合
     */
    private List<MultipartBody.Part> getMultipartPart(String pKey, Map<String, Object> paramsMap, List<String> filePaths) {
        // This media type labels each file body.
        final MediaType MEDIA_TYPE_JPG = MediaType.parse("multipart/form-data");
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // A null map adds no text fields. Each map value must be a String, because of the cast.
        if (paramsMap != null) {
            for (String key : paramsMap.keySet()) {
                builder.addFormDataPart(key, (String) paramsMap.get(key));
            }
        }

        for (int i = 0; i < filePaths.size(); i++) {
            // Each image is compressed first, and the compressed file is sent. Every file uses the
            // same form key, so three pictures give three "file" parts.
            File file = new File(BitmapUtil.compressImage(filePaths.get(i)));
            RequestBody imageBody = RequestBody.create(MEDIA_TYPE_JPG, file);
            builder.addFormDataPart(pKey, file.getName(), imageBody);
        }
        // Returns the parts rather than the body, so the API call can add its own fields next to
        // them.
        List<MultipartBody.Part> parts = builder.build().parts();
        return parts;
    }

    /**
     * The date list must have at least three entries, read at indices 0, 1 and 2 as year, month
     * and day.
     */
    private void showDateDialog(final List<Integer> date) {
        DatePickerDialog.Builder builder = new DatePickerDialog.Builder(this);
        builder.setOnDateSelectedListener(new DatePickerDialog.OnDateSelectedListener() {
            @Override
            public void onDateSelected(int[] date) {
                // Month and day are zero-padded: 3 becomes "03", while 12 stays "12". The year is
                // printed as is.
                dbz_begindate = String.format("%d-%s-%s", date[0],
                        date[1] > 9 ? date[1] : "0" + date[1],
                        date[2] > 9 ? date[2] : "0" + date[2]);

                dbzBegindate.setText(dbz_begindate);
            }

            @Override
            public void onCancel() {

            }
        })
                .setSelectYear(date.get(0) - 1)
                .setSelectMonth(date.get(1) - 1)
                .setSelectDay(date.get(2) - 1);
        dateDialog = builder.create();
        dateDialog.show();
    }

    /**
     * Template id from the intent extra, set in onCreate before any request.
     */
    private String id;


    /**
     * Fetches the template for id. Only a reply with success true is parsed into
     * template_info_bean, and then setBean fills the screen. Otherwise the server's message is
     * shown and the form stays empty.
     */
    public void Inter_getDbzTemplateById() {

        try {
            RxHttpUtils.createApi(ApiService.class)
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

    /**
     * Sends the same fields as order creation, without the picture reference, and adds the
     * template id last so the server updates that template.
     */
    public void dbzUpdateOrderTemplate2() {
        String name = PreferenceUtils.getPrefString(this, "name", "");
        String userid = PreferenceUtils.getPrefString(this, "id", "");
        try {
            RxHttpUtils.createApi(ApiService.class)
                    .dbzUpdateOrderTemplate2(dbz_goodstype, dbz_packagecount, dbz_weight, dbz_begindate,
                            B64.getBase64(dbz_title), B64.getBase64(dbz_remark), B64.getBase64(dbz_address), B64.getBase64(dbz_address),
                            userid, B64.getBase64(name),
                            dbz_phone, "2", dbz_companyid,
                            B64.getBase64(dbz_companyname), dbz_lat, dbz_lng, id)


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
                                    // Result code 0 equals RESULT_CANCELED, so a caller has to
                                    // look for the "UP" extra to detect the update.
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
     * Set only by a successful template fetch, which then calls setBean; nothing else reads it.
     */
    private Template_info_bean template_info_bean;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
            //获取返回结果选中的文件路径
            selectList = PictureSelector.obtainMultipleResult(data);
            adapter.setList(selectList);
            adapter.notifyDataSetChanged();

            Log.e("OnActivityResult2 ", String.valueOf(Matisse.obtainOriginalState(data)));
        } else if (requestCode == 1022 && data != null) {
            company_id = data.getStringExtra("company_id");
            dbz_phone = data.getStringExtra("dbz_phone");
            dbz_companyname = data.getStringExtra("name");
            dbz_lat = data.getStringExtra("lat");
            dbz_lng = data.getStringExtra("lng");
            dbz_companyid = data.getStringExtra("company_id");
            dbz_address = data.getStringExtra("address");

            dbzLoacaltion.setText(dbz_address);
        }
    }
}
