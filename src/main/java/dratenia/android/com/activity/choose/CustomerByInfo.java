/*
 * Searches customers by the jh_ values passed in the intent, then chains into ContactByCustomer so
 * one of the chosen customer's contacts can be picked, and returns customer and contact together.
 * initView reads the three extras and sends the search with type "d", and the response fills
 * customerByInfo and the list. A row click records that customer's name and id in fields and
 * starts ContactByCustomer with request code 100. When that screen answers with data,
 * onActivityResult merges its contact extras with the saved customer fields into one result for
 * this screen's caller.
 */
package dratenia.android.com.activity.choose;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import base.BaseActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.allen.library.observer.CommonObserver;
import com.google.gson.Gson;

import org.json.JSONObject;

import dratenia.android.com.R;
import dratenia.android.com.adapter.Site_adapter;
import dratenia.android.com.bean.CustomerByInfoBean;
import dratenia.android.com.toasty.MyToast;
import dratenia.android.com.url.ApiService;
import dratenia.android.com.util.B64;
import dratenia.android.com.util.SimpleHUD;

public class CustomerByInfo extends BaseActivity {
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.search_list)
    ListView searchList;
    /**
     * Search inputs taken from the intent. Each is null if the caller left its extra out.
     */
    private String jh_phone, jh_company, jh_username;
    private Site_adapter site_adapter;
    private CustomerByInfoBean customerByInfo;
    /**
     * zc_customerid and zc_customername are set by a row click and read in onActivityResult after
     * the contact screen returns, so they hold the last clicked customer.
     */
    private String zc_customerid;
    private String zc_customername;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.customerbyinfo);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    public void initView() {
        super.initView();
        jh_phone = getIntent().getStringExtra("jh_phone");
        jh_company = getIntent().getStringExtra("jh_company");
        jh_username = getIntent().getStringExtra("jh_username");
        searchList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The customer's name and id are stored before ContactByCustomer starts, since its
                // result carries only contact fields and the customer must be known when it comes
                // back.
                zc_customername = customerByInfo.getRows().get(i).getName();
                zc_customerid = customerByInfo.getRows().get(i).getId();
                startActivityForResult(new Intent(CustomerByInfo.this, ContactByCustomer.class).putExtra("customerid", customerByInfo.getRows().get(i).getId()), 100);
            }
        });
        // jh_username goes in as name and jh_company as contact_name, following the parameter
        // order of getCustomerByInfo.
        getCustomerByInfo(jh_username, jh_company, jh_phone, "d");
    }

    @Override
    public void initData() {
        super.initData();
    }


    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }

    public void getCustomerByInfo(String name, String contact_name, String phone, String type) {
        try {
            // name and contact_name pass through B64.getBase64 before sending, while phone and
            // type go unchanged.
            RxHttpUtils.createApi(ApiService.class).Inter_getCustomerByInfo(B64.getBase64(name), B64.getBase64(contact_name), phone, type)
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
                                if (jsonObject.getBoolean("SUCCESS")) {
                                    Gson gson = new Gson();
                                    customerByInfo = gson.fromJson(data, CustomerByInfoBean.class);
                                    // A response with no rows leaves the list without an adapter
                                    // and shows the server's "msg" as an error toast.
                                    if (customerByInfo.getRows().size() > 0) {
                                        site_adapter = new Site_adapter(customerByInfo.getRows(), CustomerByInfo.this);
                                        searchList.setAdapter(site_adapter);
                                    } else {
                                        MyToast.errorBig(jsonObject.getString("msg"));
                                    }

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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {
            // data is null when ContactByCustomer was closed by its back button, so nothing is
            // returned and this screen stays open for another pick.
            if (data != null) {
                String zc_name = data.getStringExtra("zc_name");
                String zc_phone = data.getStringExtra("zc_phone");
                String zc_contactid = data.getStringExtra("zc_contactid");
                Intent intent = new Intent();
                intent.putExtra("zc_name", zc_name);
                intent.putExtra("zc_phone", zc_phone);
                intent.putExtra("zc_contactid", zc_contactid);
                intent.putExtra("zc_customerid", zc_customerid);
                intent.putExtra("zc_customername", zc_customername);
                // The five zc_ extras are returned with result code 0 and this screen closes, so
                // the caller gets customer and contact in one step.
                setResult(0, intent);
                finish();
            }
        }
    }
}
