/*
 * Shows one order's details from the server and lets the user cancel or edit it, dial the two
 * contact numbers, and open its photos or video. initView reads the order id, registers a local
 * broadcast receiver that refetches, and starts a one-shot AMap location request.
 * onLocationChanged then calls getData with the held lat and lng. getData's success path parses
 * the JSON into Order_info_bean and hands it to setBean, which fills the views and builds the full
 * image URL lists that onViewClicked later passes to AlbumActivity. The loading message shown in
 * initView is dismissed only from getData's callbacks, and onDestroy unregisters the receiver and
 * destroys the location client.
 */
package dratenia.android.com.activity.min_order.order_info;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import base.BaseActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.allen.library.observer.CommonObserver;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import dratenia.android.com.R;
import dratenia.android.com.activity.AppIndex;
import dratenia.android.com.activity.min_order.Edit_order;
import dratenia.android.com.bean.Order_info_bean;
import dratenia.android.com.gallery.AlbumActivity;
import dratenia.android.com.gallery.PictureVideoPlayActivity2;
import dratenia.android.com.toasty.MyToast;
import dratenia.android.com.url.ApiService;
import dratenia.android.com.url.Url;
import dratenia.android.com.util.PreferenceUtils;
import dratenia.android.com.util.SimpleHUD;
import dratenia.android.com.view.Dialog_cancel_ok;
import dratenia.android.com.view.TextURLView;

public class Order_info_Activity extends BaseActivity implements AMapLocationListener{
    /**
     * Prefix put in front of every relative picture and video path the server returns; setBean
     * builds each full URL as WEB_URL plus one comma-separated entry.
     */
    private static final String WEB_URL = Url.IMG;

    @BindView(R.id.zc_name_txt)
    TextView zcNameTxt;
    @BindView(R.id.status_name_txt)
    TextView statusNameTxt;
    @BindView(R.id.txt_name)
    TextView txtName;
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.dbz_name_txt)
    TextView dbzNameTxt;
    @BindView(R.id.dbz_address_txt)
    TextView dbzAddressTxt;
    @BindView(R.id.zc_phone_txt)
    TextURLView zcPhoneTxt;
    @BindView(R.id.zc_address_txt)
    TextView zcAddressTxt;
    @BindView(R.id.zc_info_txt)
    TextView zcInfoTxt;
    @BindView(R.id.sj_name_txt)
    TextView sjNameTxt;
    @BindView(R.id.sj_cartype_name_txt)
    TextView sjCartypeNameTxt;
    @BindView(R.id.dbz_packagecount_txt)
    TextView dbzPackagecountTxt;
    @BindView(R.id.sj_charge_txt)
    TextView sjChargeTxt;
    @BindView(R.id.dbz_begindate_txt)
    TextView dbzBegindateTxt;
    @BindView(R.id.beizhu)
    TextView beizhu;
    @BindView(R.id.cancel)
    Button cancel;
    @BindView(R.id.bianji)
    Button bianji;
    @BindView(R.id.jiehuo_ui)
    LinearLayout jiehuoUi;
    @BindView(R.id.siji_ui)
    LinearLayout sijiUi;
    @BindView(R.id.dbz_pic_check)
    LinearLayout dbzPicCheck;
    @BindView(R.id.sj_beginpicture_check)
    LinearLayout sjBeginpictureCheck;
    @BindView(R.id.sj_weightpicture_check)
    LinearLayout sjWeightpictureCheck;
    @BindView(R.id.sj_arrivepicture_check)
    LinearLayout sjArrivepictureCheck;
    @BindView(R.id.zc_inspectionpicture_check)
    LinearLayout zcInspectionpictureCheck;
    @BindView(R.id.zc_paidpicture_check)
    LinearLayout zcPaidpictureCheck;
    @BindView(R.id.sj_phone_txt)
    TextURLView sjPhoneTxt;
    @BindView(R.id.btn_bottom)
    LinearLayout btnBottom;
    @BindView(R.id.sj_weight_txt)
    TextView sjWeightTxt;
    @BindView(R.id.sj_arrivedatetime_txt)
    TextView sjArrivedatetimeTxt;
    @BindView(R.id.dbz_companyname_txt)
    TextView dbzCompanynameTxt;
    @BindView(R.id.zc_companyname_txt)
    TextView zcCompanynameTxt;
    @BindView(R.id.sj_carnumber_txt)
    TextView sjCarnumberTxt;
    @BindView(R.id.dbz_weight_txt)
    TextView dbzWeightTxt;
    @BindView(R.id.dbz_phone_txt)
    TextURLView dbzPhoneTxt;
    @BindView(R.id.departure_destination)
    TextView departureDestination;
    @BindView(R.id.zc_city_info)
    TextView zcCityInfo;
    @BindView(R.id.imgs)
    LinearLayout imgs;
    @BindView(R.id.vodei_play)
    LinearLayout vodeiPlay;
    /**
     * Order id taken from the "id" extra. getData replaces it with businessid whenever that extra
     * is non-empty, so the cancel and edit actions use the replaced value as well.
     */
    private String id;
    /**
     * lat and lng stay 0.0 until a successful fix, so a request made after a failed fix sends
     * "0.0" for both.
     */
    private double lat;//纬度
    private double lng;//经度

    /**
     * Shared by the cancel and both dial cases; each tap creates a new dialog and reassigns these
     * fields, and the listeners read dialog_cancel_ok when clicked, so they act on the latest
     * dialog.
     */
    Dialog_cancel_ok dialog_cancel_ok;
    TextView dialog_title;
    TextView dialog_cancel;
    TextView dialog_btn;
    /**
     * customer_id is read from preferences on each cancel tap; dbz_phone and sj_phone are filled
     * by setBean and read by the dial dialogs; the six picture strings are the raw comma-separated
     * path lists from the bean.
     */
    String customer_id, sj_phone, dbz_phone, dbz_picture, sj_beginpicture, sj_weightpicture, sj_arrivepicture, zc_inspectionpicture, zc_paidpicture;
    /**
     * Raw split results of the six picture strings, in the same order; onViewClicked uses them
     * only as guards before opening the album.
     */
    String[] pic1_array, pic2_array, pic3_array, pic4_array, pic5_array, pic6_array;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The layout is set and ButterKnife binds the fields before super.onCreate runs, so the
        // bound views already exist when initView is called below.
        setContentView(R.layout.order_info_activity);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        initView();
    }

    private String businessid;
    private BroadcastReceiver mItemViewListClickReceiver;

    @Override
    public void initView() {
        // This message stays up until getData's onError or onSuccess dismisses it, and getData
        // first runs only from the location callback.
        SimpleHUD.showLoadingMessage(this, "正在刷新", true);

        id = getIntent().getStringExtra("id");
        // businessid is optional; when it is present and non-empty it takes priority over id in
        // getData.
        businessid = getIntent().getStringExtra("businessid");


        // Starts the location request whose callback makes the first getData call.
        locationinit();


        //注册刷新广播
        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(this);
        IntentFilter intentFilter = new IntentFilter();
        // Any local broadcast with this action makes the page reload the order with the current
        // lat and lng; LocalBroadcastManager delivers only within this app's process.
        intentFilter.addAction("android.intent.action.updata_zw2");
        mItemViewListClickReceiver = new BroadcastReceiver() {

            @Override

            public void onReceive(Context context, Intent intent) {
                Log.e("Order_info_Activity", "Order_info_Activity");
                getData();//刷新功能
            }

        };

        // Unregistered in onDestroy, so a finished activity does not keep refetching.
        broadcastManager.registerReceiver(mItemViewListClickReceiver, intentFilter);

        super.initView();
    }

    @Override
    public void initData() {
        super.initData();
    }

    @OnClick({R.id.sj_phone_txt, R.id.txt_name, R.id.cancel, R.id.bianji, R.id.dbz_phone_txt, R.id.dbz_pic_check, R.id.sj_beginpicture_check, R.id
            .sj_weightpicture_check, R.id.sj_arrivepicture_check, R.id.zc_inspectionpicture_check, R.id.zc_paidpicture_check,R.id.vodei_play})
    public void onViewClicked(View view) {
        // Each case handles one bound view; a tap on an id not in the switch does nothing.
        switch (view.getId()) {
            case R.id.txt_name:
                // If AppIndex is the base activity of one of the running tasks examined, finishing
                // this page returns to it; otherwise AppIndex is started with extra index 3 and
                // this page is still finished.
                if (isExsitMianActivity(AppIndex.class)){
                    finish();
                }else {
                    Intent homeIntent = new Intent(Order_info_Activity.this, AppIndex.class);
                    homeIntent.putExtra("index", 3);
                    startActivity(homeIntent);
                    finish();
                }

                break;
            case R.id.cancel:

                // Read fresh on every cancel tap from the "id" preference, default empty, and sent
                // with the order id to the delete call.
                customer_id = PreferenceUtils.getPrefString(this, "id", "");

                dialog_cancel_ok = new Dialog_cancel_ok(Order_info_Activity.this);

                dialog_cancel_ok.setCanceledOnTouchOutside(false);//外部点击不取消
                //调整dialog背景大小
                WindowManager m = getWindowManager();
                Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
                WindowManager.LayoutParams p = dialog_cancel_ok.getWindow().getAttributes();  //获取对话框当前的参数值
                // Worked size: on a 1080 px wide display the dialog becomes 980 px wide and 1080 /
                // 2.5 = 432 px high.
                p.width = (d.getWidth()) - 100;    //宽度设置为屏幕宽度减100
                p.height = (int) (d.getWidth() / 2.5);    //高度设置为屏幕宽度的1/2.5
                dialog_cancel_ok.getWindow().setAttributes(p);     //设置生效
                // getText is the title, getTextbtn2 the negative button and getTextbtn the
                // positive button; the same mapping is used in the two dial cases.
                dialog_title = (TextView) dialog_cancel_ok.getText();
                dialog_cancel = (TextView) dialog_cancel_ok.getTextbtn2();

                dialog_title.setText("是否确认取消订单?");

                dialog_btn = (TextView) dialog_cancel_ok.getTextbtn();
                dialog_btn.setText("确认");
                dialog_cancel.setText("取消");
                //被选中，或者选择"是"或"确定"的选择
                dialog_cancel_ok.setOnPositiveListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                        // Positive choice: asks the server to delete order id for customer_id; the
                        // callback runs on the thread chosen by Transformer.switchSchedulers.
                        RxHttpUtils.createApi(ApiService.class)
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
                                            // On success a local "android.intent.action.updata2"
                                            // broadcast is sent before finish, so listeners in
                                            // this app can react to the removed order.
                                            if (jsonObject.getBoolean("success")) {

                                                Intent intent = new Intent("android.intent.action.updata2");

                                                LocalBroadcastManager.getInstance(Order_info_Activity.this).sendBroadcast(intent);
                                                finish();

                                            } else {
                                                // When success is false the server's msg is shown
                                                // and the page stays open; a body that is not valid
                                                // JSON only prints a stack trace.
                                                MyToast.errorBig(jsonObject.getString("msg"));
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });


                        // Runs right after subscribing, so the dialog closes before the delete
                        // response arrives.
                        dialog_cancel_ok.dismiss();
                    }
                });
                //被选中，或者选择"否"或"取消"的选择
                dialog_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog_cancel_ok.dismiss();
                    }
                });
                dialog_cancel_ok.show();

                break;
            case R.id.bianji:

                // Opens the edit screen for the same order id that the detail request used.
                Intent intent = new Intent(Order_info_Activity.this, Edit_order.class).putExtra("id", id);

                startActivity(intent);
                break;
            case R.id.dbz_phone_txt:
                // Same dialog size and button layout as the cancel case, but the positive button
                // opens the dialer for the shipper's phone.
                dialog_cancel_ok = new Dialog_cancel_ok(Order_info_Activity.this);

                dialog_cancel_ok.setCanceledOnTouchOutside(false);//外部点击不取消
                //调整dialog背景大小
                WindowManager m1 = getWindowManager();
                Display d1 = m1.getDefaultDisplay();  //为获取屏幕宽、高
                WindowManager.LayoutParams p1 = dialog_cancel_ok.getWindow().getAttributes();  //获取对话框当前的参数值
                p1.width = (d1.getWidth()) - 100;    //宽度设置为屏幕宽度减100
                p1.height = (int) (d1.getWidth() / 2.5);    //高度设置为屏幕宽度的1/2.5
                dialog_cancel_ok.getWindow().setAttributes(p1);     //设置生效
                dialog_title = (TextView) dialog_cancel_ok.getText();
                dialog_cancel = (TextView) dialog_cancel_ok.getTextbtn2();

                dialog_title.setText("是否要拨打电话?");

                dialog_btn = (TextView) dialog_cancel_ok.getTextbtn();
                dialog_btn.setText("确认");
                dialog_cancel.setText("取消");
                //被选中，或者选择"是"或"确定"的选择
                dialog_cancel_ok.setOnPositiveListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // ACTION_DIAL only opens the dialer with the number filled in; the user
                        // still places the call. dbz_phone is set only by setBean.
                        Intent dialIntent = new Intent(
                                Intent.ACTION_DIAL, Uri.parse("tel:" + dbz_phone));//调用拨号程序

                        startActivity(dialIntent);


                        dialog_cancel_ok.dismiss();
                    }
                });
                //被选中，或者选择"否"或"取消"的选择
                dialog_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog_cancel_ok.dismiss();
                    }
                });
                dialog_cancel_ok.show();
                break;
            case R.id.sj_phone_txt:
                // Same as the previous case, using sj_phone from setBean.
                dialog_cancel_ok = new Dialog_cancel_ok(Order_info_Activity.this);

                dialog_cancel_ok.setCanceledOnTouchOutside(false);//外部点击不取消
                //调整dialog背景大小
                WindowManager m2 = getWindowManager();
                Display d2 = m2.getDefaultDisplay();  //为获取屏幕宽、高
                WindowManager.LayoutParams p2 = dialog_cancel_ok.getWindow().getAttributes();  //获取对话框当前的参数值
                p2.width = (d2.getWidth()) - 100;    //宽度设置为屏幕宽度减100
                p2.height = (int) (d2.getWidth() / 2.5);    //高度设置为屏幕宽度的1/2.5
                dialog_cancel_ok.getWindow().setAttributes(p2);     //设置生效
                dialog_title = (TextView) dialog_cancel_ok.getText();
                dialog_cancel = (TextView) dialog_cancel_ok.getTextbtn2();

                dialog_title.setText("是否要拨打电话?");

                dialog_btn = (TextView) dialog_cancel_ok.getTextbtn();
                dialog_btn.setText("确认");
                dialog_cancel.setText("取消");
                //被选中，或者选择"是"或"确定"的选择
                dialog_cancel_ok.setOnPositiveListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent dialIntent = new Intent(
                                Intent.ACTION_DIAL, Uri.parse("tel:" + sj_phone));//调用拨号程序

                        startActivity(dialIntent);


                        dialog_cancel_ok.dismiss();
                    }
                });
                //被选中，或者选择"否"或"取消"的选择
                dialog_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog_cancel_ok.dismiss();
                    }
                });
                dialog_cancel_ok.show();
                break;
            case R.id.dbz_pic_check:
                // "".split(",") returns one empty entry, so this guard passes even with no
                // pictures; an empty group is still not openable because setBean sets this view to
                // GONE.
                if (pic1_array != null && pic1_array.length > 0) {

                    Intent albumIntent = new Intent(Order_info_Activity.this, AlbumActivity.class);
                    // The album gets the full URLs from select_pic1_array, not the raw split
                    // entries, and opens at the first image.
                    albumIntent.putExtra("extra_image", select_pic1_array);
                    albumIntent.putExtra("extra_index", 0);
                    startActivity(albumIntent);
                }
                break;
            case R.id.sj_beginpicture_check:
                if (pic2_array != null && pic2_array.length > 0) {
                    Intent albumIntent = new Intent(Order_info_Activity.this, AlbumActivity.class);
                    // select_pic2_array holds only the non-video entries of this group; .mp4
                    // entries go to video_path.
                    albumIntent.putExtra("extra_image", select_pic2_array);
                    albumIntent.putExtra("extra_index", 0);
                    startActivity(albumIntent);
                }
                break;
            case R.id.sj_weightpicture_check:
                if (pic3_array != null && pic3_array.length > 0) {
                    Intent albumIntent = new Intent(Order_info_Activity.this, AlbumActivity.class);
                    albumIntent.putExtra("extra_image", select_pic3_array);
                    albumIntent.putExtra("extra_index", 0);
                    startActivity(albumIntent);
                }
                break;
            case R.id.sj_arrivepicture_check:
                if (pic4_array != null && pic4_array.length > 0) {
                    Intent albumIntent = new Intent(Order_info_Activity.this, AlbumActivity.class);
                    albumIntent.putExtra("extra_image", select_pic4_array);
                    albumIntent.putExtra("extra_index", 0);
                    startActivity(albumIntent);
                }
                break;
            case R.id.zc_inspectionpicture_check:
                if (pic5_array != null && pic5_array.length > 0) {
                    Intent albumIntent = new Intent(Order_info_Activity.this, AlbumActivity.class);
                    albumIntent.putExtra("extra_image", select_pic5_array);
                    albumIntent.putExtra("extra_index", 0);
                    startActivity(albumIntent);
                }
                break;
            case R.id.zc_paidpicture_check:
                if (pic6_array != null && pic6_array.length > 0) {
                    Intent albumIntent = new Intent(Order_info_Activity.this, AlbumActivity.class);
                    albumIntent.putExtra("extra_image", select_pic6_array);
                    albumIntent.putExtra("extra_index", 0);
                    startActivity(albumIntent);

                }
                break;
            case R.id.vodei_play:
                // video_path stays "" unless setBean found an .mp4 entry in sj_beginpicture, which
                // is also the only place that makes this view visible.
                Log.e("video_path:",""+video_path);
                Intent playIntent = new Intent(Order_info_Activity.this, PictureVideoPlayActivity2.class);
                playIntent.putExtra("video_path", video_path);
                startActivity(playIntent);
                break;
        }
    }


    /**
     * Full-URL lists handed to AlbumActivity; setBean clears and refills all six each time, so a
     * refresh does not append the same URLs twice.
     */
    private ArrayList<String> select_pic1_array = new ArrayList<>();
    private ArrayList<String> select_pic2_array = new ArrayList<>();
    private ArrayList<String> select_pic3_array = new ArrayList<>();
    private ArrayList<String> select_pic4_array = new ArrayList<>();
    private ArrayList<String> select_pic5_array = new ArrayList<>();
    private ArrayList<String> select_pic6_array = new ArrayList<>();

    //把订单详情显示到界面上
    public void setBean() {
        // Only the first row is read. An empty rows list throws here, and the exception is caught
        // and printed in getData's onSuccess.
        String can_delete = order_info_bean.getRows().get(0).getCan_delete();
        String type = order_info_bean.getRows().get(0).getType();
        // Worked cases: can_delete "1" with type "1" shows both buttons; can_delete "1" with type
        // "2", or any can_delete other than "1", hides both.
        if (can_delete.equals("1")) {
            if (type.equals("2")) {
                cancel.setVisibility(View.GONE);
                bianji.setVisibility(View.GONE);
            } else {
                cancel.setVisibility(View.VISIBLE);
                bianji.setVisibility(View.VISIBLE);
            }

        } else {
            cancel.setVisibility(View.GONE);
            bianji.setVisibility(View.GONE);
        }
        // Type "2" also hides the two info sections and hides bianji again, whatever can_delete
        // was.
        if (type.equals("2")) {
            jiehuoUi.setVisibility(View.GONE);
            sijiUi.setVisibility(View.GONE);
            bianji.setVisibility(View.GONE);
        }
        //发货商
        String dbz_companyname = order_info_bean.getRows().get(0).getDbz_companyname();
        String dbz_name = order_info_bean.getRows().get(0).getDbz_name();
        // Kept in a field so the dial dialog can use it later.
        dbz_phone = order_info_bean.getRows().get(0).getDbz_phone();
        String dbz_address = order_info_bean.getRows().get(0).getDbz_address();
        Log.e("dbz_companyname:", "" + dbz_companyname);

        dbzNameTxt.setText(dbz_name);
        dbzPhoneTxt.setText(dbz_phone);
        dbzAddressTxt.setText(dbz_address);
        dbzCompanynameTxt.setText(dbz_companyname);

        //装车提货人
        String zc_companyname = order_info_bean.getRows().get(0).getZc_companyname();
        String zc_name = order_info_bean.getRows().get(0).getZc_name();
        String zc_phone = order_info_bean.getRows().get(0).getZc_phone();
        String zc_address = order_info_bean.getRows().get(0).getZc_address();

        zcNameTxt.setText(zc_name);
        zcPhoneTxt.setText(zc_phone);
        zcAddressTxt.setText(zc_address);

        String info = order_info_bean.getRows().get(0).getZc_customer_info();
        zcInfoTxt.setText(info);
        zcCompanynameTxt.setText(zc_companyname);
        //司机
        String sj_name = order_info_bean.getRows().get(0).getSj_name();
        // Kept in a field for the driver dial dialog.
        sj_phone = order_info_bean.getRows().get(0).getSj_phone();
        String sj_cartype_name = order_info_bean.getRows().get(0).getSj_cartype_name();
        String sj_carnumber = order_info_bean.getRows().get(0).getSj_carnumber();
        sjNameTxt.setText(sj_name);
        sjPhoneTxt.setText(sj_phone);
        sjCartypeNameTxt.setText(sj_cartype_name);
        sjCarnumberTxt.setText(sj_carnumber);
        //最底订单
        String dbz_packagecount = order_info_bean.getRows().get(0).getDbz_packagecount();
        String dbz_weight = order_info_bean.getRows().get(0).getDbz_weight();
        String sj_charge = order_info_bean.getRows().get(0).getSj_charge();
        String sj_weight = order_info_bean.getRows().get(0).getSj_weight();
        String dbz_begindate = order_info_bean.getRows().get(0).getDbz_begindate();
        String sj_arrivedatetime = order_info_bean.getRows().get(0).getSj_arrivedatetime();
        String status_name = order_info_bean.getRows().get(0).getStatus_name();
        String dbz_remark = order_info_bean.getRows().get(0).getDbz_remark();

        String dbz_city = order_info_bean.getRows().get(0).getDbz_city();
        String dbz_district = order_info_bean.getRows().get(0).getDbz_district();
        String zc_city = order_info_bean.getRows().get(0).getZc_city();
        String zc_district = order_info_bean.getRows().get(0).getZc_district();

        beizhu.setText(dbz_remark);
        // Units are appended to the raw strings: a count of "3" shows as "3包" and a weight of
        // "12.5" shows as "12.5吨".
        dbzPackagecountTxt.setText(dbz_packagecount + "包");
        dbzWeightTxt.setText(dbz_weight + "吨");
        sjChargeTxt.setText(sj_charge);
        sjWeightTxt.setText(sj_weight + "吨");
        dbzBegindateTxt.setText(dbz_begindate);
        sjArrivedatetimeTxt.setText(sj_arrivedatetime);
        statusNameTxt.setText(status_name);
        departureDestination.setText(dbz_city+"　"+dbz_district);
        zcCityInfo.setText(zc_city+"　"+zc_district);

        // Each picture field is a comma-separated list of relative paths; a null field makes the
        // split below throw, and the exception is caught in getData.
        dbz_picture = order_info_bean.getRows().get(0).getDbz_picture();
        sj_beginpicture = order_info_bean.getRows().get(0).getSj_beginpicture();
        sj_weightpicture = order_info_bean.getRows().get(0).getSj_weightpicture();
        sj_arrivepicture = order_info_bean.getRows().get(0).getSj_arrivepicture();
        zc_inspectionpicture = order_info_bean.getRows().get(0).getZc_inspectionpicture();
        zc_paidpicture = order_info_bean.getRows().get(0).getZc_paidpicture();
        // "\\," is a regex for a plain comma. For example "a.jpg,b.jpg" splits into two entries,
        // "" splits into one empty entry, and "," splits into zero entries because String.split
        // drops trailing empty strings.
        pic1_array = dbz_picture.split("\\,");
        pic2_array = sj_beginpicture.split("\\,");
        pic3_array = sj_weightpicture.split("\\,");
        pic4_array = sj_arrivepicture.split("\\,");
        pic5_array = zc_inspectionpicture.split("\\,");
        pic6_array = zc_paidpicture.split("\\,");

        //刷新时先清空旧的图片列表
        select_pic1_array.clear();
        select_pic2_array.clear();
        select_pic3_array.clear();
        select_pic4_array.clear();
        select_pic5_array.clear();
        select_pic6_array.clear();

        // The whole pictures section is hidden only when all six strings are empty; one non-empty
        // group keeps it visible.
        if (dbz_picture.equals("") && sj_beginpicture.equals("") && sj_weightpicture.equals("") && sj_arrivepicture.equals("") &&
                zc_inspectionpicture.equals("") && zc_paidpicture.equals("")) {
            imgs.setVisibility(View.GONE);
        } else {
            imgs.setVisibility(View.VISIBLE);
        }
        // Hidden for an empty string or an array with no entries, such as the result of ",";
        // otherwise each entry gets WEB_URL in front and the check view is shown.
        if (dbz_picture.equals("") || pic1_array == null || pic1_array.length <= 0) {
            dbzPicCheck.setVisibility(View.GONE);
        } else {
            for (int i = 0; i < pic1_array.length; i++) {
                select_pic1_array.add(WEB_URL + pic1_array[i]);
            }
            dbzPicCheck.setVisibility(View.VISIBLE);
        }
        if (sj_beginpicture.equals("") || pic2_array == null || pic2_array.length <= 0) {
            sjBeginpictureCheck.setVisibility(View.GONE);
        } else {

            // Entries ending in ".mp4" set video_path instead of joining the album list; with
            // several videos the last one wins. If every entry is a video, this check view is
            // still shown while select_pic2_array stays empty.
            for (int i = 0; i < pic2_array.length; i++) {
                if(pic2_array[i].endsWith(".mp4")){
                    video_path=WEB_URL + pic2_array[i];
                    vodeiPlay.setVisibility(View.VISIBLE);
                }else
                select_pic2_array.add(WEB_URL + pic2_array[i]);
            }
            sjBeginpictureCheck.setVisibility(View.VISIBLE);
        }
        // Same rule as the first group, with no video handling.
        if (sj_weightpicture.equals("") || pic3_array == null || pic3_array.length <= 0) {
            sjWeightpictureCheck.setVisibility(View.GONE);
        } else {
            for (int i = 0; i < pic3_array.length; i++) {
                select_pic3_array.add(WEB_URL + pic3_array[i]);
            }
            sjWeightpictureCheck.setVisibility(View.VISIBLE);
        }
        // Same rule as the first group, with no video handling.
        if (sj_arrivepicture.equals("") || pic4_array == null || pic4_array.length <= 0) {
            sjArrivepictureCheck.setVisibility(View.GONE);
        } else {
            for (int i = 0; i < pic4_array.length; i++) {
                select_pic4_array.add(WEB_URL + pic4_array[i]);
            }
            sjArrivepictureCheck.setVisibility(View.VISIBLE);
        }
        // Same rule as the first group, with no video handling.
        if (zc_inspectionpicture.equals("") || pic5_array == null || pic5_array.length <= 0) {
            zcInspectionpictureCheck.setVisibility(View.GONE);
        } else {
            for (int i = 0; i < pic5_array.length; i++) {
                select_pic5_array.add(WEB_URL + pic5_array[i]);
            }
            zcInspectionpictureCheck.setVisibility(View.VISIBLE);
        }
        // Same rule as the first group, with no video handling.
        if (zc_paidpicture.equals("") || pic6_array == null || pic6_array.length <= 0) {
            zcPaidpictureCheck.setVisibility(View.GONE);
        } else {
            for (int i = 0; i < pic6_array.length; i++) {
                select_pic6_array.add(WEB_URL + pic6_array[i]);
            }
            zcPaidpictureCheck.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Holds the last parsed response; setBean reads only this field, so it must be set before
     * setBean runs.
     */
    private Order_info_bean order_info_bean;

    /**
     * Called from the location callback and from the refresh broadcast; each call sends one
     * request with the current id, lat and lng.
     */
    public void getData() {
        // Runs on every call, so once businessid is non-empty it always overrides id.
        if (businessid != null && !businessid.equals("")) {


            id = businessid;


        }

        // lat and lng are sent as their string forms; 30.5 becomes "30.5", and before any fix both
        // are "0.0".
        try {
            //数据请求
            RxHttpUtils.createApi(ApiService.class)
                    .Inter_getOrderInfoById(id, lat + "", lng + "")
                    .compose(Transformer.switchSchedulers())
                    .subscribe(new CommonObserver<String>() {
                        @Override
                        protected void onError(String errorMsg) {
                            // A failed request only dismisses the loading message and logs; the
                            // views keep their previous contents.
                            SimpleHUD.dismiss();
                            Log.e("data:", "" + errorMsg);

                        }

                        @Override
                        protected void onSuccess(String data) {
                            Log.e("data:", "" + data);
                            // Dismissed before parsing, so a parse failure below cannot leave the
                            // loading message showing.
                            SimpleHUD.dismiss();
                            try {
                                // The raw JSONObject is built only to read "msg" when success is
                                // false; Gson maps the same body into the bean that setBean reads.
                                JSONObject jsonObject = new JSONObject(data);
                                Gson gson = new Gson();
                                order_info_bean = gson.fromJson(data, Order_info_bean.class);

                                if (order_info_bean.isSuccess()) {
                                    setBean();  //获取详情

                                } else {
                                    // When the server reports failure its msg is shown with
                                    // MyToast.successBig and the views are left as they were.
                                    MyToast.successBig(jsonObject.getString("msg"));//获取不到详情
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
     * Created in locationinit, stopped in stopLocation, and destroyed and set to null in
     * destroyLocation.
     */
    public AMapLocationClient mlocationClient;
    public AMapLocationClientOption mLocationOption = null;

    /**
     * One-shot, high-accuracy request with this activity as the listener; the result arrives in
     * onLocationChanged.
     */
    public void locationinit() {
        mlocationClient = new AMapLocationClient(this);
        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        //设置定位监听
        mlocationClient.setLocationListener(this);
        //设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置是否只定位一次,默认为false
        mLocationOption.setOnceLocation(true);
        //给定位客户端对象设置定位参数
        mlocationClient.setLocationOption(mLocationOption);
        //启动定位
        mlocationClient.startLocation();
    }

    //获取返回的高德地图的地理位置
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Only error code 0 counts as a fix. Any other code is logged, and the request is made
        // with the lat and lng held.
        if (amapLocation != null) {
            // A null report runs neither branch, so no request is made and the loading message
            // stays up.
            if (amapLocation.getErrorCode() == 0) {
                //可在其中解析amapLocation获取相应内容。
                amapLocation.getLocationType();//获取当前定位结果来源，如网络定位结果
                // These three calls discard their results; only the assignments below keep the
                // coordinates.
                amapLocation.getLatitude();//获取纬度
                amapLocation.getLongitude();//获取经度
                amapLocation.getAccuracy();//获取精度信息

                // Stored both in the fields used by getData and in preferences under "lat" and
                // "lng" as strings.
                lat = amapLocation.getLatitude();
                lng = amapLocation.getLongitude();
                PreferenceUtils.setPrefString(Order_info_Activity.this, "lat", "" + lat);
                PreferenceUtils.setPrefString(Order_info_Activity.this, "lng", "" + lng);

                // This is where the first load starts. initView never calls getData, so both the
                // order details and the dismissal of the "正在刷新" loading message wait for the
                // location report, a fix or not. getData runs before stopLocation, so the request
                // already carries the new lat and lng.
                getData();
                stopLocation();

            } else {
                //定位失败时，可通过ErrCode（错误码）信息来确定失败的原因，errInfo是错误信息
                Log.e("AmapError", "location Error, ErrCode:"
                        + amapLocation.getErrorCode() + ", errInfo:"
                        + amapLocation.getErrorInfo());
                // The failure path still loads the order so the page is not left empty, sending
                // the lat and lng held at that moment.
                getData();
                stopLocation();
            }
        }
    }

    /**
     * 停止定位
     */
    private void stopLocation() {
        // Stops the client and then sends a local "android.intent.action.dys" broadcast; both the
        // success and failure paths of onLocationChanged reach this.
        mlocationClient.stopLocation();

        //发送广播
        Intent intent = new Intent("android.intent.action.dys");

        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);

    }
    /**
     * 开始定位
     */
    private void startLocation() {
        //设置定位监听
        mlocationClient.setLocationListener(this);
        //设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置是否只定位一次,默认为false
        mLocationOption.setOnceLocation(true);
        //给定位客户端对象设置定位参数
        mlocationClient.setLocationOption(mLocationOption);
        //启动定位
        mlocationClient.startLocation();
    }
    /**
     * 销毁定位
     */
    private void destroyLocation() {
        // Guards against a second call; setting the field to null after onDestroy means the client
        // is not used again from here.
        if (null != mlocationClient) {
            mlocationClient.onDestroy();
            mlocationClient = null;
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering the receiver stops later refresh broadcasts from calling getData on a
        // destroyed page; the location client is released afterwards.
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mItemViewListClickReceiver);
        destroyLocation();
    }

    /**
     * Passed as-is to the video player; it stays "" when the order has no .mp4 entry.
     */
    String  video_path ="";

    //判断某个Activity是否是正在运行的任务栈的根Activity
    private boolean isExsitMianActivity(Class<?> cls) {
        // Starts false and becomes true only on a match, so an unresolvable class or an empty task
        // list returns false.
        boolean isExsit = false;
        Intent intent = new Intent(this, cls);
        // Turns the class into the ComponentName that the task list reports, so the two can be
        // compared with equals.
        ComponentName componentName = intent.resolveActivity(getPackageManager());
        if (componentName != null) {
            ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
            // At most 10 running tasks are examined. On newer Android versions getRunningTasks
            // reports only the caller's own tasks, which is enough to find this app's AppIndex.
            List<ActivityManager.RunningTaskInfo> taskInfoList = am.getRunningTasks(10);
            for (ActivityManager.RunningTaskInfo taskInfo : taskInfoList) {
                // Compares with baseActivity, the root of each task, so an AppIndex instance that
                // is not at the root of its task does not count.
                if (taskInfo.baseActivity.equals(componentName)) {
                    isExsit = true;
                    break;
                }
            }
        }
        return isExsit;
    }
}
