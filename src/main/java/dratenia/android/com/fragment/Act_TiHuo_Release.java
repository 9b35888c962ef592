/*
 * Screen for publishing a goods order with a package count, weight, date, location and up to three
 * photos. Goods types are fetched on start and shown as a horizontal list whose choice is held in
 * dbz_goodstype. The location fields come back from a company picker activity, the date from a
 * picker dialog and the photos from PictureSelector. Submitting copies the form into the dbz_*
 * fields and validates them. It then uploads the photos as multipart, and only after a successful
 * upload does it create the order with the returned picture value. The template button sends the
 * same fields without photos and without validation.
 */
package dratenia.android.com.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.KeyEvent;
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
import dratenia.android.com.activity.Inter_getCompanyByCustomer;
import dratenia.android.com.adapter.GridImageAdapter;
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

public class Act_TiHuo_Release extends BaseActivity {
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.register_end_button)
    Button registerEndButton;
    @BindView(R.id.dbz_begindate)
    TextView dbzBegindate;
    @BindView(R.id.create_template)
    Button createTemplate;
    @BindView(R.id.dbz_loacaltion)
    TextView dbzLoacaltion;
    @BindView(R.id.dbz_remark)
    EditText dbzRemark;
    @BindView(R.id.title)
    EditText title;
    @BindView(R.id.packagecount)
    EditText packagecount;
    @BindView(R.id.dbz_weight)
    EditText dbzWeight;
    RecyclerView relist;
    List<Zhi_type_bean.rowsBean> data_type;
    MyAdapter myAdapter;
    Zhi_type_bean zhi_type_bean;
    RecyclerView recyclerTakeGoods;//照片
    /**
     * Only dbz_companyid starts as an empty string; the other location fields stay null until the
     * company picker returns under request code 1022.
     */
    String dbz_phone, dbz_companyname, dbz_lat, dbz_lng, dbz_companyid = "";
    /**
     * Request code that ties the PictureSelector result back to onActivityResult.
     */
    int REQUEST_CODE_CHOOSE = 1011;
    /**
     * Goods type sent with both requests; stays "1" until the dictionary response replaces it with
     * the first row's id.
     */
    String dbz_goodstype = "1";
    /**
     * Snapshot of the form taken on each button click and read later by dbzCreateOrder and
     * dbzCreateOrderTemplate.
     */
    String dbz_title, dbz_packagecount, dbz_weight, dbz_begindate, dbz_remark, dbz_loacaltion;
    String dbz_address, dbz_picture;

    private GridImageAdapter adapter;
    private Dialog dateDialog;//日期选择弹窗
    /**
     * Null until a date is picked, which makes the submit check on the date fail.
     */
    private String time;//开工日期

    //上传图片参数
    private String UPLOAD_URL = "Inter_receiveFile.action";
    /**
     * Filled from the company picker result; the requests send dbz_companyid, which is read from
     * the same extra.
     */
    String company_id = "";
    String address = "";

    private int themeId;//主题样式
    private int chooseMode = PictureMimeType.ofImage();//图片or视频or音频 类型
    /**
     * Replaced by the picker's result list in onActivityResult, which is why the adapter is handed
     * the list again there.
     */
    private List<LocalMedia> selectList = new ArrayList<>();//选中图片
    private List<LocalMedia> selectList_video = new ArrayList<>();//选中视频
    /**
     * Caps both the photo grid adapter and the picker, so at most three photos are submitted.
     */
    private int maxSelectNum = 3;//最大图片或视频数

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tihuo_release);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void initView() {
        super.initView();
        themeId = R.style.picture_default_style2;//选择样式
        relist = (RecyclerView) findViewById(R.id.relist);
        //图片
        recyclerTakeGoods = (RecyclerView) findViewById(R.id.recycler_take_goods);
        // Photo grid with three columns.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(Act_TiHuo_Release.this, 3, GridLayoutManager.VERTICAL, false);
        recyclerTakeGoods.setLayoutManager(manager);
        adapter = new GridImageAdapter(Act_TiHuo_Release.this, onAddPicClickListener);
        adapter.setList(selectList);
        adapter.setSelectMax(maxSelectNum);
        recyclerTakeGoods.setAdapter(adapter);
        adapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // Indexes the activity's selectList, which the adapter also displays, so the
                // position maps to the same media item.
                LocalMedia media = selectList.get(position);
                String pictureType = media.getPictureType();
                int mediaType = PictureMimeType.pictureToVideo(pictureType);
                switch (mediaType) {
                    case 1:
                        // 预览图片
                        PictureSelector.create(Act_TiHuo_Release.this).externalPicturePreview(position, selectList);
                        break;
                    case 2:
                        // 预览视频
                        PictureSelector.create(Act_TiHuo_Release.this).externalPictureVideo(media.getPath());
                        break;
                    case 3:
                        // 预览音频
                        PictureSelector.create(Act_TiHuo_Release.this).externalPictureAudio(media.getPath());
                        break;
                }
            }
        });

        // Because the count starts as "0", the empty check on submit only fails if the user clears
        // the field.
        packagecount.setText("0");
        // Starts the goods type request, whose response builds the type list.
        initData();
    }


    @Override
    public void initData() {
        super.initData();
        Inter_getSysDictionary_type();
    }

    //照片选择的事件监听
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            // Opens a multi-select image picker (one to three images, with camera and compression)
            // preloaded with the current selection. The new full selection arrives in
            // onActivityResult under REQUEST_CODE_CHOOSE.
            PictureSelector.create(Act_TiHuo_Release.this)
                    .openGallery(chooseMode)//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                    .theme(themeId)//主题样式设置 具体参考 values/styles
                    .maxSelectNum(maxSelectNum)// 最大图片选择数量
                    .minSelectNum(1)// 最小选择数量
                    .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选
                    .previewImage(true)// 是否可预览图片
                    .previewVideo(false)// 是否可预览视频
                    .enablePreviewAudio(false) // 是否可播放音频
                    .isCamera(true)// 是否显示拍照按钮
                    .enableCrop(false)// 是否裁剪
                    .compress(true)// 是否压缩
                    .cropCompressQuality(50)// 裁剪压缩质量
                    .minimumCompressSize(100)// 小于多少kb的图片不压缩
                    .glideOverride(160, 160)// int glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                    .videoMaxSecond(15)
                    .videoMinSecond(1)
                    .recordVideoSecond(15)//视频秒数录制
                    .previewEggs(false)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                    .withAspectRatio(1, 1)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                    .hideBottomControls(true)// 是否隐藏uCrop工具栏
                    .isGif(false)// 是否显示gif图片
                    .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                    .circleDimmedLayer(true)// 是否圆形裁剪
                    .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                    .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                    .openClickSound(false)// 是否开启点击声音 true or false
                    .selectionMedia(selectList)// 是否传入已选图片 List<LocalMedia> list
                    .forResult(REQUEST_CODE_CHOOSE);//结果回调onActivityResult code
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
            // The picker returns the whole selection, not just additions, so the list is replaced
            // rather than merged.
            selectList = PictureSelector.obtainMultipleResult(data);
            adapter.setList(selectList);
            adapter.notifyDataSetChanged();
            Log.e("OnActivityResult2 ", String.valueOf(Matisse.obtainOriginalState(data)));
        } else if (requestCode == 1022) {
            if (data != null) {

                company_id = data.getStringExtra("company_id");
                Log.e("address:", "" + address);
                dbz_phone = data.getStringExtra("dbz_phone");
                dbz_companyname = data.getStringExtra("name");
                dbz_lat = data.getStringExtra("lat");
                dbz_lng = data.getStringExtra("lng");
                this.dbz_companyid = data.getStringExtra("company_id");
                dbz_address = data.getStringExtra("address");
                // The shown text is later read back as dbz_loacaltion for the non-empty check,
                // while the requests send dbz_address.
                dbzLoacaltion.setText(dbz_address);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back key and back button both return result code 0 with the extra "1" = "1" before
            // closing.
            Intent intent = new Intent();
            intent.putExtra("1", "1");
            setResult(0, intent);
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.back, R.id.register_end_button, R.id.dbz_begindate, R.id.dbz_loacaltion, R.id.create_template})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                Intent intent = new Intent();
                intent.putExtra("1", "1");
                setResult(0, intent);
                finish();
                break;
            case R.id.register_end_button://发送
                // Copies the current form into the shared fields before validation and upload read
                // them.
                dbz_title = title.getText().toString().trim();
                dbz_packagecount = packagecount.getText().toString().trim();
                dbz_weight = dbzWeight.getText().toString().trim();
                dbz_begindate = time;
                dbz_remark = dbzRemark.getText().toString().trim();
                dbz_loacaltion = dbzLoacaltion.getText().toString().trim();

                // Checks run in this order and only the first failing one shows its message; the
                // title and remark are not checked.
                if (dbz_packagecount == null || dbz_packagecount.length() <= 0) {
                    MyToast.errorBig(R.string.fail_packagecount);
                } else if (dbz_weight == null || dbz_weight.length() <= 0) {
                    MyToast.errorBig(R.string.fail_weight);
                } else if (dbz_begindate == null || dbz_begindate.length() <= 0) {
                    MyToast.errorBig(R.string.fail_time);
                } else if (dbz_loacaltion == null || dbz_loacaltion.length() <= 0) {
                    MyToast.errorBig(R.string.fail_location);
                } else if (selectList == null || selectList.size() <= 0) {
                    MyToast.errorBig(R.string.fail_photo);
                } else {
                    //显示“正在提交”弹窗
                    SimpleHUD.showLoadingMessage(Act_TiHuo_Release.this, "正在提交", true);
                    List<String> list = new ArrayList<>();
                    // Collects local file paths of the selected photos for the multipart upload.
                    for (int p = 0; p < selectList.size(); p++) {
                        list.add(selectList.get(p).getPath());
                    }
                    uploadImgs(list);
                }
                break;
            case R.id.dbz_begindate:
                // Builds today's year-month-day string and splits it back into numbers to
                // preselect the dialog.
                List<Integer> date = DateUtil.getDateForString(DateUtil.getYear() + "-" + DateUtil.getMonth() + "-" + DateUtil.getDay());
                showDateDialog(date);
                break;
            case R.id.dbz_loacaltion:
                // The tag extra is passed to the picker, and the chosen company comes back in
                // onActivityResult under 1022.
                startActivityForResult(new Intent(Act_TiHuo_Release.this, Inter_getCompanyByCustomer.class).putExtra("tag", "1"), 1022);
                break;
            case R.id.create_template:
                // Template save snapshots the same fields but skips validation, the loading
                // message and the photo upload.
                dbz_title = title.getText().toString().trim();
                dbz_packagecount = packagecount.getText().toString().trim();
                dbz_weight = dbzWeight.getText().toString().trim();
                dbz_begindate = time;
                dbz_remark = dbzRemark.getText().toString().trim();
                dbz_loacaltion = dbzLoacaltion.getText().toString().trim();
                dbzCreateOrderTemplate();//存为模板
                break;
        }
    }

    //显示日期选择弹窗
    private void showDateDialog(List<Integer> date) {
        DatePickerDialog.Builder builder = new DatePickerDialog.Builder(Act_TiHuo_Release.this);
        builder.setOnDateSelectedListener(new DatePickerDialog.OnDateSelectedListener() {

            @Override
            public void onDateSelected(int... date) {
                // Pads month and day to two digits: month 3 and day 7 become "03" and "07", while
                // 12 stays "12".
                time = String.format("%d-%s-%s", date[0], date[1] > 9 ? date[1] : "0" + date[1], date[2] > 9 ? date[2] : "0" + date[2]);
                dbzBegindate.setText(time);
            }

            @Override
            public void onCancel() {
            }
        }).setSelectYear(date.get(0) - 1)
                .setSelectMonth(date.get(1) - 1)
                .setSelectDay(date.get(2) - 1);

        dateDialog = builder.create();
        dateDialog.show();
    }

    /**
     * 上传照片
     */
    private void uploadImgs(List<String> paths) {
        // Sends every selected photo as parts named "file" with no extra form fields; the server's
        // reply decides whether order creation follows.
        RxHttpUtils.createApi(ApiService.class)
                .task_upload(UPLOAD_URL, getMultipartPart("file", null, paths), "dbz")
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
                        //取消弹窗
                        SimpleHUD.dismiss();
                        Log.e("allen", "上传图片完毕: " + data);
                        try {
                            // A reply that is not this JSON shape ends in the catch below, which
                            // shows the parse error.
                            JSONObject jsonObject = new JSONObject(data);
                            // On success the reply's msg is used as the picture value for the
                            // order; on failure that msg is shown as the error.
                            if (jsonObject.getBoolean("success")) {
                                pictureurl = jsonObject.getString("msg");
                                dbzCreateOrder(pictureurl);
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
     * Holds the picture value returned by the last successful upload.
     */
    String pictureurl;

    /**
     * 封装普通表单和文件类型
     */

    private List<MultipartBody.Part> getMultipartPart(String fileName, Map<String, Object> paramsMap, List<String> filePaths) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // Null in the only call here, so no plain form fields are added.
        if (paramsMap != null) {
            for (String key : paramsMap.keySet()) {
                builder.addFormDataPart(key, (String) paramsMap.get(key));
            }
        }
        //有文件路径
        for (int i = 0; i < filePaths.size(); i++) {
            // Each photo is compressed first and the resulting path is uploaded under its own file
            // name.
            File file = new File(BitmapUtil.compressImage(filePaths.get(i)));
            RequestBody imageBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            builder.addFormDataPart(fileName, file.getName(), imageBody);
        }
        // Only the parts are returned, since the API method takes them as a list.
        List<MultipartBody.Part> parts = builder.build().parts();
        return parts;
    }


    public void dbzCreateOrder(String dbz_picture) {
        // Customer name and id come from stored preferences and default to empty strings.
        String name = PreferenceUtils.getPrefString(this, "name", "");
        String id = PreferenceUtils.getPrefString(this, "id", "");
        try {
            // Text fields are Base64-encoded via B64 before sending; counts, date, coordinates and
            // ids go as plain strings.
            RxHttpUtils.createApi(ApiService.class).Inter_dbzCreateOrder2(dbz_goodstype, dbz_packagecount, dbz_weight, dbz_begindate,
                    B64.getBase64(dbz_title), B64.getBase64(dbz_remark), B64.getBase64(dbz_address), B64.getBase64(dbz_address),
                    dbz_picture, id, B64.getBase64(name), dbz_phone, "2", dbz_companyid,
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
                            //取消正在是提交弹窗
                            SimpleHUD.dismiss();
                            try {
                                JSONObject jsonObject = new JSONObject(data);
                                // A reply without success true shows its msg and keeps the screen
                                // open so the user can retry.
                                if (!jsonObject.getBoolean("success")) {
                                    MyToast.errorBig(jsonObject.getString("msg"));
                                    return;
                                }
                                MyToast.successBig(jsonObject.getString("msg"));
                                Intent intent = new Intent();
                                intent.putExtra("1", "1");
                                // After a successful order the screen closes with the same result
                                // as the back button.
                                setResult(0, intent);
                                finish();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });

        } catch (Exception e) {

        }
    }

    public void dbzCreateOrderTemplate() {
        String name = PreferenceUtils.getPrefString(this, "name", "");
        String id = PreferenceUtils.getPrefString(this, "id", "");

        try {
            // Same arguments as dbzCreateOrder minus the picture value; success only shows a
            // message and the screen stays open.
            RxHttpUtils.createApi(ApiService.class).Inter_dbzCreateOrderTemplate2(dbz_goodstype, dbz_packagecount, dbz_weight, dbz_begindate,
                    B64.getBase64(dbz_title), B64.getBase64(dbz_remark), B64.getBase64(dbz_address), B64.getBase64(dbz_address),
                    id, B64.getBase64(name), dbz_phone, "2", dbz_companyid,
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
                            //取消正在是提交弹窗
                            SimpleHUD.dismiss();
                            try {
                                JSONObject jsonObject = new JSONObject(data);
                                if (!jsonObject.getBoolean("success")) {
                                    MyToast.errorBig(jsonObject.getString("msg"));
                                    return;
                                }
                                MyToast.successBig(jsonObject.getString("msg"));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });

        } catch (Exception e) {

        }
    }

    public void Inter_getSysDictionary_type() {
        try {
            // Fetches the goods type dictionary once, from initData.
            RxHttpUtils.createApi(ApiService.class).Inter_getSysDictionary("para_goodstype")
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
                            //取消弹窗
                            SimpleHUD.dismiss();
                            try {
                                // Parsing as JSONObject first means a non-JSON reply lands in the
                                // catch before Gson runs.
                                JSONObject jsonObject = new JSONObject(data);
                                Gson gson = new Gson();
                                zhi_type_bean = gson.fromJson(data, Zhi_type_bean.class);
                                if (zhi_type_bean.getRows().size() > 0) {
                                    data_type = new ArrayList<>();
                                    // The first type becomes the default, so an order can be sent
                                    // without tapping a type.
                                    dbz_goodstype = zhi_type_bean.getRows().get(0).getId();//默认第一个
                                    data_type.addAll(zhi_type_bean.getRows());
                                    // One-row horizontal staggered grid, so the types scroll
                                    // sideways.
                                    relist.setLayoutManager(new StaggeredGridLayoutManager(1, OrientationHelper.HORIZONTAL));
                                    myAdapter = new MyAdapter(Act_TiHuo_Release.this, data_type);
                                    relist.setAdapter(myAdapter);
                                    myAdapter.setLisner(new OnClickRecyclerListner() {
                                        @Override
                                        public void onItemclick(View view, int position) {
                                            // Marks the tapped row in the adapter and stores its
                                            // id as the type sent with later requests.
                                            myAdapter.setCheck(position);
                                            dbz_goodstype = zhi_type_bean.getRows().get(position).getId();//选择的品类
                                            myAdapter.notifyDataSetChanged();
                                        }

                                        @Override
                                        public void onLongItemclick(View view, int position) {

                                        }
                                    });
                                } else {
                                    // An empty row list shows the reply's msg instead of building
                                    // the list.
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
