/*
 * Shows one freight order's details in a fragment. On first view creation it inflates and caches
 * the layout, shows a loading HUD and starts a one-shot AMap location request. The location
 * callback, fix or not, calls getData, which posts the order id with the held latitude and
 * longitude, parses the reply with Gson and passes it to setBean to fill the text views and build
 * picture URL lists. Click handling reads the phone numbers, id and URL lists that setBean and
 * getData leave in fields, so those actions depend on the order having loaded. Deleting sends a
 * request, broadcasts a refresh and finishes the host activity.
 */
package dratenia.android.com.activity.min_order.order_info;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.allen.library.observer.CommonObserver;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.Gson;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import dratenia.android.com.R;
import dratenia.android.com.bean.Order_info_bean;
import dratenia.android.com.gallery.AlbumActivity;
import dratenia.android.com.toasty.MyToast;
import dratenia.android.com.url.ApiService;
import dratenia.android.com.url.Url;
import dratenia.android.com.util.PreferenceUtils;
import dratenia.android.com.util.SimpleHUD;
import dratenia.android.com.view.Dialog_cancel_ok;
import dratenia.android.com.view.TextURLView;

/**
 * Order detail screen: gets a one-shot location report, then loads the order by id with that
 * position (0.0 without a fix), fills the views, and offers delete, dial and photo-viewer actions.
 */
public class Order_info_no_driver extends Fragment implements AMapLocationListener {

    public AMapLocationClient mlocationClient;//声明一个客户端
    public AMapLocationClientOption mLocationOption = null;//声明一个客户端的配置单
    /**
     * Written only by onLocationChanged on a valid fix and read by getData through + "", so an
     * untouched value goes out as "0.0".
     */
    private double lng;
    private  double lat;

    @BindView(R.id.cancel)
    Button cancel;
    @BindView(R.id.dbz_name_txt)
    TextView dbzNameTxt;
    @BindView(R.id.dbz_phone_txt)
    TextURLView dbzPhoneTxt;
    @BindView(R.id.dbz_address_txt)
    TextView dbzAddressTxt;
    @BindView(R.id.dbz_companyname_txt)
    TextView dbzCompanynameTxt;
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
    @BindView(R.id.status_name_txt)
    TextView statusNameTxt;
    @BindView(R.id.beizhu)
    TextView beizhu;
    @BindView(R.id.departure_destination)
    TextView departureDestination;
    @BindView(R.id.zc_city_info)
    TextView zcCityInfo;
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
    @BindView(R.id.imgs)
    LinearLayout imgs;
    @BindView(R.id.btn_bottom)
    LinearLayout btnBottom;
    @BindView(R.id.jiehuo_ui)
    LinearLayout jiehuoUi;
    @BindView(R.id.vodei_play)
    LinearLayout vodeiPlay;
    @BindView(R.id.siji_ui)
    LinearLayout sijiUi;
    private Order_info_bean order_info_bean;
    /**
     * Order id from the fragment arguments; getData replaces it with businessid when that is
     * non-empty, and the delete request later uses whichever value is held then.
     */
    private String id;
    private String businessid;
    /**
     * Customer id read from preference key "id" in initView, "" when absent; it is sent with the
     * delete request.
     */
    String customer_id;
    /**
     * Results of splitting each picture field on commas; they stay null until setBean runs, which
     * is what the picture click cases check before opening the viewer.
     */
    String[] pic1_array;
    String[] pic2_array;
    String[] pic3_array;
    String[] pic4_array;
    String[] pic5_array;
    String[] pic6_array;
    /**
     * Raw comma-separated picture names from the first row of the reply, one per picture group,
     * matching pic1_array to pic6_array in order.
     */
    String dbz_picture;
    String sj_beginpicture;
    String sj_weightpicture;
    String sj_arrivepicture;
    String zc_inspectionpicture;
    String zc_paidpicture;
    /**
     * Phone numbers kept by setBean so the dial dialogs can build their tel: URIs later.
     */
    String sj_phone;
    String dbz_phone;
    /**
     * The dialog and its three text views are replaced on every delete or dial click, so the
     * listeners always act on the dialog most recently shown.
     */
    Dialog_cancel_ok dialog_cancel_ok;
    TextView dialog_title;
    TextView dialog_cancel;
    TextView dialog_btn;
    /**
     * Full image URLs (Url.IMG plus each name) handed to AlbumActivity; setBean appends to these
     * lists rather than replacing them.
     */
    private ArrayList<String> select_pic1_array=new ArrayList<>();
    private ArrayList<String> select_pic2_array=new ArrayList<>();
    private ArrayList<String> select_pic3_array=new ArrayList<>();
    private ArrayList<String> select_pic4_array=new ArrayList<>();
    private ArrayList<String> select_pic5_array=new ArrayList<>();
    private ArrayList<String> select_pic6_array=new ArrayList<>();
    List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Root view cached across onCreateView calls so that returning to this fragment reuses the
     * filled layout instead of loading again.
     */
    View view;
    /**
     * Binding handle replaced on each onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;

    /**
     * Arguments are read on every call, but only the first call, when view is null, inflates the
     * layout and starts loading through initView; later calls detach the cached view from its old
     * parent and rebind the fields to it, so no new request is made.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            id = args.getString("id");
            businessid=args.getString("businessid");
        }
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        if (view != null) {
            //缓存的rootView需要判断是否已经被加过parent，如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
            //重新绑定缓存的视图
            unbinder = ButterKnife.bind(this, view);
        } else {
            // Inflated with no parent; the fragment's container attaches it once it is returned
            // from this method.
            view = LayoutInflater.from(getActivity()).inflate(R.layout.order_info_dys, null);
            unbinder = ButterKnife.bind(this, view);
            initView(view);
        }

        return view;
    }

    /**
     * Loading starts here: the HUD stays up until the order request ends, and that request is sent
     * after the location report, a fix or not.
     */
    public void initView(View view) {
        SimpleHUD.showLoadingMessage(getActivity(), "正在刷新", true);
        locationinit();
        customer_id=PreferenceUtils.getPrefString(getActivity(),"id","");
    }

    public void initData() {
    }

    /**
     * Copies fields of the first row (rows.get(0)) into the views; it runs only from getData's
     * success branch and expects the reply to carry at least one row with non-null picture
     * strings.
     */
    public void setBean() {

        // The delete button shows only when can_delete is exactly "1"; any other value hides it.
        String can_delete = order_info_bean.getRows().get(0).getCan_delete();
        if (can_delete.equals("1")) {
            cancel.setVisibility(View.VISIBLE);
        } else {
            cancel.setVisibility(View.GONE);
        }
        String dbz_companyname = order_info_bean.getRows().get(0).getDbz_companyname();
        String dbz_name = order_info_bean.getRows().get(0).getDbz_name();
        dbz_phone = order_info_bean.getRows().get(0).getDbz_phone();
        String dbz_address = order_info_bean.getRows().get(0).getDbz_address();
        Log.e("dbz_companyname:",dbz_companyname+"");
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
        String dbz_remark=order_info_bean.getRows().get(0).getDbz_remark();
        String dbz_city=order_info_bean.getRows().get(0).getDbz_city();
        String dbz_district=order_info_bean.getRows().get(0).getDbz_district();
        String zc_city=order_info_bean.getRows().get(0).getZc_city();
        String zc_district=order_info_bean.getRows().get(0).getZc_district();

        beizhu.setText(dbz_remark);
        // Units are appended as text: a package count of "3" shows as "3包" and a weight of "12.5"
        // as "12.5吨".
        dbzPackagecountTxt.setText(dbz_packagecount + "包");
        dbzWeightTxt.setText(dbz_weight + "吨");
        sjChargeTxt.setText(sj_charge);
        sjWeightTxt.setText(sj_weight + "吨");
        dbzBegindateTxt.setText(dbz_begindate);
        sjArrivedatetimeTxt.setText(sj_arrivedatetime);
        statusNameTxt.setText(status_name);
        // City and district are joined with a full-width space between them.
        departureDestination.setText(dbz_city+"　"+dbz_district);
        zcCityInfo.setText(zc_city+"　"+zc_district);

        dbz_picture=order_info_bean.getRows().get(0).getDbz_picture();
        sj_beginpicture=order_info_bean.getRows().get(0).getSj_beginpicture();
        sj_weightpicture=order_info_bean.getRows().get(0).getSj_weightpicture();
        sj_arrivepicture=order_info_bean.getRows().get(0).getSj_arrivepicture();
        zc_inspectionpicture=order_info_bean.getRows().get(0).getZc_inspectionpicture();
        zc_paidpicture=order_info_bean.getRows().get(0).getZc_paidpicture();

        // Splitting "a.jpg,b.jpg" on the comma gives two names, but an empty field still yields
        // one empty element, so the checks below test the raw string for "" rather than relying on
        // array length.
        pic1_array=dbz_picture.split("\\,");
        pic2_array=sj_beginpicture.split("\\,");
        pic3_array=sj_weightpicture.split("\\,");
        pic4_array=sj_arrivepicture.split("\\,");
        pic5_array=zc_inspectionpicture.split("\\,");
        pic6_array=zc_paidpicture.split("\\,");
        // The whole picture area is hidden only when all six picture fields are empty; one
        // non-empty field makes it visible.
        if (dbz_picture.equals("")&&sj_beginpicture.equals("")&&sj_weightpicture.equals("")&&sj_arrivepicture.equals("")&&zc_inspectionpicture.equals("")&&zc_paidpicture.equals("")){
            imgs.setVisibility(View.GONE);
        }else {
            imgs.setVisibility(View.VISIBLE);
        }
        // Each group fills its URL list and shows its view button only when its field is
        // non-empty; for example "a.jpg,b.jpg" adds Url.IMG+"a.jpg" and Url.IMG+"b.jpg" and makes
        // the button visible.
        if (!dbz_picture.equals("")&&pic1_array!=null&&pic1_array.length>0){
            for (int i=0;i<pic1_array.length;i++){
                select_pic1_array.add(Url.IMG+pic1_array[i]);
            }
            dbzPicCheck.setVisibility(View.VISIBLE);
        }else {
            dbzPicCheck.setVisibility(View.GONE);
        }
        if (!sj_beginpicture.equals("")&&pic2_array!=null&&pic2_array.length>0){
            for (int i=0;i<pic2_array.length;i++){
                select_pic2_array.add(Url.IMG+pic2_array[i]);
            }
            sjBeginpictureCheck.setVisibility(View.VISIBLE);
        }else {
            sjBeginpictureCheck.setVisibility(View.GONE);
        }
        if (!sj_weightpicture.equals("")&&pic3_array!=null&&pic3_array.length>0){
            for (int i=0;i<pic3_array.length;i++){
                select_pic3_array.add(Url.IMG+pic3_array[i]);
            }
            sjWeightpictureCheck.setVisibility(View.VISIBLE);
        }else {
            sjWeightpictureCheck.setVisibility(View.GONE);
        }
        if (!sj_arrivepicture.equals("")&&pic4_array!=null&&pic4_array.length>0){
            for (int i=0;i<pic4_array.length;i++){
                select_pic4_array.add(Url.IMG+pic4_array[i]);
            }   sjArrivepictureCheck.setVisibility(View.VISIBLE);
        }else {
            sjArrivepictureCheck.setVisibility(View.GONE);
        }
        if (!zc_inspectionpicture.equals("")&&pic5_array!=null&&pic5_array.length>0){
            for (int i=0;i<pic5_array.length;i++){
                select_pic5_array.add(Url.IMG+pic5_array[i]);
            }
            zcInspectionpictureCheck.setVisibility(View.VISIBLE);
        }else {
            zcInspectionpictureCheck.setVisibility(View.GONE);
        }
        if (!zc_paidpicture.equals("")&&pic6_array!=null&&pic6_array.length>0){

            for (int i=0;i<pic6_array.length;i++){
                select_pic6_array.add(Url.IMG+pic6_array[i]);
            }
            zcPaidpictureCheck.setVisibility(View.VISIBLE);
        }else {
            zcPaidpictureCheck.setVisibility(View.GONE);
        }

    }

    /**
     * Creates the client with this fragment as listener and a high-accuracy option, then starts
     * it; the resulting callback to onLocationChanged is what sends the order request.
     */
    public void locationinit(){
        mlocationClient=new AMapLocationClient(getActivity());
        mLocationOption=new AMapLocationClientOption();
        mlocationClient.setLocationListener(this);
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // With once-location set, the client reports a single result per start, so getData runs
        // once for this load.
        mLocationOption.setOnceLocation(true);
        mlocationClient.setLocationOption(mLocationOption);
        mlocationClient.startLocation();
    }
    /**
     * Error code 0 means a valid fix. Only then is the position saved; on any other code the error
     * is logged and the order is requested with the position held.
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // A null report is ignored entirely: no request is sent, location is not stopped and the
        // loading HUD stays up.
        if (aMapLocation != null) {
            if (aMapLocation.getErrorCode() == 0) {
                //可在其中解析amapLocation获取相应内容。
                aMapLocation.getLocationType();//获取当前定位结果来源
                aMapLocation.getLatitude();//获取纬度
                aMapLocation.getLongitude();//获取经度
                aMapLocation.getAccuracy();//获取精度信
                //这里已经获取到了经纬度：
                lat=aMapLocation.getLatitude();
                lng=aMapLocation.getLongitude();
                // The fix also goes to preferences as strings, overwriting any position saved
                // earlier.
                PreferenceUtils.setPrefString(getActivity(),"lat",lat + "");
                PreferenceUtils.setPrefString(getActivity(),"lng",lng + "");
                // getData runs before stopLocation, so the request already carries the new lat and
                // lng.
                getData();
                stopLocation();
            } else {
                //定位失败:
                Log.e("AmapError", "location Error, ErrCode:" + aMapLocation.getErrorCode() + ", errInfo:" + aMapLocation.getErrorInfo());
                // On failure the request is still sent with the held lat and lng, so the order
                // loads without a fresh position.
                getData();
                stopLocation();
            }
        }
    }

    /**
     * After stopping, it broadcasts "android.intent.action.dys" locally so receivers know the
     * location report arrived and the load has started.
     */
    private void stopLocation() {
        mlocationClient.stopLocation();
        Intent intent = new Intent("android.intent.action.dys");
        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
    }

    private void startLocation() {
        mlocationClient.setLocationListener(this);

        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);

        // 设置是否只定位一次
        mLocationOption.setOnceLocation(true);
        // 设置定位参数
        mlocationClient.setLocationOption(mLocationOption);
        // 启动定位
        mlocationClient.startLocation();
        //高德地图获取位置
    }
    /**
     * Releases the client and nulls the field, so a second call does nothing.
     */
    private void destroyLocation() {
        if (mlocationClient != null) {
            mlocationClient.onDestroy();
            mlocationClient = null;
        }
    }
    /**
     * Stores both ids under the argument keys that onCreateView reads; businessid may be null or
     * empty, in which case getData keeps id.
     */
    public static Order_info_no_driver newInstance(String id,String businessid) {
        Bundle args = new Bundle();
        args.putString("id", id);
        args.putString("businessid", businessid);
        Order_info_no_driver fragment = new Order_info_no_driver();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Both callbacks dismiss the loading HUD opened in initView; only a reply whose success flag
     * is set reaches setBean.
     */
    public void getData(){

        // A non-empty businessid takes over id for this request and for later deletes; for example
        // id "12" with businessid "34" requests and deletes "34".
        if(businessid!=null&&!businessid.equals("")){
            id=businessid;
        }

        try {
            RxHttpUtils.createApi(ApiService.class).
                    Inter_getOrderInfoById(id, lat + "", lng + "").compose(Transformer.switchSchedulers()).
                    subscribe(new CommonObserver<String>() {
                        @Override
                        protected void onError(String errorMsg) {

                            SimpleHUD.dismiss();
                            Log.e("data:",errorMsg+"");
                        }

                        @Override
                        protected void onSuccess(String data) {
                            Log.e("data:",data+"");
                            SimpleHUD.dismiss();

                            try {
                                // Parsing into JSONObject first means a reply that is not a JSON
                                // object throws here and is only printed, before Gson runs; the
                                // object is also kept to read msg on failure.
                                JSONObject jsonObject=new JSONObject(data);
                                Gson gs = new Gson();
                                order_info_bean = gs.fromJson(data, Order_info_bean.class);
                                if (order_info_bean.isSuccess()) {

                                    setBean();
                                } else {
                                    // When the success flag is false, the server's msg is shown as
                                    // a toast and the views keep their layout defaults.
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
     * One handler for the delete button, both phone numbers and the six picture buttons; the
     * clicked view's id picks the action.
     */
    @OnClick({2131755464, 2131755468, 2131755469, 2131755478, 2131755479, 2131755194, 2131755549, 2131755550,
            2131755551, 2131755552, 2131755553, 2131755554})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancel:

                // Builds a confirmation dialog that cannot be closed by touching outside, so
                // deletion happens only through its positive button or is dropped through its
                // cancel button.
                dialog_cancel_ok = new Dialog_cancel_ok(getActivity());
                dialog_cancel_ok.setCanceledOnTouchOutside(false);
                //获得窗口对象
                WindowManager windowManager = getActivity().getWindowManager();
                //获得屏幕对象
                Display display = windowManager.getDefaultDisplay();
                //获得对话框的布局参数对象
                WindowManager.LayoutParams lp = dialog_cancel_ok.getWindow().getAttributes();
                //设置宽度,为屏幕宽度减去100
                lp.width = display.getWidth() - 100;
                // Dialog size follows screen width: on a 1080-pixel-wide display it is 980 wide
                // and 432 tall, since 1080 / 2.5 is cast down to an int.
                lp.height = (int) (display.getWidth() / 2.5);
                //将对话框的参数设置给对话框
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

                        // Sends the held order id, possibly replaced by businessid in getData,
                        // with the customer id; the dialog is dismissed right after this call,
                        // without waiting for the reply.
                        RxHttpUtils.createApi(ApiService.class).Inter_dbzDeleteOrder(id,customer_id).
                                compose(Transformer.switchSchedulers()).subscribe(new CommonObserver<String>() {
                            // On an error its message is shown and the screen stays open.
                            @Override
                            protected void onError(String errorMsg) {
                                MyToast.errorBig(errorMsg);
                            }

                            @Override
                            protected void onSuccess(String data) {
                                Log.e("data:", data + "");
                                try {
                                    JSONObject jsonObject = new JSONObject(data);
                                    // On success the local "android.intent.action.updata_zw2"
                                    // broadcast is sent before finish(), while getActivity() still
                                    // returns the host activity.
                                    if (jsonObject.getBoolean("success")) {
                                        Intent intent = new Intent("android.intent.action.updata_zw2");
                                        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
                                        getActivity().finish();
                                    } else {
                                        // A false success flag leaves the screen open and shows
                                        // the server's msg as an error toast.
                                        MyToast.errorBig(jsonObject.getString("msg"));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        dialog_cancel_ok.dismiss();
                    }
                });
                dialog_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v)   {
                        dialog_cancel_ok.dismiss();
                    }
                });
                dialog_cancel_ok.show();

                break;
            case R.id.sj_phone_txt:
                //拨打电话

                dialog_cancel_ok = new Dialog_cancel_ok(getActivity());
                dialog_cancel_ok.setCanceledOnTouchOutside(false);
                //获得窗口对象
                WindowManager windowManager2 = getActivity().getWindowManager();
                //获得屏幕对象
                Display display2 = windowManager2.getDefaultDisplay();
                //获得对话框的布局参数对象
                WindowManager.LayoutParams lp2 = dialog_cancel_ok.getWindow().getAttributes();
                //设置宽度,为屏幕宽度减去100
                lp2.width = display2.getWidth() - 100;
                // Same sizing as the delete dialog: width is screen width minus 100 and height is
                // screen width divided by 2.5, cast to an int.
                lp2.height = (int) (display2.getWidth() / 2.5);
                //将对话框的参数设置给对话框
                dialog_cancel_ok.getWindow().setAttributes(lp2);

                dialog_title = (TextView) dialog_cancel_ok.getText();
                dialog_cancel = (TextView) dialog_cancel_ok.getTextbtn2();

                dialog_title.setText("是否要拨打电话?");
                dialog_btn = (TextView) dialog_cancel_ok.getTextbtn();
                dialog_btn.setText("确认");
                dialog_cancel.setText("取消");

                dialog_cancel_ok.setOnPositiveListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // ACTION_DIAL opens the dialer with the driver number filled in; the user
                        // still places the call, so no call permission is needed here.
                        Intent dialIntent =  new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + sj_phone));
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
            case R.id.dbz_phone_txt:

                dialog_cancel_ok = new Dialog_cancel_ok(getActivity());
                dialog_cancel_ok.setCanceledOnTouchOutside(false);
                //获得窗口对象
                WindowManager windowManager3 = getActivity().getWindowManager();
                //获得屏幕对象
                Display display3 = windowManager3.getDefaultDisplay();
                //获得对话框的布局参数对象
                WindowManager.LayoutParams lp3 = dialog_cancel_ok.getWindow().getAttributes();
                //设置宽度,为屏幕宽度减去100
                lp3.width = display3.getWidth() - 100;
                lp3.height = (int) (display3.getWidth() / 2.5);
                //将对话框的参数设置给对话框
                dialog_cancel_ok.getWindow().setAttributes(lp3);

                dialog_title = (TextView) dialog_cancel_ok.getText();
                dialog_cancel = (TextView) dialog_cancel_ok.getTextbtn2();

                dialog_title.setText("是否要拨打电话?");
                dialog_btn = (TextView) dialog_cancel_ok.getTextbtn();
                dialog_btn.setText("确认");
                dialog_cancel.setText("取消");

                dialog_cancel_ok.setOnPositiveListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Same as the driver case, using the number kept in dbz_phone.
                        Intent dialIntent =  new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + dbz_phone));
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
            case R.id.dbz_pic_check:
                // pic1_array is null until setBean has run, so a click before the order loads does
                // nothing; the viewer gets the full URL list and opens at index 0.
                if (pic1_array!=null&&pic1_array.length>0){

                    Intent intent = new Intent(getActivity(), AlbumActivity.class);
                    intent.putExtra("extra_image",select_pic1_array);
                    intent.putExtra("extra_index", 0);
                    startActivity(intent);

                }
                break;
            case R.id.sj_beginpicture_check:
                if (pic2_array!=null&&pic2_array.length>0){
                    Intent intent = new Intent(getActivity(), AlbumActivity.class);
                    intent.putExtra("extra_image",select_pic2_array);
                    intent.putExtra("extra_index", 0);
                    startActivity(intent);
                }
                break;
            case R.id.sj_weightpicture_check:
                if (pic3_array!=null&&pic3_array.length>0){
                    Intent intent = new Intent(getActivity(), AlbumActivity.class);
                    intent.putExtra("extra_image",select_pic3_array);
                    intent.putExtra("extra_index", 0);
                    startActivity(intent);
                }
                break;
            case R.id.sj_arrivepicture_check:
                if (pic4_array!=null&&pic4_array.length>0){
                    Intent intent = new Intent(getActivity(), AlbumActivity.class);
                    intent.putExtra("extra_image",select_pic4_array);
                    intent.putExtra("extra_index", 0);
                    startActivity(intent);
                }
                break;
            case R.id.zc_inspectionpicture_check:
                if (pic5_array!=null&&pic5_array.length>0){
                    Intent intent = new Intent(getActivity(), AlbumActivity.class);
                    intent.putExtra("extra_image",select_pic5_array);
                    intent.putExtra("extra_index", 0);
                    startActivity(intent);
                }
                break;
            case R.id.zc_paidpicture_check:
                if (pic6_array!=null&&pic6_array.length>0){
                    // Same viewer launch as the other picture cases, written as one chained call
                    // with the paid-picture URL list.
                    startActivity(new Intent(getActivity(), AlbumActivity.class).putExtra("extra_image", select_pic6_array).putExtra("extra_index", 0));
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the binding is released; the view field keeps the layout so the next onCreateView
        // can reuse it.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The location client lives until the fragment itself is destroyed, not just its view.
        destroyLocation();
    }
}
