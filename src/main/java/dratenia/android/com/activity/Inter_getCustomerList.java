/*
 * Shows the server's customer list and opens a detail screen for the tapped customer. initView
 * builds the adapter around the activity's own `list`, then calls initData. initData sends the
 * request, and on success the parsed rows are appended to that same list and the adapter is
 * notified, so the activity and the adapter share one list object. The screen also closes itself
 * when a local broadcast with the action "android.intent.action.lxr" arrives. It registers that
 * receiver in initView and unregisters it in onDestroy.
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
import dratenia.android.com.adapter.Inter_getCustomerList_adapter;
import dratenia.android.com.bean.Inter_getCustomerList2_bean;
import dratenia.android.com.toasty.MyToast;
import dratenia.android.com.url.ApiService;
import dratenia.android.com.util.SimpleHUD;

public class Inter_getCustomerList extends BaseActivity {

    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title)
    LinearLayout title;
    @BindView(R.id.company_list)
    ListView companyList;
    private Inter_getCustomerList2_bean contacts_bean;
    Inter_getCustomerList_adapter contacts_adapter;
    /**
     * Backing list shared with the adapter. It is only changed in place (addAll), never
     * reassigned, so the adapter built in initView keeps seeing every update.
     */
    List<Inter_getCustomerList2_bean.rowsBean> list = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.all_customer);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void initView() {
        super.initView();
        // The adapter gets the list while it is still empty; rows appear only after the request in
        // initData succeeds and notifyDataSetChanged runs.
        contacts_adapter=new Inter_getCustomerList_adapter(list,this);
        companyList.setAdapter(contacts_adapter);
        companyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // `position` indexes `list` directly, which lines up with the rows on screen
                // because the adapter was built on this same list. The chosen customer's id, name,
                // phone and bank fields go to All_Customer_info together with tag "add".
                startActivity(new Intent(Inter_getCustomerList.this, All_Customer_info.class)
                        .putExtra("tag","add")
                        .putExtra("id",list.get(position).getId())
                        .putExtra("name",list.get(position).getName())
                        .putExtra("phone",list.get(position).getPhone())
                        .putExtra("bank_name",list.get(position).getBank_name())
                        .putExtra("bank_number",list.get(position).getBank_number()));
                Log.e("","");
            }
        });

        // The request starts only after the adapter is set, so onSuccess always has an adapter to
        // notify.
        initData();

        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.lxr");
        // Any local broadcast with this action finishes the activity, which lets another screen
        // close this list remotely.
        mItemViewListClickReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Log.e("lxr","lxr");
                finish();
            }
        };
        // Registered with LocalBroadcastManager, so it is reached only by broadcasts sent through
        // the same in-app manager, not by system-wide intents.
        broadcastManager.registerReceiver(mItemViewListClickReceiver, intentFilter);

    }

    private BroadcastReceiver mItemViewListClickReceiver;

    @Override
    protected void onDestroy() {
        // Unregistering here matches the registration in initView; without it the manager would
        // keep holding a receiver that refers to a destroyed activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mItemViewListClickReceiver);
        super.onDestroy();
    }

    @Override
    public void initData() {
        super.initData();
        // Each call appends the fetched rows to `list` without clearing it, so running this twice
        // shows each customer twice.
        Inter_getCustomerList2();
    }

    public void Inter_getCustomerList2() {
        try {
            RxHttpUtils
                    .createApi(ApiService.class)
                    .Inter_getCustomerList2( "z")
                    .compose(Transformer.<String>switchSchedulers())
                    .subscribe(new CommonObserver<String>() {
                        @Override
                        protected void onError(String errorMsg) {
                            // The loading HUD is dismissed on both outcomes; on error the message
                            // is only logged and the list stays as it was.
                            SimpleHUD.dismiss();
                            Log.e("data:", "" + errorMsg);
                        }

                        @Override
                        protected void onSuccess(String data) {
                            Log.e("data:", "" + data);
                            SimpleHUD.dismiss();
                            try {
                                Gson gson = new Gson();
                                contacts_bean = gson.fromJson(data,Inter_getCustomerList2_bean.class);
                                // On a false success flag the raw JSON is parsed again just to
                                // read "msg". If that key is missing, getString throws, and the
                                // catch below only prints the stack trace.
                                if (contacts_bean.isSUCCESS()){
                                    list.addAll(contacts_bean.getRows());
                                    contacts_adapter.notifyDataSetChanged();
                                }else{
                                    MyToast.errorBig(new JSONObject(data).getString("msg"));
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
     * The back bar simply finishes the screen; the switch has only this one case.
     */
    @OnClick(R.id.back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }
}
