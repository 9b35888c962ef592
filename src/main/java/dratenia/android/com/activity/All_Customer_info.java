/*
 * Shows one receiver's details, passed in through intent extras, together with the companies
 * linked to that receiver and the receiver's order count and star rating, both fetched from the
 * server. The tag extra decides whether the screen offers to add the receiver to the current
 * user's list or to remove it. Either action goes through a confirm dialog, then a request keyed
 * by the stored user id and the receiver id. After a successful add or remove, a local broadcast
 * with action android.intent.action.lxr is sent and the activity closes, so any receiver
 * registered for that action is told.
 */
package dratenia.android.com.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import base.BaseActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.allen.library.observer.CommonObserver;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import dratenia.android.com.R;
import dratenia.android.com.activity.authentication.Company_bean;
import dratenia.android.com.adapter.All_Customer_info_adapter;
import dratenia.android.com.toasty.MyToast;
import dratenia.android.com.url.ApiService;
import dratenia.android.com.util.PreferenceUtils;
import dratenia.android.com.util.SimpleHUD;
import dratenia.android.com.view.Dialog_cancel_ok;

public class All_Customer_info extends BaseActivity {

    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.bank_name)
    TextView bankName;
    @BindView(R.id.bank_number)
    TextView bankNumber;
    @BindView(R.id.company_list_info)
    ListView companyListInfo;
    @BindView(R.id.add_customer)
    TextView addCustomer;
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title)
    LinearLayout title;
    @BindView(R.id.delect_customer)
    TextView delectCustomer;
    @BindView(R.id.zw)
    TextView zw;
    @BindView(R.id.xinyu)
    TextView xinyu;
    @BindView(R.id.ordercount_txt)
    TextView ordercountTxt;
    @BindView(R.id.star)
    ImageView star;


    /**
     * Holds the last parsed company response; it is replaced on each successful getZCdata.
     */
    private Company_bean company_bean;
    /**
     * All are taken from intent extras in onCreate; customer_id is also the key for the score,
     * company, add and delete requests.
     */
    String customer_id,name_txt,phone_txt,bank_name_txt,bank_number_txt,tag;
    /**
     * Replaced by a fresh list each time getZCdata succeeds, not cleared, so each adapter built
     * there has a list of its own.
     */
    private List<Company_bean.rowsBean> list = new ArrayList<>();
    private All_Customer_info_adapter all_customer_info_adapter;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Extras are read before the layout so that initView can use them; a missing extra gives
        // null, and string concatenation then shows "null" in that label.
        customer_id = getIntent().getStringExtra("id");
        name_txt = getIntent().getStringExtra("name");
        phone_txt = getIntent().getStringExtra("phone");
        bank_name_txt = getIntent().getStringExtra("bank_name");
        bank_number_txt = getIntent().getStringExtra("bank_number");
        // tag must not be null: initView calls tag.equals on it, which throws if the extra was not
        // supplied.
        tag = getIntent().getStringExtra("tag");
        setContentView(R.layout.all_customer_info);
        // Binding before initView is required because initView writes to the bound views.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void initView() {
        super.initView();
        name.setText("接货人姓名:  " + name_txt);
        phone.setText("接货人电话:  " + phone_txt);
        bankName.setText("开户银行:  " + bank_name_txt);
        bankNumber.setText("银行卡号:  " + bank_number_txt);
        // Only the exact value "add" shows the add button; any other value shows delete instead,
        // so exactly one of the two is visible.
        if (tag.equals("add")) {
            delectCustomer.setVisibility(View.GONE);
            addCustomer.setVisibility(View.VISIBLE);
        } else {
            addCustomer.setVisibility(View.GONE);
            delectCustomer.setVisibility(View.VISIBLE);
        }


        // Loading starts here rather than in onCreate, so it always comes after the labels and
        // buttons are set.
        initData();
    }

    @Override
    public void initData() {
        super.initData();
        // The two requests run independently and may answer in either order; each response only
        // touches its own views.
        getZCdata(customer_id);
        Inter_getScore();



    }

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
                            // A new list is made before parsing, so when SUCCESS is false the
                            // adapter from an earlier call keeps showing its old rows.
                            list = new ArrayList<>();
                            try {
                                JSONObject jsonObject = new JSONObject(data);
                                // This response is checked under the upper-case key SUCCESS; an
                                // absent key throws and is caught below.
                                if (jsonObject.getBoolean("SUCCESS")) {
                                    Gson gson = new Gson();
                                    company_bean = gson.fromJson(data, Company_bean.class);
                                    list.addAll(company_bean.getRows());
                                    // Each success creates and attaches a new adapter instead of
                                    // notifying the existing one.
                                    all_customer_info_adapter=new All_Customer_info_adapter(list,All_Customer_info.this);
                                    companyListInfo.setAdapter(all_customer_info_adapter);
                                    all_customer_info_adapter.notifyDataSetChanged();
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
     * Fetches the order count and score for this receiver, using type "zc".
     */
    public void Inter_getScore(){
        try {
            RxHttpUtils
                    .createApi(ApiService.class)
                    .Inter_getScore(customer_id,"zc")
                    .compose(Transformer. <String>switchSchedulers())
                    .subscribe(new CommonObserver<String>() {
                        @Override
                        protected void onError(String errorMsg) {
                            SimpleHUD.dismiss();
                            Log.e("data:",""+errorMsg);
                        }
                        @Override
                        protected void onSuccess(String data) {
                            Log.e("data:",""+data);
                            SimpleHUD.dismiss();
                            try {
                                Gson gson=new Gson();
                                JSONObject jsonObject=new JSONObject(data);
                                // Reads the upper-case SUCCESS key like getZCdata; when it is
                                // false nothing on screen changes.
                                if(jsonObject.getBoolean("SUCCESS")){
                                    String ordercount=jsonObject.getString("ordercount");
                                    int score=jsonObject.getInt("score");
                                    ordercountTxt.setText("接单总数:  "+ordercount+" 单");
                                    // Score 0 writes a no-rating text and leaves the star image
                                    // alone. Scores 1 to 5 pick the matching image s1 to s5 and
                                    // leave the text alone. Any other value, such as 6 or -1,
                                    // changes neither.
                                    if(score==0){
                                        xinyu.setText("信誉评价:  "+"暂无评价");

                                    }else if(score==1){
                                        star.setImageResource(R.mipmap.s1);
                                    }
                                    else if(score==2){
                                        star.setImageResource(R.mipmap.s2);
                                    }else if(score==3){
                                        star.setImageResource(R.mipmap.s3);
                                    }else if(score==4){
                                        star.setImageResource(R.mipmap.s4);
                                    }else if(score==5){
                                        star.setImageResource(R.mipmap.s5);
                                    }

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }catch (Exception e){

        }


    }

    @OnClick({R.id.back, R.id.add_customer, R.id.delect_customer})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.add_customer:
                // Each tap builds a new dialog and overwrites the shared dialog fields, so the
                // listeners below always dismiss the dialog just shown.
                dialog_cancel_ok = new Dialog_cancel_ok(this);
                // Touching outside the dialog does not close it; its two buttons dismiss it.
                dialog_cancel_ok.setCanceledOnTouchOutside(false);
                WindowManager windowManager = getWindowManager();
                Display display = windowManager.getDefaultDisplay();
                WindowManager.LayoutParams lp = dialog_cancel_ok.getWindow().getAttributes();
                // Sized from the screen width in pixels: on a 1080-pixel-wide display the dialog
                // is 1080 - 100 = 980 wide and (int)(1080 / 2.5) = 432 high.
                lp.width = display.getWidth() - 100;
                lp.height = (int) (display.getWidth() / 2.5);
                dialog_cancel_ok.getWindow().setAttributes(lp);

                dialog_title = (TextView) dialog_cancel_ok.getText();
                dialog_cancel = (TextView) dialog_cancel_ok.getTextbtn2();
                dialog_title.setText("是否要添加到我的接货人?");
                dialog_btn = (TextView) dialog_cancel_ok.getTextbtn();
                dialog_btn.setText("确认");
                dialog_cancel.setText("取消");
                dialog_cancel_ok.setOnPositiveListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The request is only started here. The dialog closes at once, and the
                        // activity closes later only if the server reports success.
                        Inter_dbzCreateMine(customer_id);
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
            case R.id.delect_customer:
                delect();
                break;
        }
    }


    /**
     * Shared by the add path in onViewClicked and by delect; opening either dialog replaces them.
     */
    Dialog_cancel_ok dialog_cancel_ok;
    TextView dialog_title, dialog_btn,dialog_cancel;

    public void delect() {
        // Same sizing and buttons as the add dialog; only the prompt text and the confirmed action
        // differ.
        dialog_cancel_ok = new Dialog_cancel_ok(this);
        dialog_cancel_ok.setCanceledOnTouchOutside(false);
        WindowManager windowManager = getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = dialog_cancel_ok.getWindow().getAttributes();
        lp.width = display.getWidth() - 100;
        lp.height = (int) (display.getWidth() / 2.5);
        dialog_cancel_ok.getWindow().setAttributes(lp);

        dialog_title = (TextView) dialog_cancel_ok.getText();
        dialog_cancel = (TextView) dialog_cancel_ok.getTextbtn2();
        dialog_title.setText("是否要删除联系人?");
        dialog_btn = (TextView) dialog_cancel_ok.getTextbtn();
        dialog_btn.setText("确认");
        dialog_cancel.setText("取消");
        dialog_cancel_ok.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses immediately; the success handling in Inter_dbzDeleteMine closes the
                // activity later.
                Inter_dbzDeleteMine(customer_id);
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

    }

    /**
     * zc_customer_id is the receiver's customer id. "id" is the stored user id, which is "" when
     * no preference is saved.
     */
    public void Inter_dbzDeleteMine(String zc_customer_id) {
        // The stored user id says whose receiver list is changed; the receiver id comes from the
        // intent.
        String id = PreferenceUtils.getPrefString(this, "id", "");
        try {
            RxHttpUtils
                    .createApi(ApiService.class)
                    .Inter_dbzDeleteMine(id, zc_customer_id)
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
                                // The server message is shown in the success toast style before
                                // the flag is checked, so it appears whether or not the delete
                                // succeeded.
                                MyToast.successBig(jsonObject.getString("msg"));
                                if (jsonObject.getBoolean("success")) {
                                    // Sent through LocalBroadcastManager, so only receivers
                                    // registered inside this app for this action get it; it goes
                                    // out before finish.
                                    Intent intent = new Intent("android.intent.action.lxr");
                                    LocalBroadcastManager.getInstance(All_Customer_info.this).sendBroadcast(intent);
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

    public void Inter_dbzCreateMine(String zc_customer_id) {
        // Mirrors Inter_dbzDeleteMine with the create endpoint, pairing the same stored user id,
        // "" when none is saved, with the receiver id.
        String id = PreferenceUtils.getPrefString(this, "id", "");
        try {
            RxHttpUtils
                    .createApi(ApiService.class)
                    .Inter_dbzCreateMine(id, zc_customer_id)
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
                                // As in the delete path, the message is shown for either outcome,
                                // and only success true sends the broadcast and closes the screen.
                                MyToast.successBig(jsonObject.getString("msg"));
                                if (jsonObject.getBoolean("success")) {
                                    Intent intent = new Intent("android.intent.action.lxr");
                                    LocalBroadcastManager.getInstance(All_Customer_info.this).sendBroadcast(intent);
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


}
