/*
 * Loads and shows one order, whose id comes from the launching intent, and lets the user delete it
 * when the server allows. initView shows a loading HUD and starts a single high-accuracy location
 * request. onLocationChanged stores the coordinates in fields and preferences, then calls getData,
 * which sends the id and coordinates to the detail endpoint and passes the parsed bean to setBean
 * to fill the views and the picture grid. Deleting goes through a confirm dialog and a delete
 * request that carries the id and the stored customer id. onDestroy releases the location client.
 */
package dratenia.android.com.activity.min_order;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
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

import org.json.JSONObject;

import dratenia.android.com.R;
import dratenia.android.com.adapter.Pic_recycler_adapter;
import dratenia.android.com.bean.Order_info_bean;
import dratenia.android.com.fragment.choose_type.OnClickRecyclerListner;
import dratenia.android.com.gallery.AlbumActivity;
import dratenia.android.com.photo.FullyGridLayoutManager;
import dratenia.android.com.toasty.MyToast;
import dratenia.android.com.url.ApiService;
import dratenia.android.com.url.Url;
import dratenia.android.com.util.PreferenceUtils;
import dratenia.android.com.util.SimpleHUD;
import dratenia.android.com.view.Dialog_cancel_ok;

/**
 * Shows one order's details. The detail request carries the device's coordinates, so it is sent
 * only after a one-shot location report, a fix or not, arrives in onLocationChanged.
 */
public class Order_take_goods extends BaseActivity implements AMapLocationListener {
    /**
     * lng and lat stay 0.0 until a successful fix sets them. getData is called after the location
     * report, so without a fix it sends 0.0.
     */
    double lng;
    double lat;
    /**
     * Created in locationinit, stopped after the first report in onLocationChanged, and released
     * and set to null in destroyLocation.
     */
    public AMapLocationClient mlocationClient;
    public AMapLocationClientOption mLocationOption = null;
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.name_info)
    TextView nameInfo;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.txt_name)
    TextView txtName;
    @BindView(R.id.baoshu)
    TextView baoshu;
    @BindView(R.id.dunshu)
    TextView dunshu;
    @BindView(R.id.zhuangtai)
    TextView zhuangtai;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.remake)
    TextView remake;
    @BindView(R.id.pic_list)
    RecyclerView picList;
    @BindView(R.id.pic_linear)
    LinearLayout picLinear;
    /**
     * Order id from the "id" intent extra, read in initView; both the detail request and the
     * delete request send it.
     */
    String id;
    Pic_recycler_adapter myAdapter;
    Order_info_bean order_info_bean;
    /**
     * Pieces of dbz_picture split on commas; select_pic1_array holds the full image URLs built
     * from them and is shared by the grid adapter and the AlbumActivity intent.
     */
    String[] pic1_array;
    /**
     * setBean only appends to this list and never clears it, so it holds the URLs of every setBean
     * call so far.
     */
    private ArrayList<String> select_pic1_array = new ArrayList<String>();
    /**
     * Customer id from the "id" preference, "" when unset; only the delete request sends it.
     */
    String customer_id;
    @BindView(R.id.delete_order)
    Button deleteOrder;
    Dialog_cancel_ok dialog_cancel_ok;
    TextView dialog_btn, dialog_cancel, dialog_title;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_take_goods);
        ButterKnife.bind(this);
        // Read before initView, which starts the location and detail chain.
        customer_id = PreferenceUtils.getPrefString(this, "id", "");
        initView();
    }

    @Override
    public void initView() {
        super.initView();
        // This HUD is dismissed only in getData's callbacks, so it stays up through both the
        // location report and the detail response.
        SimpleHUD.showLoadingMessage(Order_take_goods.this, "正在刷新", true);
        id = getIntent().getStringExtra("id");
        // Starts the asynchronous chain: a location report, then getData, then setBean.
        locationinit();
        // Three-column vertical grid for the order pictures; its adapter is attached later, in
        // setBean, once the picture list is known.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this,
                3, GridLayoutManager.VERTICAL, false);
        picList.setLayoutManager(manager);
    }

    @Override
    public void initData() {
        super.initData();

    }

    @OnClick({R.id.back, R.id.delete_order})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                Order_take_goods.this.finish();
                break;
            case R.id.delete_order:
                // A new dialog is built on each click and its text and listeners are set before
                // show.
                dialog_cancel_ok = new Dialog_cancel_ok(Order_take_goods.this);
                dialog_cancel_ok.setCanceledOnTouchOutside(false);
                WindowManager windowManager = getWindowManager();
                Display display = windowManager.getDefaultDisplay();
                WindowManager.LayoutParams lp = dialog_cancel_ok.getWindow().getAttributes();
                // Width is the screen width minus 100 px and height is width / 2.5, e.g. a 1080 px
                // wide screen gives a 980 × 432 px dialog.
                lp.width = display.getWidth() - 100;
                lp.height = (int) (display.getWidth() / 2.5);
                dialog_cancel_ok.getWindow().setAttributes(lp);
                dialog_title = (TextView) dialog_cancel_ok.getText();
                dialog_cancel = (TextView) dialog_cancel_ok.getTextbtn2();
                dialog_title.setText("订单删除后不可恢复,是否确认删除?");
                dialog_btn = (TextView) dialog_cancel_ok.getTextbtn();
                dialog_btn.setText("确认");
                dialog_cancel.setText("取消");
                dialog_cancel_ok.setOnPositiveListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Sends the delete request for this order and customer; the response is
                        // handled in the observer below.
                        RxHttpUtils.createApi(ApiService.class)
                                .Inter_dbzDeleteOrder(id, customer_id)
                                .compose(Transformer.<String>switchSchedulers())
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
                                            boolean success = jsonObject.getBoolean("success");
                                            // On success the activity returns a result and closes;
                                            // a false "success" shows the server's msg, and a
                                            // parse error is only printed.
                                            if (success) {
                                                Intent intent = new Intent();

                                                intent.putExtra("1", "1");
                                                // Code 0 is the same value as
                                                // Activity.RESULT_CANCELED; the extra "1" = "1"
                                                // travels with it.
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
                        // Runs right after subscribing, so the dialog closes before the delete
                        // response arrives.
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
     * Reads only the first row of the response; an empty rows list or a null can_delete or
     * dbz_picture throws, and getData's catch prints it, leaving the views unfilled.
     */
    public void setBean() {
        String can_delete = order_info_bean.getRows().get(0).getCan_delete();
        String dbz_address = order_info_bean.getRows().get(0).getDbz_address();
        String dbz_companyname = order_info_bean.getRows().get(0).getDbz_companyname();
        String dbz_name = order_info_bean.getRows().get(0).getDbz_name();
        String dbz_phone = order_info_bean.getRows().get(0).getDbz_phone();
        String dbz_weight = order_info_bean.getRows().get(0).getDbz_weight();
        String dbz_remark = order_info_bean.getRows().get(0).getDbz_remark();
        String dbz_begindate = order_info_bean.getRows().get(0).getDbz_begindate();
        String dbz_picture = order_info_bean.getRows().get(0).getDbz_picture();
        String status_name = order_info_bean.getRows().get(0).getStatus_name();
        String dbz_packagecount = order_info_bean.getRows().get(0).getDbz_packagecount();


        // Splits on commas, e.g. "a.jpg,b.jpg" gives two pieces; "" gives one empty piece, so the
        // equals("") test is what hides the panel when there are no pictures.
        pic1_array = dbz_picture.split("\\,");
        if (dbz_picture.equals("") || pic1_array == null || pic1_array.length <= 0) {
            // INVISIBLE hides the panel but keeps its space in the layout.
            picLinear.setVisibility(View.INVISIBLE);
        } else {
            for (int i = 0; i < pic1_array.length; i++) {
                // Each piece is prefixed with Url.IMG to form a loadable URL.
                select_pic1_array.add(Url.IMG + pic1_array[i]);
            }

            myAdapter = new Pic_recycler_adapter(this, select_pic1_array);

            picList.setAdapter(myAdapter);

            // A tap opens AlbumActivity with the whole URL list and the tapped index, so the
            // viewer starts on that picture; a long press does nothing.
            myAdapter.setLisner(new OnClickRecyclerListner() {
                @Override
                public void onItemclick(View view, int position) {
                    Intent intent = new Intent(Order_take_goods.this, AlbumActivity.class);
                    intent.putExtra("extra_image", select_pic1_array);
                    intent.putExtra("extra_index", position);
                    startActivity(intent);
                }

                @Override
                public void onLongItemclick(View view, int position) {

                }
            });
        }
        nameInfo.setText(dbz_name + "-" + dbz_companyname);
        phone.setText(dbz_phone);
        address.setText(dbz_address);
        baoshu.setText("包数：" + dbz_packagecount);
        dunshu.setText("货重：" + dbz_weight + "吨");
        zhuangtai.setText("状态：" + status_name);
        time.setText("发货日期：" + dbz_begindate);
        remake.setText("详情：" + dbz_remark);
        // The delete button shows only when can_delete is exactly "1"; any other value removes it
        // from the layout.
        if (can_delete.equals("1")) {
            deleteOrder.setVisibility(View.VISIBLE);
        } else {
            deleteOrder.setVisibility(View.GONE);
        }

    }

    /**
     * Sends the order id and the coordinates as strings, e.g. 0.0 without a fix becomes "0.0". The
     * response is parsed twice: as a JSONObject for msg and by Gson into the bean that setBean
     * reads.
     */
    public void getData() {
        try {
            RxHttpUtils.createApi(ApiService.class).Inter_getOrderInfoById(id, lat + "", lng + "").compose(Transformer.<String>switchSchedulers())
                    .subscribe(new CommonObserver<String>() {
                        @Override
                        protected void onError(String errorMsg) {
                            // The HUD is dismissed on both the error and success paths; on error
                            // the screen stays empty.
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
                                // On failure the server's msg is shown and setBean is not called.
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
     * Builds a client that reports once, in high-accuracy mode, to this activity's
     * onLocationChanged, and starts it.
     */
    public void locationinit() {


        // 初始化定位
        mlocationClient = new AMapLocationClient(this);
        // 初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        // 设置定位回调监听
        mlocationClient.setLocationListener(this);
        // 设置定位模式为高精度模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // 只是为了获取当前位置，所以设置为单次定位
        mLocationOption.setOnceLocation(true);
        // 设置定位参数
        mlocationClient.setLocationOption(mLocationOption);
        // 启动定位
        mlocationClient.startLocation();


    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Error code 0 means success. Any other code is logged, and the order details are loaded
        // with the coordinates held (no retry).
        if (amapLocation != null) {
            // A null report skips both branches, so getData is not called and the loading HUD
            // stays up.
            if (amapLocation.getErrorCode() == 0) {
//定位成功回调信息，设置相关消息
                amapLocation.getLocationType();//获取当前定位结果来源，如网络定位结果，详见定位类型表
                amapLocation.getLatitude();// 获取纬度
                amapLocation.getLongitude();// 获取经度
                amapLocation.getAccuracy();//获取精度信息
                lat = amapLocation.getLatitude();
                lng = amapLocation.getLongitude();
                // The coordinates are also saved as strings under the "lat" and "lng" preference
                // keys.
                PreferenceUtils.setPrefString(Order_take_goods.this, "lat", lat + "");
                PreferenceUtils.setPrefString(Order_take_goods.this, "lng", lng + "");

                // Details are fetched here, after lat and lng are set. The client is then
                // stopped.
                getData();
                stopLocation();

            } else {
//定位失败
                Log.e("AmapError", "location Error, ErrCode:"
                        + amapLocation.getErrorCode() + ", errInfo:"
                        + amapLocation.getErrorInfo());
                // On failure the details are still requested, with lat and lng as they stand.
                getData();
                stopLocation();
            }
        }
    }

    /**

     * 停止定位

     */


    private void stopLocation() {

        // 停止定位

        mlocationClient.stopLocation();

    }

    /**

     * 开始定位

     */

    private void startLocation() {

        // 设置定位参数
        mlocationClient.setLocationListener(this);
// 设置定位模式为高精度模式

        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
// 单次定位
        mLocationOption.setOnceLocation(true);
// 设置定位参数
        mlocationClient.setLocationOption(mLocationOption);

// 启动定位
        mlocationClient.startLocation();

    }

    /**

     * 销毁定位

     */

    private void destroyLocation() {

        // The client is set to null after its onDestroy, so a repeated call does nothing.
        if (null != mlocationClient) {
            /**
             * 如果AMapLocationClient是在当前Activity实例化的，
             * 在Activity的onDestroy中一定要执行AMapLocationClient的onDestroy
             */
            mlocationClient.onDestroy();
            mlocationClient = null;

        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the location client once the activity is destroyed.
        destroyLocation();
    }


}
