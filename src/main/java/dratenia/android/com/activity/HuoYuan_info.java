/*
 * Shows one freight order's details: the shipper (dbz), receiver (zc) and driver (sj) contacts,
 * cargo figures, status, and photo or video attachments, all loaded from the server. initView
 * reads the order ids from the launching intent and starts a one-shot AMap location request.
 * onLocationChanged stores any fix and calls getData, which fetches the order and hands a
 * successful result to setBean to fill the views and build the attachment URL lists. A local
 * "updata_zw2" broadcast repeats the fetch at any time. The click handler opens dial dialogs,
 * sends the cancel-order request, opens the edit screen, and opens the album or video player from
 * the lists setBean last built, so the viewers show nothing useful before the first successful
 * fetch.
 */
package dratenia.android.com.activity;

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
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import dratenia.android.com.R;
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

/**
 * Implements AMapLocationListener so the location client created in locationinit delivers its
 * one-shot result to onLocationChanged, which is what starts the first order fetch.
 */
public class HuoYuan_info extends BaseActivity implements AMapLocationListener {
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.txt_name)
    TextView txtName;
    @BindView(R.id.status_name_txt)
    TextView statusNameTxt;
    @BindView(R.id.departure_destination)
    TextView departureDestination;
    @BindView(R.id.zc_city_info)
    TextView zcCityInfo;
    @BindView(R.id.daoda_img)
    ImageView daodaImg;
    @BindView(R.id.zc_name_txt)
    TextView zcNameTxt;
    @BindView(R.id.zc_phone_txt)
    TextURLView zcPhoneTxt;
    @BindView(R.id.zc_address_txt)
    TextView zcAddressTxt;
    @BindView(R.id.zc_info_txt)
    TextView zcInfoTxt;
    @BindView(R.id.zc_companyname_txt)
    TextView zcCompanynameTxt;
    @BindView(R.id.dbz_name_txt)
    TextView dbzNameTxt;
    @BindView(R.id.dbz_phone_txt)
    TextURLView dbzPhoneTxt;
    @BindView(R.id.dbz_address_txt)
    TextView dbzAddressTxt;
    @BindView(R.id.dbz_companyname_txt)
    TextView dbzCompanynameTxt;
    @BindView(R.id.sj_name_txt)
    TextView sjNameTxt;
    @BindView(R.id.sj_phone_txt)
    TextURLView sjPhoneTxt;
    @BindView(R.id.sj_cartype_name_txt)
    TextView sjCartypeNameTxt;
    @BindView(R.id.sj_carnumber_txt)
    TextView sjCarnumberTxt;
    @BindView(R.id.dbz_packagecount_txt)
    TextView dbzPackagecountTxt;
    @BindView(R.id.dbz_weight_txt)
    TextView dbzWeightTxt;
    @BindView(R.id.sj_charge_txt)
    TextView sjChargeTxt;
    @BindView(R.id.sj_weight_txt)
    TextView sjWeightTxt;
    @BindView(R.id.dbz_begindate_txt)
    TextView dbzBegindateTxt;
    @BindView(R.id.sj_arrivedatetime_txt)
    TextView sjArrivedatetimeTxt;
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
    @BindView(R.id.beizhu)
    TextView beizhu;
    @BindView(R.id.vodei_play)
    LinearLayout vodeiPlay;
    @BindView(R.id.imgs)
    LinearLayout imgs;
    @BindView(R.id.cancel)
    Button cancel;
    @BindView(R.id.bianji)
    Button bianji;
    @BindView(R.id.btn_bottom)
    LinearLayout btnBottom;

    /**
     * Order id taken from the "id" intent extra; getData overwrites it with businessid when that
     * extra is non-empty, and the cancel request and edit screen then use the overwritten value.
     */
    private String id;
    private Order_info_bean order_info_bean;

    /**
     * Last location fix, used by getData as request parameters; both stay 0.0 until a fix
     * succeeds.
     */
    private double lat;
    private double lng;
    /**
     * Created in locationinit and set to null by destroyLocation, so stopLocation and
     * startLocation expect it to be non-null when they run.
     */
    public AMapLocationClient mlocationClient;
    public AMapLocationClientOption mLocationOption = null;
    /**
     * Optional alternative id from the "businessid" extra; when present and non-empty it takes
     * precedence over id in getData.
     */
    private String businessid;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The layout is set and views are bound before super.onCreate and initView, so the bound
        // fields are already usable when initView and any later callback touch them.
        setContentView(R.layout.huoyun_info);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        // initView is called here explicitly, and it calls super.initView as its last step.
        initView();
    }

    @Override
    public void initView() {
        // The HUD is dismissed only in getData's callbacks. The first getData runs once the location
        // client answers, with a fix or without one.
        SimpleHUD.showLoadingMessage(HuoYuan_info.this, "正在刷新", true);
        // Either extra may be null if the launching intent lacks it; getData only substitutes
        // businessid when it is non-null and non-empty.
        id = getIntent().getStringExtra("id");
        businessid = getIntent().getStringExtra("businessid");
        // Only starts the location request; the order is not fetched here but from
        // onLocationChanged once the client answers.
        locationinit();
        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.updata_zw2");
        // Each "updata_zw2" broadcast triggers a full refetch, and setBean clears the picture
        // lists before refilling them, so repeated refreshes do not duplicate images.
        mItemViewListClickReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Log.e("HuoYuan_info","HuoYuan_info");
                getData();
            }
        };
        //注册广播接收者
        broadcastManager.registerReceiver(mItemViewListClickReceiver, intentFilter);

        super.initView();
    }

    /**
     * Kept as a field so onDestroy can unregister the same receiver instance that initView
     * registered.
     */
    private BroadcastReceiver mItemViewListClickReceiver;

    @Override
    protected void onDestroy() {
        // Unregistering first stops broadcasts from starting a fetch while the screen is being
        // torn down, and destroyLocation then releases the location client.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mItemViewListClickReceiver);
        destroyLocation();
        super.onDestroy();
    }

    @Override
    public void initData() {

        super.initData();
    }

    /**
     * Full attachment URLs built by setBean by prefixing Url.IMG to each entry, passed to
     * AlbumActivity. Lists 1 to 6 match dbz_picture, sj_beginpicture (non-.mp4 entries only),
     * sj_weightpicture, sj_arrivepicture, zc_inspectionpicture and zc_paidpicture.
     */
    private ArrayList<String> select_pic1_array = new ArrayList<>();
    private ArrayList<String> select_pic2_array = new ArrayList<>();
    private ArrayList<String> select_pic3_array = new ArrayList<>();
    private ArrayList<String> select_pic4_array = new ArrayList<>();
    private ArrayList<String> select_pic5_array = new ArrayList<>();
    private ArrayList<String> select_pic6_array = new ArrayList<>();
    /**
     * Raw comma-separated attachment strings copied from the first row of the order result.
     */
    String dbz_picture,sj_beginpicture,sj_weightpicture,sj_arrivepicture,zc_inspectionpicture,zc_paidpicture;
    /**
     * Results of splitting the raw strings; null until setBean first runs, which the click handler
     * uses as its guard.
     */
    String [] pic1_array,pic2_array,pic3_array,pic4_array,pic5_array,pic6_array;
    /**
     * Stored by setBean and read only when a dial dialog is confirmed, so the dialer uses the
     * value from the latest fetch.
     */
    String dbz_phone,sj_phone;
    /**
     * The switch below dispatches on view.getId() against R.id constants; a clicked id that no
     * case matches does nothing.
     */
    @OnClick({2131755465, 2131755555, 2131755464, 2131755204, 2131755468, 2131755469, 2131755478, 2131755479,
            2131755194, 2131755549, 2131755550, 2131755551, 2131755552, 2131755553, 2131755554})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            // Asks for confirmation first; ACTION_DIAL only opens the dialer with the number
            // filled in and does not place the call.
            case R.id.sj_phone_txt: {
                dialog_cancel_ok = new Dialog_cancel_ok(this);
                dialog_cancel_ok.setCanceledOnTouchOutside(false);
                WindowManager wm = getWindowManager();

                Display d = wm.getDefaultDisplay();
                WindowManager.LayoutParams p = dialog_cancel_ok.getWindow().getAttributes();
                // Dialog size derives from the screen width in pixels, e.g. a 1080 px wide screen
                // gives 980 px wide by (int)(1080 / 2.5) = 432 px high.
                p.width = d.getWidth() - 100;//宽度为屏幕宽度减100
                p.height = (int) (d.getWidth() / 2.5);
                dialog_cancel_ok.getWindow().setAttributes(p);


                // The dialog and its text fields are shared fields; every tap builds a new dialog
                // and overwrites them, so the listeners always act on the dialog shown last.
                dialog_title = (TextView) dialog_cancel_ok.getText();
                dialog_cancel = (TextView) dialog_cancel_ok.getTextbtn2();
                dialog_title.setText("是否要拨打电话?");
                dialog_btn = (TextView) dialog_cancel_ok.getTextbtn();
                dialog_btn.setText("确认");
                dialog_cancel.setText("取消");
                dialog_cancel_ok.setOnPositiveListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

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
            }
            // Closing returns to AppIndex: if AppIndex is the base activity of a recent task,
            // finishing is enough to get back to it; otherwise AppIndex is started with extra
            // "index" = 3 before this screen finishes.
            case R.id.txt_name:
                if (isExsitMianActivity(AppIndex.class)) {
                    finish();
                } else {
                    Intent indexIntent = new Intent(this, AppIndex.class);
                    indexIntent.putExtra("index", 3);
                    startActivity(indexIntent);
                    finish();
                }
                break;
            case R.id.cancel: {
                // The customer id comes from preferences key "id", defaulting to an empty string,
                // and is sent with the delete request.
                customer_id = PreferenceUtils.getPrefString(HuoYuan_info.this,"id","");
                dialog_cancel_ok = new Dialog_cancel_ok(this);
                dialog_cancel_ok.setCanceledOnTouchOutside(false);
                WindowManager wm = getWindowManager();

                Display d = wm.getDefaultDisplay();
                WindowManager.LayoutParams p = dialog_cancel_ok.getWindow().getAttributes();
                p.width = d.getWidth() - 100;//宽度为屏幕宽度减100
                p.height = (int) (d.getWidth() / 2.5);
                dialog_cancel_ok.getWindow().setAttributes(p);


                dialog_title = (TextView) dialog_cancel_ok.getText();
                dialog_cancel = (TextView) dialog_cancel_ok.getTextbtn2();
                dialog_title.setText("是否确认取消订单?");
                dialog_btn = (TextView) dialog_cancel_ok.getTextbtn();
                dialog_btn.setText("确认");
                dialog_cancel.setText("取消");
                dialog_cancel_ok.setOnPositiveListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The delete request uses the current id, which may already have been
                        // replaced by businessid in getData.
                        RxHttpUtils.createApi(ApiService.class)
                                .Inter_dbzDeleteOrder(id,customer_id)
                                .compose(Transformer.switchSchedulers())
                                .subscribe(new CommonObserver<String>() {
                                    @Override
                                    protected void onError(String errorMsg) {
                                    }

                                    @Override
                                    protected void onSuccess(String data) {
                                        Log.e("data:", data + "");
                                        try {
                                            JSONObject jsonObject = new JSONObject(data);
                                            // On "success" true, an "updata2" local broadcast
                                            // tells other registered screens to refresh before
                                            // this one closes; otherwise the server's "msg" is
                                            // shown. Parsing exceptions are only printed.
                                            if (jsonObject.getBoolean("success")) {

                                                Intent intent = new Intent("android.intent.action.updata2");
                                                LocalBroadcastManager.getInstance(HuoYuan_info.this).sendBroadcast(intent);
                                                HuoYuan_info.this.finish();
                                            }else {
                                                MyToast.errorBig(jsonObject.getString("msg"));
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                        // The dialog closes as soon as the request is issued, without waiting for
                        // the response.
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
            case R.id.bianji:
                // Passes the current id, so after a fetch with a businessid the edit screen
                // receives that value.
                startActivity(new Intent(HuoYuan_info.this, Edit_order.class).putExtra("id", id));
                break;
            case R.id.dbz_phone_txt: {
                dialog_cancel_ok = new Dialog_cancel_ok(this);
                dialog_cancel_ok.setCanceledOnTouchOutside(false);
                WindowManager wm = getWindowManager();

                Display d = wm.getDefaultDisplay();
                WindowManager.LayoutParams p = dialog_cancel_ok.getWindow().getAttributes();
                p.width = d.getWidth() - 100;//宽度为屏幕宽度减100
                p.height = (int) (d.getWidth() / 2.5);
                dialog_cancel_ok.getWindow().setAttributes(p);


                dialog_title = (TextView) dialog_cancel_ok.getText();
                dialog_cancel = (TextView) dialog_cancel_ok.getTextbtn2();
                dialog_title.setText("是否要拨打电话?");
                dialog_btn = (TextView) dialog_cancel_ok.getTextbtn();
                dialog_btn.setText("确认");
                dialog_cancel.setText("取消");
                dialog_cancel_ok.setOnPositiveListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + dbz_phone));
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
            }

            // The null check covers clicks before any fetch. The length check alone does not rule
            // out an empty field, since "".split(",") gives one empty element; setBean hides this
            // entry in that case instead.
            case R.id.dbz_pic_check:
                if (pic1_array!=null&&pic1_array.length>0) {
                    intent = new Intent(HuoYuan_info.this, AlbumActivity.class);
                    intent.putExtra("extra_image", select_pic1_array);
                    intent.putExtra("extra_index", 0);
                    startActivity(intent);
                }
                break;

            case R.id.sj_beginpicture_check:
                // select_pic2_array holds only the non-video entries of the begin pictures, so the
                // album opens with the images and leaves any .mp4 to the play button.
                if (pic2_array!=null&&pic2_array.length>0) {
                    intent = new Intent(HuoYuan_info.this, AlbumActivity.class);
                    intent.putExtra("extra_image", select_pic2_array);
                    intent.putExtra("extra_index", 0);
                    startActivity(intent);
                }

                break;
            case R.id.sj_weightpicture_check:
                if (pic3_array!=null&&pic3_array.length>0) {
                    intent = new Intent(HuoYuan_info.this, AlbumActivity.class);
                    intent.putExtra("extra_image", select_pic3_array);
                    intent.putExtra("extra_index", 0);
                    startActivity(intent);
                }
                break;
            case R.id.sj_arrivepicture_check:
                if (pic4_array!=null&&pic4_array.length>0) {
                    intent = new Intent(HuoYuan_info.this, AlbumActivity.class);
                    intent.putExtra("extra_image", select_pic4_array);
                    intent.putExtra("extra_index", 0);
                    startActivity(intent);
                }
                break;
            case R.id.zc_inspectionpicture_check:
                if (pic5_array!=null&&pic5_array.length>0) {
                    intent = new Intent(HuoYuan_info.this, AlbumActivity.class);
                    intent.putExtra("extra_image", select_pic5_array);
                    intent.putExtra("extra_index", 0);
                    startActivity(intent);
                }
                break;
            case R.id.zc_paidpicture_check:
                if (pic6_array!=null&&pic6_array.length>0) {
                    intent = new Intent(HuoYuan_info.this, AlbumActivity.class);
                    intent.putExtra("extra_image", select_pic6_array);
                    intent.putExtra("extra_index", 0);
                    startActivity(intent);
                }
                break;

            case R.id.vodei_play:
                // The player gets whatever video_path holds: an empty string until setBean finds
                // an entry ending in ".mp4".
                Log.e("video_path:", video_path + "");
                Intent playIntent = new Intent(HuoYuan_info.this, PictureVideoPlayActivity2.class);
                playIntent.putExtra("video_path", video_path);
                startActivity(playIntent);
                break;
        }
    }
    /**
     * Set by setBean to Url.IMG plus the last ".mp4" entry of sj_beginpicture.
     */
    String video_path = "";
    /**
     * Fills every section from the first row only. It needs order_info_bean loaded with at least
     * one row, and it is called inside getData's try, so an empty row list or a null string field
     * ends the fill with a printed exception.
     */
    public void setBean() {
        String can_delete = order_info_bean.getRows().get(0).getCan_delete();
        String type = order_info_bean.getRows().get(0).getType();
        // Cancel and edit are visible only for can_delete "1" with type other than "2". For
        // example, can_delete "1" with type "1" shows both; with type "2" both are hidden;
        // can_delete "0" hides both whatever the type.
        if (can_delete.equals("1")&&!type.equals("2")) {
            cancel.setVisibility(View.VISIBLE);
            bianji.setVisibility(View.VISIBLE);
        } else {
            cancel.setVisibility(View.GONE);
            bianji.setVisibility(View.GONE);
        }
        // Type "2" additionally hides the two detail sections held in jiehuoUi and sijiUi.
        if (type.equals("2")){
            jiehuoUi.setVisibility(View.GONE);
            sijiUi.setVisibility(View.GONE);
            bianji.setVisibility(View.GONE);
        }

        String dbz_companyname = order_info_bean.getRows().get(0).getDbz_companyname();
        String dbz_name = order_info_bean.getRows().get(0).getDbz_name();
        // Kept in a field rather than a local because the dbz dial dialog reads it later.
        dbz_phone = order_info_bean.getRows().get(0).getDbz_phone();

        String dbz_address = order_info_bean.getRows().get(0).getDbz_address();
        Log.e("dbz_companyname:", dbz_companyname + "");
        dbzNameTxt.setText(dbz_name);
        dbzPhoneTxt.setText(dbz_phone);
        dbzAddressTxt.setText(dbz_address);
        dbzCompanynameTxt.setText(dbz_companyname);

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

        String sj_name = order_info_bean.getRows().get(0).getSj_name();
        // Stored in a field for the same reason as dbz_phone: the driver dial dialog reads it when
        // confirmed.
        sj_phone = order_info_bean.getRows().get(0).getSj_phone();
        String sj_cartype_name = order_info_bean.getRows().get(0).getSj_cartype_name();
        String sj_carnumber = order_info_bean.getRows().get(0).getSj_carnumber();
        sjNameTxt.setText(sj_name);
        sjPhoneTxt.setText(sj_phone);
        sjCartypeNameTxt.setText(sj_cartype_name);
        sjCarnumberTxt.setText(sj_carnumber);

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
        // Units are appended to the raw strings, e.g. a weight of "12" shows as "12吨" and a count
        // of "3" as "3包".
        dbzPackagecountTxt.setText(dbz_packagecount+"包");
        dbzWeightTxt.setText(dbz_weight+"吨");
        sjChargeTxt.setText(sj_charge);
        sjWeightTxt.setText(sj_weight+"吨");
        dbzBegindateTxt.setText(dbz_begindate);
        sjArrivedatetimeTxt.setText(sj_arrivedatetime);
        statusNameTxt.setText(status_name);
        departureDestination.setText(dbz_city+"　"+dbz_district);
        zcCityInfo.setText(zc_city+"　"+zc_district);
        // The arrival icon is hidden when the receiver has neither city nor district.
        if (zc_city.equals("")&&zc_district.equals(""))
        {
            daodaImg.setVisibility(View.GONE);
        }
         dbz_picture = order_info_bean.getRows().get(0).getDbz_picture();
         sj_beginpicture = order_info_bean.getRows().get(0).getSj_beginpicture();
         sj_weightpicture = order_info_bean.getRows().get(0).getSj_weightpicture();
         sj_arrivepicture = order_info_bean.getRows().get(0).getSj_arrivepicture();
         zc_inspectionpicture = order_info_bean.getRows().get(0).getZc_inspectionpicture();
        zc_paidpicture = order_info_bean.getRows().get(0).getZc_paidpicture();

        // The regex "\\," matches a plain comma. Java's split drops trailing empty strings, so
        // "a.jpg,b.jpg" gives 2 entries, "" gives one empty entry, and "," gives none.
        pic1_array = dbz_picture.split("\\,");
        pic2_array = sj_beginpicture.split("\\,");
        pic3_array = sj_weightpicture.split("\\,");
        pic4_array = sj_arrivepicture.split("\\,");
        pic5_array = zc_inspectionpicture.split("\\,");
        pic6_array = zc_paidpicture.split("\\,");
        // 刷新时重新填充图片列表
        select_pic1_array.clear();
        select_pic2_array.clear();
        select_pic3_array.clear();
        select_pic4_array.clear();
        select_pic5_array.clear();
        select_pic6_array.clear();
        // The whole attachment block is hidden only when all six raw strings are empty; one
        // non-empty string shows it.
        if (dbz_picture.equals("")&&sj_beginpicture.equals("")&&sj_weightpicture.equals("")&&
                sj_arrivepicture.equals("")&&zc_inspectionpicture.equals("")&&zc_paidpicture.equals(""))
        {
            imgs.setVisibility(View.GONE);
        }else {
            imgs.setVisibility(View.VISIBLE);
        }
        // The empty-string test is what excludes the single empty element from splitting "". The
        // length test catches strings made only of commas, which split to zero entries, so such a
        // value hides the entry too.
        if (!dbz_picture.equals("")&&pic1_array!=null&&pic1_array.length>0) {
            for (int i = 0; i < pic1_array.length; i++) {
                select_pic1_array.add(Url.IMG + pic1_array[i]);
            }
            dbzPicCheck.setVisibility(View.VISIBLE);

        }else {
            dbzPicCheck.setVisibility(View.GONE);
        }
        if (!sj_beginpicture.equals("")&&pic2_array!=null&&pic2_array.length>0) {

            // Begin pictures may mix images and a video. Entries ending in ".mp4" set video_path
            // and reveal the play button, and the others go to the album list. For "x.jpg,y.mp4"
            // the album gets Url.IMG + "x.jpg" and video_path becomes Url.IMG + "y.mp4"; with
            // several videos the last one wins.
            for (int i = 0; i < pic2_array.length; i++) {
                if (pic2_array[i].endsWith(".mp4"))
                {
                     video_path = Url.IMG+pic2_array[i];
                     vodeiPlay.setVisibility(View.VISIBLE);
                }else {
                    select_pic2_array.add(Url.IMG + pic2_array[i]);
                }
            }
            // This entry is shown whenever the field is non-empty, even when every entry was a
            // video and the album list stayed empty.
            sjBeginpictureCheck.setVisibility(View.VISIBLE);
        }else {
            sjBeginpictureCheck.setVisibility(View.GONE);
        }
        if (!sj_weightpicture.equals("")&&pic3_array!=null&&pic3_array.length>0) {
            for (int i = 0; i < pic3_array.length; i++) {
                select_pic3_array.add(Url.IMG + pic3_array[i]);
            }
            sjWeightpictureCheck.setVisibility(View.VISIBLE);
        }else {
            sjWeightpictureCheck.setVisibility(View.GONE);
        }
        if (!sj_arrivepicture.equals("")&&pic4_array!=null&&pic4_array.length>0) {
            for (int i = 0; i < pic4_array.length; i++) {
                select_pic4_array.add(Url.IMG + pic4_array[i]);
            }
            sjArrivepictureCheck.setVisibility(View.VISIBLE);
        }else {
            sjArrivepictureCheck.setVisibility(View.GONE);
        }

        if (!zc_inspectionpicture.equals("")&&pic5_array!=null&&pic5_array.length>0) {
            for (int i = 0; i < pic5_array.length; i++) {
                select_pic5_array.add(Url.IMG + pic5_array[i]);
            }
            zcInspectionpictureCheck.setVisibility(View.VISIBLE);
        }else {
            zcInspectionpictureCheck.setVisibility(View.GONE);
        }
        if (!zc_paidpicture.equals("")&&pic6_array!=null&&pic6_array.length>0) {
            for (int i = 0; i < pic6_array.length; i++) {
                select_pic6_array.add(Url.IMG + pic6_array[i]);
            }
            zcPaidpictureCheck.setVisibility(View.VISIBLE);
        }else {
            zcPaidpictureCheck.setVisibility(View.GONE);
        }
    }

    /**
     * Shared by the three confirmation dialogs in onViewClicked; each new dialog replaces the
     * previous references.
     */
    TextView dialog_title, dialog_btn, dialog_cancel;
    Dialog_cancel_ok dialog_cancel_ok;
     /**
      * Filled from preferences only when the cancel dialog is opened.
      */
     String customer_id;

    /**
     * Fetches the order by id with the current lat and lng and hands a successful result to
     * setBean. It runs once the location client answers and on every "updata_zw2" broadcast.
     */
    public void getData() {
        // The substitution writes into the id field itself, so later calls, the cancel request and
        // the edit screen all keep using businessid from then on.
        if (businessid!=null&&!businessid.equals("")){
            id=businessid;
        }
        try {
            // lat and lng are sent as decimal strings. Before any fix they are 0.0, so a fetch
            // without a fix sends "0.0".
            RxHttpUtils.createApi(ApiService.class)
                    .Inter_getOrderInfoById(id,lat+"",lng+"")
                    .compose(Transformer.switchSchedulers())
                    .subscribe(new CommonObserver<String>() {
                        @Override
                        protected void onError(String errorMsg) {
                            // The loading HUD from initView is dismissed on both outcomes, so a
                            // failed first fetch does not leave it on screen.
                            SimpleHUD.dismiss();
                            Log.e("data:", errorMsg + "");
                        }

                        @Override
                        protected void onSuccess(String data) {
                            Log.e("data:", data + "");
                            // Dismissing before parsing means the HUD closes even when the body is
                            // not valid JSON and parsing throws.
                            SimpleHUD.dismiss();
                            try {
                                // The same body is parsed twice: JSONObject only to read "msg" on
                                // failure, and Gson to map the full order into Order_info_bean.
                                JSONObject jsonObject = new JSONObject(data);
                                Gson gson = new Gson();
                                order_info_bean = gson.fromJson(data, Order_info_bean.class);
                                if (order_info_bean.isSuccess()) {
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
            e.printStackTrace();

        }

    }

    /**
     * Configures a single high-accuracy fix with this activity as the listener; startLocation is
     * asynchronous and the result arrives in onLocationChanged.
     */
    public void locationinit() {
        mlocationClient = new AMapLocationClient(HuoYuan_info.this);
        mLocationOption = new AMapLocationClientOption();
        //设置定位监听
        mlocationClient.setLocationListener(this);
        //设置定位模式为高精度模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置为单次定位
        mLocationOption.setOnceLocation(true);
        //设置定位参数
        mlocationClient.setLocationOption(mLocationOption);
        mlocationClient.startLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // A null result does nothing, so no fetch starts from that callback.
        if (amapLocation != null) {
            // An error code of 0 marks a successful fix. On failure the error is logged and the
            // order is fetched with the coordinates held (0.0 before any fix).
            if (amapLocation.getErrorCode() == 0) {
                //可在其中解析amapLocation获取相应内容。
                double status = amapLocation.getLocationType();//获取当前定位结果来源
                double accuracy = amapLocation.getAccuracy();//获取精度信息
                // The fix replaces the 0.0 defaults before getData reads them for the request.
                lat = amapLocation.getLatitude();
                lng = amapLocation.getLongitude();
                // The fix is also saved as strings under preference keys "lat" and "lng".
                PreferenceUtils.setPrefString(HuoYuan_info.this, "lat", lat + "");
                PreferenceUtils.setPrefString(HuoYuan_info.this, "lng", lng + "");
                // getData runs before stopLocation, so the request carries this fix, and
                // stopLocation's "dys" broadcast follows the fetch being issued.
                getData();
                stopLocation();
            } else {
                //定位失败
                Log.e("AmapError", "location Error, ErrCode:"
                        + amapLocation.getErrorCode() + ", errInfo:"
                        + amapLocation.getErrorInfo());
                getData();
                stopLocation();
            }
        }
    }

    /**
     * Called after every location answer, success or failure; besides stopping the client it sends
     * a local "android.intent.action.dys" broadcast.
     */
    private void stopLocation() {
        // 停止定位
        mlocationClient.stopLocation();
        Intent intent = new Intent("android.intent.action.dys");

        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(HuoYuan_info.this);
        broadcastManager.sendBroadcast(intent);

    }

    /**
     * Repeats the setup from locationinit on the existing client and option, so locationinit must
     * have run first and destroyLocation must not have.
     */
    private void startLocation() {
        // 启动定位
        // 设置定位监听
        mlocationClient.setLocationListener(this);
        // 设置为高精度定位模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // 设置为单次定位
        mLocationOption.setOnceLocation(true);
        mlocationClient.setLocationOption(mLocationOption);
        mlocationClient.startLocation();

    }
    /**
     * The null check and reset make a second call do nothing.
     */
    private void destroyLocation() {
        if (null != mlocationClient) {
            // 在当前Activity实例化的AMapLocationClient需要执行onDestroy
            mlocationClient.onDestroy();
            mlocationClient = null;
        }
    }

    /**
     * Returns true when cls is the base activity of one of up to ten recent running tasks. It
     * first resolves cls to a component; if no activity resolves, it returns false without
     * querying tasks. Since Android 5.0, getRunningTasks reports mainly the caller's own tasks.
     */
    private boolean isExsitMianActivity(Class<?> cls) {
        boolean flag = false;
        Intent intent = new Intent(this, cls);
        ComponentName cmpName = intent.resolveActivity(getPackageManager());
        if (cmpName != null) { // 说明系统中存在这个activity
            ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> taskInfoList = am.getRunningTasks(10); // 获取最近的10个任务
            for (ActivityManager.RunningTaskInfo taskInfo : taskInfoList) {
                // Compares against the task's base (root) activity, not its top one, so AppIndex
                // counts as present even when other screens are stacked above it.
                if (taskInfo.baseActivity.equals(cmpName)) {
                    flag = true;
                    break;  //说明它已经启动了
                }
            }
        }
        return flag;
    }


}
