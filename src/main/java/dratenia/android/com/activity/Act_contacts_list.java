/*
 * Shows the current user's saved receivers, loaded from the server. Opened with extra tag "1",
 * tapping a row returns that row's phone, id and name to the caller with result code 0 and closes.
 * With any other tag, or none, tapping opens All_Customer_info for the row under request code 100.
 * The list reloads on start, on a local broadcast with action "android.intent.action.lxr", on a
 * request-100 result whose "up" is "1", and after a successful delete. Each reload clears and
 * refills, in place, the same list object the adapter was built with.
 */
package dratenia.android.com.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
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
import dratenia.android.com.adapter.Contacts_adapter2;
import dratenia.android.com.bean.Contacts_bean2;
import dratenia.android.com.toasty.MyToast;
import dratenia.android.com.url.ApiService;
import dratenia.android.com.util.PreferenceUtils;
import dratenia.android.com.util.SimpleHUD;
import dratenia.android.com.view.Dialog_cancel_ok;

public class Act_contacts_list extends BaseActivity {

    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title)
    LinearLayout title;
    @BindView(R.id.company_list)
    ListView companyList;
    @BindView(R.id.go_authentication)
    TextView goAuthentication;
    @BindView(R.id.go_address)
    TextView goAddress;
    private Contacts_bean2 contacts_bean;
    private Contacts_adapter2 contacts_adapter;
    private List<Contacts_bean2.msgBean> list = new ArrayList<>();
    private Dialog_cancel_ok dialog_cancel_ok;
    private TextView dialog_title, dialog_cancel, dialog_btn;
    /**
     * Read from the starting intent in onCreate. It becomes null when the extra is absent, which
     * the click handler checks before comparing.
     */
    String tag = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mycompany);
        ButterKnife.bind(this);
        tag = getIntent().getStringExtra("tag");
        initView();
    }

    @Override
    public void initView() {
        titleName.setText("我的接货人");
        goAuthentication.setText("全部接货人");
        goAddress.setVisibility(View.GONE);
        contacts_adapter = new Contacts_adapter2(list, Act_contacts_list.this);
        companyList.setAdapter(contacts_adapter);
        // The first fetch starts from here, through initData, rather than from onCreate. The click
        // listener and the broadcast receiver are set up after it.
        initData();


        companyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // Tag "1" is picker mode: the tapped contact is handed back instead of opened.
                if (tag != null && tag.equals("1")) {
                    Intent intent = new Intent();
                    intent.putExtra("phone", list.get(position).getPhone());
                    intent.putExtra("id", list.get(position).getId());
                    intent.putExtra("name", list.get(position).getName());
                    setResult(0, intent);
                    finish();
                } else {
                    // The literal "delect" is passed to All_Customer_info as the tag, together
                    // with the row's bank details.
                    startActivityForResult(new Intent(Act_contacts_list.this, All_Customer_info.class)
                            .putExtra("tag", "delect")
                            .putExtra("id", list.get(position).getId())
                            .putExtra("name", list.get(position).getName())
                            .putExtra("phone", list.get(position).getPhone())
                            .putExtra("bank_name", list.get(position).getBank_name())
                            .putExtra("bank_number", list.get(position).getBank_number()), 100);
                }
            }
        });

        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.lxr");
        mItemViewListClickReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                Log.e("lxr", "lxr");
                // Replacing contacts_bean does not touch list. The adapter keeps showing the old
                // rows until the fetch callback clears and refills them.
                contacts_bean = new Contacts_bean2();
                contacts_adapter.notifyDataSetChanged();
                Inter_getDbzMineList();
            }
        };
        // This registration is paired with the unregister in onDestroy. Without it the receiver
        // would outlive the activity.
        broadcastManager.registerReceiver(mItemViewListClickReceiver, intentFilter);
        super.initView();
    }

    private BroadcastReceiver mItemViewListClickReceiver;

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mItemViewListClickReceiver);
        super.onDestroy();
    }

    @Override
    public void initData() {
        Inter_getDbzMineList();

        super.initData();
    }

    @OnClick({R.id.back, R.id.go_authentication})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.go_authentication:
                // Both this screen and All_Customer_info answer under request code 100. Their
                // results share the same reload check in onActivityResult.
                startActivityForResult(new Intent(Act_contacts_list.this, Inter_getCustomerList.class), 100);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("requestCode:", requestCode + "");
        if(requestCode == 100){
            if(data!=null){
                // The list reloads only when the returned intent carries "up" equal to "1". A null
                // intent is just logged.
                if(data.getStringExtra("up").equals("1")){

                    contacts_bean = new Contacts_bean2();
                    contacts_adapter.notifyDataSetChanged();
                    Inter_getDbzMineList();
                }
            }else{
                Log.e("null:","null");
            }
        }
    }
    /**
     * Fetches the contacts of the user id stored under preference key "id", which is empty when
     * unset. A network error leaves the list untouched and shows no toast.
     */
    public void Inter_getDbzMineList() {
        String id = PreferenceUtils.getPrefString(Act_contacts_list.this, "id", "");
        try {
            RxHttpUtils.createApi(ApiService.class).Inter_getDbzMineList(id)
                    .compose(Transformer.switchSchedulers())
                    .subscribe(new CommonObserver<String>() {
                        @Override
                        protected void onError(String errorMsg) {
                            SimpleHUD.dismiss();
                            Log.e("data:", errorMsg + "");
                        }

                        @Override
                        protected void onSuccess(String data) {
                            Log.e("data:", data + "");
                            SimpleHUD.dismiss();
                            try {
                                Gson gson = new Gson();
                                JSONObject jsonObject = new JSONObject(data);
                                // The "msg" key holds the contact rows when "success" is true and
                                // an error text when it is false. That is why the flag is checked
                                // with JSONObject before Gson parses the body.
                                if (jsonObject.getBoolean("success")) {
                                    contacts_bean = gson.fromJson(data, Contacts_bean2.class);
                                    list.clear();
                                    list.addAll(contacts_bean.getMsg());
                                    contacts_adapter.notifyDataSetChanged();
                                } else {
                                    // On a false "success" the list is emptied before the message
                                    // is shown, so stale rows disappear.
                                    list.clear();
                                    contacts_adapter.notifyDataSetChanged();
                                    MyToast.errorBig(jsonObject.getString("msg"));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
        } catch (Exception ex) {
        }
    }

    /**
     * Removes contact zc_customer_id for the current user. On success it empties the list and
     * fetches it again.
     */
    public void Inter_dbzDeleteMine(final String zc_customer_id) {
        // The user id comes from the same preference key as the fetch, and is an empty string when
        // unset.
        String id = PreferenceUtils.getPrefString(Act_contacts_list.this, "id", "");
        try {
            RxHttpUtils.createApi(ApiService.class).Inter_dbzDeleteMine(id, zc_customer_id)
                    .compose(Transformer.switchSchedulers())
                    .subscribe(new CommonObserver<String>() {
                        @Override
                        protected void onError(String errorMsg) {
                            SimpleHUD.dismiss();
                            Log.e("data:", errorMsg + "");
                        }

                        @Override
                        protected void onSuccess(String data) {
                            Log.e("data:", data + "");
                            SimpleHUD.dismiss();
                            try {
                                JSONObject jsonObject = new JSONObject(data);
                                // The message is toasted whether or not the delete succeeded.
                                MyToast.successBig(jsonObject.getString("msg"));
                                if (jsonObject.getBoolean("success")) {
                                    contacts_bean = new Contacts_bean2();
                                    // The list is emptied right away, so the deleted row vanishes
                                    // before the reload answers.
                                    list.clear();
                                    contacts_adapter.notifyDataSetChanged();
                                    Inter_getDbzMineList();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
        } catch (Exception ex) {
        }
    }
}
