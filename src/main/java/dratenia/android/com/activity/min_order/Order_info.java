/*
 * Shows one order's details and lets the user act on it. initView starts a single location
 * request, and its first report, a fix or not, calls getData, which fetches the order with the
 * held coordinates; setBean then copies the first row into fields and views and builds one URL
 * list per photo set. The id field is shared by every later request, and getData replaces it with
 * businessid when that is non-empty. Submitting pickup photos runs in a chain: the picked grid
 * list is copied into selectList, uploadImgs sends one multipart request, and the returned picture
 * value goes to sjBegin, which broadcasts, sets result 100 and finishes.
 */
package dratenia.android.com.activity.min_order;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.allen.library.observer.StringObserver;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.Gson;
import com.luck.picture.lib.entity.LocalMedia;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhihu.matisse.listener.OnCheckedListener;
import com.zhihu.matisse.listener.OnSelectedListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONObject;

import dratenia.android.com.R;
import dratenia.android.com.activity.AppIndex;
import dratenia.android.com.adapter.GridImageAdapter;
import dratenia.android.com.bean.Order_info_bean;
import dratenia.android.com.gallery.AlbumActivity;
import dratenia.android.com.photo.FullyGridLayoutManager;
import dratenia.android.com.toasty.MyToast;
import dratenia.android.com.url.ApiService;
import dratenia.android.com.url.Url;
import dratenia.android.com.util.BitmapUtil;
import dratenia.android.com.util.PreferenceUtils;
import dratenia.android.com.util.SimpleHUD;
import dratenia.android.com.view.Dialog_cancel_ok;
import dratenia.android.com.view.TextURLView;

/**
 * Order detail screen. A one-shot location report, a fix or not, triggers loading the order, whose
 * first row fills the views. From here the user can view photo sets, call the driver, comment,
 * delete the order, or upload pickup photos to start the trip.
 */
public class Order_info extends BaseActivity implements AMapLocationListener {

    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.xhzl)
    TextView xhzl;
    @BindView(R.id.gcd_linear)
    LinearLayout gcdLinear;
    @BindView(R.id.weight_linear)
    LinearLayout weightLinear;
    @BindView(R.id.txt_name)
    TextView txtName;
    @BindView(R.id.status_name)
    TextView statusName;
    @BindView(R.id.departure_destination)
    TextView departureDestination;
    @BindView(R.id.call_phone)
    TextURLView callPhone;
    @BindView(R.id.order_button)
    Button orderButton;
    @BindView(R.id.delete_order)
    Button deleteOrder;
    /**
     * Filled by getData from the response body and read only by setBean; it stays null until the
     * first response parses.
     */
    Order_info_bean order_info_bean;
    @BindView(R.id.dbz_name)
    TextView dbzName;
    @BindView(R.id.dbz_name_dbz_phone)
    TextView dbzNameDbzPhone;
    @BindView(R.id.zc_name)
    TextView zcName;
    @BindView(R.id.zc_name_zc_phone)
    TextView zcNameZcPhone;
    @BindView(R.id.sj_cartype_name_dbz_weight)
    TextView sjCartypeNameDbzWeight;
    @BindView(R.id.sj_cartype_name)
    TextView sjCartypeName;
    @BindView(R.id.dbz_remark)
    TextView dbzRemark;
    @BindView(R.id.sj_name_sj_phone)
    TextView sjNameSjPhone;
    @BindView(R.id.dbz_pic_check)
    LinearLayout dbzPicCheck;
    @BindView(R.id.sj_beginpicture_check)
    LinearLayout sjBeginpictureCheck;
    @BindView(R.id.sj_weightpicture_check)
    LinearLayout sjWeightpictureCheck;
    @BindView(R.id.sj_arrivepicture_check)
    LinearLayout sjArrivepictureCheck;
    @BindView(R.id.dbz_begindate)
    TextView dbzBegindate;
    @BindView(R.id.sj_charge)
    TextView sjCharge;
    @BindView(R.id.sj_arrivedatetime)
    TextView sjArrivedatetime;
    @BindView(R.id.go_comment)
    TextView goComment;
    @BindView(R.id.recycler_gcd)
    RecyclerView recyclerGcd;
    @BindView(R.id.sj_weight)
    EditText sjWeight;
    /**
     * The call and delete dialogs share this field and the three TextViews on the next line, and
     * each click builds a new dialog and reassigns all of them.
     */
    Dialog_cancel_ok dialog_cancel_ok;
    TextView dialog_title, dialog_cancel, dialog_btn;
    @BindView(R.id.zc_paidpicture_check)
    LinearLayout zcPaidpictureCheck;
    @BindView(R.id.zc_inspectionpicture_check)
    LinearLayout zcInspectionpictureCheck;

    /**
     * Most of these are copied from the first result row in setBean. The exceptions are id and
     * businessid, from the intent; customer_id, from preferences; and picture, from the upload
     * response. id is read again by comment, delete and sjBegin, so those use whatever value
     * getData left in it.
     */
    String id, sj_phone, businessid, sj_name, departure, destination, dbz_begindate, sj_charge, status_name, sj_arrivedatetime, sj_cartype_name, zc_nname, dbz_nname, zc_name, sj_weight, dbz_name, zc_phone, dbz_phone, zc_picture, dbz_picture, sj_beginpicture, dbz_remark, sj_weightpicture, sj_arrivepicture, zc_inspectionpicture, zc_paidpicture, dbz_weight, status, comment, dbz_commentstatus, customer_id, sj_customerid, dbz_customerid, zc_companyname, dbz_companyname, picture;
    /**
     * Created in locationinit and set to null by destroyLocation; stopLocation reads it with no
     * null check.
     */
    public AMapLocationClient mlocationClient;
    public AMapLocationClientOption mLocationOption = null;
    /**
     * Raw comma-split name lists, one for each photo set. They stay null until setBean runs, and
     * the check buttons test them before opening the album.
     */
    String[] pic1_array, pic2_array, pic3_array, pic4_array, pic5_array, pic6_array;
    /**
     * Full image URLs, built by putting Url.IMG before each name in the matching picN_array, and
     * passed to AlbumActivity as the list to show.
     */
    private ArrayList<String> select_pic1_array = new ArrayList<String>(), select_pic2_array = new ArrayList<String>(), select_pic3_array = new ArrayList<String>(), select_pic4_array = new ArrayList<String>(), select_pic5_array = new ArrayList<String>(), select_pic6_array = new ArrayList<String>();
    /**
     * Both stay 0.0 until a successful fix, and getData sends them either way.
     */
    double lat, lng;
    /**
     * Set from the row in setBean; the delete button is shown only when it equals "1".
     */
    String can_delete = "";


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The layout must be inflated and bound before setBean can run, since setBean writes to
        // the bound views when the location callback leads to a response.
        setContentView(R.layout.order_info);
        ButterKnife.bind(this);
        initView();
        super.onCreate(savedInstanceState);
    }


    @Override
    public void initView() {
        // This HUD is dismissed only by the getData callbacks, which run after the first
        // location report, a fix or not.
        SimpleHUD.showLoadingMessage(this, "正在刷新", true);
        // Either extra may be absent, so id or businessid may be null here; getData then prefers
        // businessid when it is non-empty.
        id = getIntent().getStringExtra("id");
        businessid = getIntent().getStringExtra("businessid");
        // Read from the stored "id" preference, defaulting to "". It is sent as the customer id
        // when deleting, and sjBegin reads the same key again.
        customer_id = PreferenceUtils.getPrefString(Order_info.this, "id", "");
        // Loading the order starts from here: the location report calls getData, so initData does
        // not fetch anything.
        locationinit();
        initData();
        super.initView();
    }

    /**
     * Reads row 0 on every line, so it needs at least one row. If a getter throws, the call comes
     * from inside the try in getData's onSuccess, which only logs, and views set before the
     * failure keep their new text.
     */
    public void setBean() {
        sj_customerid = order_info_bean.getRows().get(0).getSj_customerid();//0代表平台接单
        can_delete = order_info_bean.getRows().get(0).getCan_delete();
        dbz_companyname = order_info_bean.getRows().get(0).getDbz_companyname();
        zc_companyname = order_info_bean.getRows().get(0).getZc_companyname();
        dbz_nname = order_info_bean.getRows().get(0).getDbz_nname();
        dbz_name = order_info_bean.getRows().get(0).getDbz_name();
        zc_nname = order_info_bean.getRows().get(0).getZc_nname();
        zc_name = order_info_bean.getRows().get(0).getZc_name();
        departure = order_info_bean.getRows().get(0).getDbz_address();
        destination = order_info_bean.getRows().get(0).getZc_address();
        dbz_customerid = order_info_bean.getRows().get(0).getDbz_customerid();
        dbz_phone = order_info_bean.getRows().get(0).getDbz_phone();
        zc_phone = order_info_bean.getRows().get(0).getZc_phone();
        sj_cartype_name = order_info_bean.getRows().get(0).getSj_cartype_name();
        dbz_weight = order_info_bean.getRows().get(0).getDbz_weight();
        dbz_remark = order_info_bean.getRows().get(0).getDbz_remark();//备注
        sj_name = order_info_bean.getRows().get(0).getSj_name();
        sj_phone = order_info_bean.getRows().get(0).getSj_phone();
        dbz_begindate = order_info_bean.getRows().get(0).getDbz_begindate();
        sj_charge = order_info_bean.getRows().get(0).getSj_charge();
        sj_arrivedatetime = order_info_bean.getRows().get(0).getSj_arrivedatetime();
        status_name = order_info_bean.getRows().get(0).getStatus_name();
        status = order_info_bean.getRows().get(0).getStatus();
        dbz_commentstatus = order_info_bean.getRows().get(0).getDbz_commentstatus();
        comment = order_info_bean.getRows().get(0).getDbz_comment();
        String dbz_packagecount = order_info_bean.getRows().get(0).getDbz_packagecount();
        String sj_carnumber = order_info_bean.getRows().get(0).getSj_carnumber();
        // The unload weight is shown from the row directly, with no field kept for it.
        xhzl.setText("卸货重量：" + order_info_bean.getRows().get(0).getSj_weight() + "吨");
        departureDestination.setText(departure + " - " + destination);
        dbzName.setText(dbz_companyname);
        dbzNameDbzPhone.setText(dbz_name + "  " + dbz_phone);

        zcName.setText(zc_companyname);
        zcNameZcPhone.setText(zc_name + "  " + zc_phone);
        // Package count and weight are joined with their units; for 12 and 30 the text reads as 12
        // packages / 30 tons.
        sjCartypeNameDbzWeight.setText("包数/货重：" + dbz_packagecount + "包 / " + dbz_weight + "吨");
        sjCartypeName.setText("车类型：" + sj_cartype_name);
        dbzRemark.setText("详情:" + dbz_remark);
        sjNameSjPhone.setText("司机:" + sj_name + "(" + sj_carnumber + ")");
        callPhone.setText(sj_phone);
        dbzBegindate.setText("发货日期:" + dbz_begindate);
        sjCharge.setText(sj_charge + "元");
        sjArrivedatetime.setText("到达日期:" + sj_arrivedatetime);
        statusName.setText("状态:" + status_name);


        // These six comma-separated name lists drive the six photo-check buttons below.
        dbz_picture = order_info_bean.getRows().get(0).getDbz_picture();
        sj_beginpicture = order_info_bean.getRows().get(0).getSj_beginpicture();
        sj_weightpicture = order_info_bean.getRows().get(0).getSj_weightpicture();
        sj_arrivepicture = order_info_bean.getRows().get(0).getSj_arrivepicture();
        zc_inspectionpicture = order_info_bean.getRows().get(0).getZc_inspectionpicture();
        zc_paidpicture = order_info_bean.getRows().get(0).getZc_paidpicture();

        // The regex "\\," matches a plain comma. For example, "a.jpg,b.jpg" gives two names,
        // "a.jpg," gives one because trailing empty strings are dropped, and "," gives none.
        pic1_array = dbz_picture.split("\\,");
        pic2_array = sj_beginpicture.split("\\,");
        pic3_array = sj_weightpicture.split("\\,");
        pic4_array = sj_arrivepicture.split("\\,");
        pic5_array = zc_inspectionpicture.split("\\,");
        pic6_array = zc_paidpicture.split("\\,");
        // The empty check must come first because "".split gives one empty element, so the length
        // test alone would show a button for no photos. A value of "," reaches the else-if with
        // length 0 and is hidden there.
        if (dbz_picture.equals("")) {
            dbzPicCheck.setVisibility(View.GONE);
        } else if (pic1_array == null || pic1_array.length <= 0) {
            dbzPicCheck.setVisibility(View.GONE);
        } else {
            // This appends to a list created with the field and never cleared, so it holds one
            // entry for each name of each setBean call.
            for (int i = 0; i < pic1_array.length; i++) {
                select_pic1_array.add(Url.IMG + pic1_array[i]);
            }
            dbzPicCheck.setVisibility(View.VISIBLE);
        }


        // Same rule as the dbz photo set: hidden when empty or split to nothing, otherwise the
        // URLs are built and the button is shown.
        if (sj_beginpicture.equals("")) {
            sjBeginpictureCheck.setVisibility(View.GONE);
        } else if (pic2_array == null || pic2_array.length <= 0) {
            sjBeginpictureCheck.setVisibility(View.GONE);
        } else {
            for (int i = 0; i < pic2_array.length; i++) {
                select_pic2_array.add(Url.IMG + pic2_array[i]);
            }
            sjBeginpictureCheck.setVisibility(View.VISIBLE);
        }

        // Same visibility and URL rule, for the sj weight photos.
        if (sj_weightpicture.equals("")) {
            sjWeightpictureCheck.setVisibility(View.GONE);
        } else if (pic3_array == null || pic3_array.length <= 0) {
            sjWeightpictureCheck.setVisibility(View.GONE);
        } else {
            for (int i = 0; i < pic3_array.length; i++) {
                select_pic3_array.add(Url.IMG + pic3_array[i]);
            }
            sjWeightpictureCheck.setVisibility(View.VISIBLE);
        }

        // Same visibility and URL rule, for the sj arrival photos.
        if (sj_arrivepicture.equals("")) {
            sjArrivepictureCheck.setVisibility(View.GONE);
        } else if (pic4_array == null || pic4_array.length <= 0) {
            sjArrivepictureCheck.setVisibility(View.GONE);
        } else {
            for (int i = 0; i < pic4_array.length; i++) {
                select_pic4_array.add(Url.IMG + pic4_array[i]);
            }
            sjArrivepictureCheck.setVisibility(View.VISIBLE);
        }

        // Same visibility and URL rule, for the zc inspection photos.
        if (zc_inspectionpicture.equals("")) {
            zcInspectionpictureCheck.setVisibility(View.GONE);
        } else if (pic5_array == null || pic5_array.length <= 0) {
            zcInspectionpictureCheck.setVisibility(View.GONE);
        } else {
            for (int i = 0; i < pic5_array.length; i++) {
                select_pic5_array.add(Url.IMG + pic5_array[i]);
            }
            zcInspectionpictureCheck.setVisibility(View.VISIBLE);
        }

        // Same visibility and URL rule, for the zc paid photos.
        if (zc_paidpicture.equals("")) {
            zcPaidpictureCheck.setVisibility(View.GONE);
        } else if (pic6_array == null || pic6_array.length <= 0) {
            zcPaidpictureCheck.setVisibility(View.GONE);
        } else {
            for (int i = 0; i < pic6_array.length; i++) {
                select_pic6_array.add(Url.IMG + pic6_array[i]);
            }
            zcPaidpictureCheck.setVisibility(View.VISIBLE);
        }


        // The comment link ends up visible only when comment is "1" and dbz_commentstatus is "0";
        // the first setVisibility is always overridden by the inner branch.
        if (comment.equals("1")) {
            goComment.setVisibility(View.VISIBLE);

            if (dbz_commentstatus.equals("0")) {
                goComment.setVisibility(View.VISIBLE);
            } else {
                goComment.setVisibility(View.GONE);
            }
        } else {
            goComment.setVisibility(View.GONE);
        }

        // Only the exact string "1" shows the delete button; any other value, including "", hides
        // it.
        if (can_delete.equals("1")) {
            deleteOrder.setVisibility(View.VISIBLE);
        } else {
            deleteOrder.setVisibility(View.GONE);
        }

        // The pickup-photo grid and its adapter exist only for platform orders in status "30". The
        // grid's add button is the only way to open the picker, so onActivityResult can rely on
        // adapter being set.
        if (sj_customerid.equals("0") && status.equals("30")) {
            gcdLinear.setVisibility(View.VISIBLE);
            // Three columns, vertical.
            FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
            recyclerGcd.setLayoutManager(manager);
            adapter = new GridImageAdapter(this, onAddPicClickListener);
            // This cap matches the picker's maxSelectable(3) in onAddPicClickListener.
            adapter.setSelectMax(3);
            // The grid shows the picked list. onActivityResult appends to that same list and then
            // notifies this adapter.
            adapter.setList(picked);
            recyclerGcd.setAdapter(adapter);
        }
    }

    @Override
    public void initData() {
        super.initData();
    }

    public void getData() {

        // For example, an intent id of "A" with businessid "B" sends "B" here, and the comment,
        // delete and sjBegin requests then use "B" too.
        if (businessid != null && !businessid.equals("")) {
            id = businessid;
        }

        try {
            RxHttpUtils
                    .createApi(ApiService.class)
                    .Inter_getOrderInfoById(id, "" + lat, "" + lng)
                    .compose(Transformer.switchSchedulers())
                    .subscribe(new CommonObserver<String>() {
                        @Override
                        protected void onError(String errorMsg) {
                            // On failure the HUD is dismissed and the views keep their layout
                            // defaults, with no message to the user.
                            SimpleHUD.dismiss();
                            Log.e("data:", "" + errorMsg);
                        }

                        @Override
                        protected void onSuccess(String data) {
                            Log.e("data:", "" + data);
                            SimpleHUD.dismiss();
                            try {
                                // Parsed a second time only to read "msg" when the bean reports
                                // failure; malformed JSON throws here, before Gson runs.
                                JSONObject jsonObject = new JSONObject(data);
                                Gson gson = new Gson();
                                order_info_bean = gson.fromJson(data, Order_info_bean.class);

                                if (order_info_bean.isSuccess()) {
                                    setBean();
                                } else {
                                    // The server's message is shown to the user whenever the
                                    // bean's success flag is false.
                                    MyToast.successBig(jsonObject.getString("msg"));
                                }
                            } catch (Exception e) {
                                // This also catches anything setBean throws, such as an empty row
                                // list or a null string field, and only logs it.
                                e.printStackTrace();
                            }
                        }
                    });
        } catch (Exception e) {
            // This only covers exceptions while the request is being built and subscribed; errors
            // in the callbacks above are handled inside them.
            e.printStackTrace();
        }
    }

    /**
     * Null unless setBean set up the pickup grid; the grid's add button is what leads to
     * onActivityResult.
     */
    private GridImageAdapter adapter;

    /**
     * One handler serves all eleven bound click targets, dispatching on the view id.
     */
    @OnClick({R.id.back, R.id.dbz_pic_check, R.id.sj_beginpicture_check, R.id.sj_weightpicture_check, R.id.sj_arrivepicture_check, R.id.zc_inspectionpicture_check, R.id.zc_paidpicture_check, R.id.go_comment, R.id.call_phone, R.id.order_button, R.id.delete_order})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                // If AppIndex is the base activity of one of up to ten running tasks, finishing is
                // enough; otherwise AppIndex is started first so the user lands on it.
                if (isExsitMianActivity(AppIndex.class)) {
                    finish();
                } else {
                    Intent intent = new Intent(this, AppIndex.class);
                    startActivity(intent);
                    finish();
                }
                break;
            case R.id.dbz_pic_check:
                // Does nothing while the array is null, which is the state before setBean. The ""
                // case never gets here because setBean hides the button.
                if (pic1_array == null || pic1_array.length <= 0) {

                } else {
                    Intent albumIntent = new Intent(this, AlbumActivity.class);
                    // The album receives the full-URL list and opens at the first picture.
                    albumIntent.putExtra("extra_image", select_pic1_array);
                    albumIntent.putExtra("extra_index", 0);

                    startActivity(albumIntent);
                }
                break;
            case R.id.sj_beginpicture_check:
                // Same album launch, for the sj begin photos.
                if (pic2_array == null || pic2_array.length <= 0) {

                } else {
                    Intent albumIntent = new Intent(this, AlbumActivity.class);
                    albumIntent.putExtra("extra_image", select_pic2_array);
                    albumIntent.putExtra("extra_index", 0);

                    startActivity(albumIntent);
                }
                break;

            case R.id.sj_weightpicture_check:
                // Same album launch, for the sj weight photos.
                if (pic3_array == null || pic3_array.length <= 0) {

                } else {
                    Intent albumIntent = new Intent(this, AlbumActivity.class);
                    albumIntent.putExtra("extra_image", select_pic3_array);
                    albumIntent.putExtra("extra_index", 0);

                    startActivity(albumIntent);
                }
                break;

            case R.id.sj_arrivepicture_check:
                // Same album launch, for the sj arrival photos.
                if (pic4_array == null || pic4_array.length <= 0) {

                } else {
                    Intent albumIntent = new Intent(this, AlbumActivity.class);
                    albumIntent.putExtra("extra_image", select_pic4_array);
                    albumIntent.putExtra("extra_index", 0);

                    startActivity(albumIntent);
                }
                break;

            case R.id.zc_inspectionpicture_check:
                // Same album launch, for the zc inspection photos.
                if (pic5_array == null || pic5_array.length <= 0) {

                } else {
                    Intent albumIntent = new Intent(this, AlbumActivity.class);
                    albumIntent.putExtra("extra_image", select_pic5_array);
                    albumIntent.putExtra("extra_index", 0);

                    startActivity(albumIntent);
                }
                break;

            case R.id.zc_paidpicture_check:
                // Same album launch, for the zc paid photos.
                if (pic6_array == null || pic6_array.length <= 0) {

                } else {
                    Intent albumIntent = new Intent(this, AlbumActivity.class);
                    albumIntent.putExtra("extra_image", select_pic6_array);
                    albumIntent.putExtra("extra_index", 0);

                    startActivity(albumIntent);
                }
                break;
            case R.id.go_comment:
                Intent commentIntent = new Intent(this, Comment.class);
                // Passes the current id, which may already have been replaced by businessid in
                // getData.
                commentIntent.putExtra("id", id);
                startActivity(commentIntent);
                break;
            case R.id.call_phone:


                dialog_cancel_ok = new Dialog_cancel_ok(this);
                dialog_cancel_ok.setCanceledOnTouchOutside(false);
                WindowManager wm2 = this.getWindowManager();
                Display d2 = wm2.getDefaultDisplay();
                WindowManager.LayoutParams l2 = dialog_cancel_ok.getWindow().getAttributes();
                // Sized from the screen width in pixels: on a 1080-wide display the dialog is 980
                // wide and 432 tall (1080 / 2.5).
                l2.width = d2.getWidth() - 100;
                l2.height = (int) (d2.getWidth() / 2.5);
                dialog_cancel_ok.getWindow().setAttributes(l2);

                dialog_title = (TextView) dialog_cancel_ok.getText();
                dialog_cancel = (TextView) dialog_cancel_ok.getTextbtn2();


                dialog_title.setText("是否要拨打电话?");

                dialog_btn = (TextView) dialog_cancel_ok.getTextbtn();
                dialog_btn.setText("确认");
                dialog_cancel.setText("取消");
                // 设置取消确定事件
                dialog_cancel_ok.setOnPositiveListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        // ACTION_DIAL only opens the dialer with the driver's number filled in, so
                        // the user still places the call and no call permission is used.
                        Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + sj_phone));
                        startActivity(dialIntent);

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
            case R.id.order_button:
                sj_weight = sjWeight.getText().toString().trim();
                // The grid's pictures (a delete mark drops one) are the ones sent.
                selectList.clear();
                for (LocalMedia media : picked) selectList.add(media.getPath());

                // With no photos the user only sees an error toast and no request is made.
                if (selectList.size() <= 0) {
                    MyToast.errorBig(R.string.fail_photo);
                } else {
                    // This HUD is dismissed in uploadImgs' callbacks, and again in sjBegin's when
                    // the upload succeeds.
                    SimpleHUD.showLoadingMessage(this, "正在提交", true);
                    uploadImgs(selectList);
                }

                break;
            case R.id.delete_order:
                dialog_cancel_ok = new Dialog_cancel_ok(this);
                dialog_cancel_ok.setCanceledOnTouchOutside(false);
                WindowManager wm = this.getWindowManager();
                Display d = wm.getDefaultDisplay();
                WindowManager.LayoutParams l = dialog_cancel_ok.getWindow().getAttributes();
                // Same sizing as the call dialog.
                l.width = d.getWidth() - 100;
                l.height = (int) (d.getWidth() / 2.5);
                dialog_cancel_ok.getWindow().setAttributes(l);

                dialog_title = (TextView) dialog_cancel_ok.getText();
                dialog_cancel = (TextView) dialog_cancel_ok.getTextbtn2();


                dialog_title.setText("订单删除后不可恢复,是否确认删除?");

                dialog_btn = (TextView) dialog_cancel_ok.getTextbtn();
                dialog_btn.setText("确认");
                dialog_cancel.setText("取消");
                // 设置取消确定事件
                dialog_cancel_ok.setOnPositiveListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        RxHttpUtils
                                .createApi(ApiService.class)
                                .Inter_dbzDeleteOrder(id, customer_id)
                                .compose(Transformer.switchSchedulers())
                                .subscribe(new CommonObserver<String>() {
                                    @Override
                                    protected void onError(String errorMsg) {
                                        MyToast.errorBig(errorMsg);
                                    }

                                    @Override
                                    protected void onSuccess(String data) {
                                        Log.e("data:", "" + data);
                                        try {
                                            JSONObject jsonObject = new JSONObject(data);
                                            if (jsonObject.getBoolean("success")) {
                                                Intent intent = new Intent();
                                                intent.putExtra("1", "1");
                                                // The caller gets result code 0 with extra "1" set
                                                // to "1"; a successful sjBegin instead returns 100
                                                // with no data.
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
                        // The dialog closes as soon as the request is sent, and the callbacks
                        // above still run afterwards and may finish the activity.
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


    /**
     * 初始化定位
     */
    public void locationinit() {
        //初始化client
        mlocationClient = new AMapLocationClient(this);
        // The options are built, attached and the listener set before startLocation, so the first
        // report reaches onLocationChanged with the one-shot, high-accuracy settings.
        mLocationOption = new AMapLocationClientOption();
        mlocationClient.setLocationListener(this);
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // One-shot mode gives a single report, which matches getData being called once from
        // onLocationChanged.
        mLocationOption.setOnceLocation(true);
        mlocationClient.setLocationOption(mLocationOption);
        mlocationClient.startLocation();

    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // A null report is ignored, so nothing loads and the HUD stays up until another report
        // arrives.
        if (amapLocation != null) {
            if (amapLocation.getErrorCode() == 0) {
                //定位成功回调信息，设置相关消息
                amapLocation.getLocationType();//获取当前定位结果来源
                amapLocation.getLatitude();//获取纬度
                amapLocation.getLongitude();//获取经度
                amapLocation.getAccuracy();//获取精度信息
                // Only these two assignments keep the fix; the getter calls above discard their
                // results.
                lat = amapLocation.getLatitude();
                lng = amapLocation.getLongitude();
                // Saved as decimal strings under "lat" and "lng", so 30.5 is stored as "30.5".
                PreferenceUtils.setPrefString(Order_info.this, "lat", "" + lat);
                PreferenceUtils.setPrefString(Order_info.this, "lng", "" + lng);
                // After a fix the order is fetched with its coordinates. If the error code is
                // non-zero, the order is fetched with the coordinates held (0.0 before any fix).
                getData();
                stopLocation();

            } else {
                // On a location error the code and info are logged, and the order still loads with
                // the coordinates held in lat and lng.
                Log.e("AmapError", "location Error, ErrCode:"
                        + amapLocation.getErrorCode() + ", errInfo:"
                        + amapLocation.getErrorInfo());
                getData();
                stopLocation();
            }
        }
    }

    /**
     * <p>停止定位</p>
     */
    private void stopLocation() {
        // 停止定位
        mlocationClient.stopLocation();
        // This broadcast goes out every time location is stopped, including after the single report
        // in onLocationChanged.
        Intent intent = new Intent("android.intent.action.updata3");
        LocalBroadcastManager.getInstance(Order_info.this).sendBroadcast(intent);
    }

    /**
     * <p>开始定位</p>
     */
    private void startLocation() {
        // 设置定位监听
        mlocationClient.setLocationListener(this);
        // 设置定位模式为高精度模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置为单次定位
        mLocationOption.setOnceLocation(true);
        //设置定位参数
        mlocationClient.setLocationOption(mLocationOption);
        // 启动定位
        mlocationClient.startLocation();
    }


    /**
     * <p>销毁定位</p>
     */
    private void destroyLocation() {
        // The null check and the reset to null make repeated calls harmless: only the first one
        // destroys the client.
        if (null != mlocationClient) {
            mlocationClient.onDestroy();
            mlocationClient = null;
        }
    }

    @Override
    protected void onDestroy() {
        // The client is destroyed after the base class's teardown, whatever state the single
        // report left it in.
        super.onDestroy();
        destroyLocation();
    }

    /**
     * Returns false when the class does not resolve to a component. Otherwise it compares the
     * component with the base activity of each of at most ten running tasks and stops at the first
     * match.
     */
    private boolean isExsitMianActivity(Class<?> activity) {
        Intent intent = new Intent(this, activity);
        ComponentName cmpName = intent.resolveActivity(getPackageManager());
        boolean flag = false;
        if (cmpName != null) {
            ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> taskInfoList = am.getRunningTasks(10);
            for (ActivityManager.RunningTaskInfo taskInfo : taskInfoList) {
                if (taskInfo.baseActivity.equals(cmpName)) {
                    flag = true;
                    break;
                }
            }
        }
        return flag;
    }


    /**
     * Plain paths copied from picked at submit time; this is the list uploadImgs sends.
     */
    private List<String> selectList = new ArrayList<>();
    /**
     * The grid's backing list; picker results are appended to it and never cleared by this
     * activity.
     */
    private List<LocalMedia> picked = new ArrayList<>();
    private ArrayList<String> selectList2 = new ArrayList<>();
    private List<Uri> selectList_uri = new ArrayList<>();
    /**
     * A relative endpoint, passed to task_upload as its first argument.
     */
    private String UPLOAD_URL = "Inter_receiveFile.action";
    /**
     * Any request code other than 1011 is ignored by onActivityResult.
     */
    int REQUEST_CODE_CHOOSE = 1011;

    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            // Opens the picker for JPEG and PNG, with numbered selection, camera capture stored
            // through the given file provider authority, at most three per pick and portrait
            // orientation.
            Matisse.from(Order_info.this)
                    .choose(MimeType.of(MimeType.JPEG, MimeType.PNG))
                    .countable(true)
                    .capture(true)
                    .captureStrategy(
                            new CaptureStrategy(true, "dratenia.android.com.fileprovider"))
                    .maxSelectable(3)
                    .addFilter(new GifSizeFilter(320, 320, 5 * Filter.K * Filter.K))
                    .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                    .thumbnailScale(0.85f)
                    .imageEngine(new GlideEngine())
                    .setOnSelectedListener(new OnSelectedListener() {
                        @Override
                        public void onSelected(@NonNull List<Uri> uriList, @NonNull List<String> pathList) {
                            // Only logs each selection; the real result comes back through
                            // onActivityResult.
                            Log.e("onSelected", "onSelected: pathList=" + pathList);
                        }
                    })


                    .originalEnable(true)
                    .maxOriginalSize(20)
                    .setOnCheckedListener(new OnCheckedListener() {
                        @Override
                        public void onCheck(boolean isChecked) {
                            // Only logs whether the original-size option is toggled.
                            Log.e("isChecked", "onCheck: isChecked=" + isChecked);
                        }
                    })
                    .forResult(REQUEST_CODE_CHOOSE);
        }
    };


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns another result code, so picked and the grid stay as they
        // were.
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
            selectList_uri = Matisse.obtainResult(data);
            // Picked paths are appended, not replaced, so repeated picks add up in the grid.
            for (String path : Matisse.obtainPathResult(data)) {
                LocalMedia media = new LocalMedia();
                media.setPath(path);
                picked.add(media);
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Every path goes in one multipart request under the field "file", along with "sj". A
     * successful response carries the stored picture value in "msg", and that value is handed to
     * sjBegin.
     */
    private void uploadImgs(List<String> uploadPaths) {
        RxHttpUtils
                .createApi(ApiService.class)
                .task_upload(UPLOAD_URL,
                        getMultipartPart("file", null, uploadPaths), "sj")
                .compose(Transformer.switchSchedulers()).subscribe(new StringObserver() {
            @Override
            protected String setTag() {
                return "uploadImg";
            }

            @Override
            protected void onError(String errorMsg) {
                // An upload error only closes the HUD; the picked photos stay in the grid, so the
                // user can submit again.
                SimpleHUD.dismiss();
            }

            @Override
            protected void onSuccess(String data) {
                // Dismissed before the body is parsed, so the HUD closes even when the body is not
                // JSON, in which case the catch below ignores it silently.
                SimpleHUD.dismiss();
                Log.e("allen", "上传图片完毕: " + data);
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    if (jsonObject.getBoolean("success")) {
                        // The server's "msg" is the picture value on success and an error text
                        // otherwise, so its meaning depends on the success flag.
                        picture = jsonObject.getString("msg");
                        sjBegin();
                    } else {
                        MyToast.errorBig(jsonObject.getString("msg"));
                    }

                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Sends the uploaded picture value, the order id and the stored user id. Only a true success
     * flag broadcasts, sets result 100 and finishes; otherwise the screen stays open with the HUD
     * already dismissed.
     */
    public void sjBegin() {
        String contactid = PreferenceUtils.getPrefString(Order_info.this, "id", "");
        try {
            RxHttpUtils
                    .createApi(ApiService.class)
                    .Inter_sjBegin(picture, id, contactid)
                    .compose(Transformer.switchSchedulers())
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
                                    // A local broadcast, so only receivers registered through
                                    // LocalBroadcastManager in this app get it.
                                    Intent intent = new Intent("android.intent.action.updata_zw2");
                                    LocalBroadcastManager.getInstance(Order_info.this).sendBroadcast(intent);
                                    setResult(100);
                                    finish();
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
     * 图片上传
     */
    private List<MultipartBody.Part> getMultipartPart(String fileName,Map<String, Object> paramsMap, List<String> filePaths) {
        // Builds a form body: each map entry becomes a text part, cast to String, and each path
        // becomes a file part under fileName. The only call here passes a null map, so only file
        // parts are added.
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);

        if (paramsMap != null) {
            for (String key : paramsMap.keySet()) {
                builder.addFormDataPart(key, (String) paramsMap.get(key));
            }
        }

        // Parts keep the order of filePaths. OkHttp refuses to build a multipart body with no
        // parts, so the caller's empty check matters here.
        for (int i = 0; i < filePaths.size(); i++) {
            // "file"即后台存储文件的key,服务器通过这个字段获取相关文件
            File file=new File(BitmapUtil.compressImage(filePaths.get(i)));
            RequestBody imageBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            builder.addFormDataPart(fileName, file.getName(), imageBody);
        }

        List<MultipartBody.Part> parts = builder.build().parts();
        return parts;
    }

}
