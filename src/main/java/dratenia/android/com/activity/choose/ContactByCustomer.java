/*
 * Lists the contacts of one customer and returns the picked contact's name, phone and id to the
 * caller under zc_ keys. initView reads the customerid extra, installs the click handler and then
 * starts the request, so the id is set before getCustomerByInfo uses it. A non-empty response is
 * parsed into contactByCustomerBean, which feeds the adapter and is read again by the click
 * handler.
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
import android.widget.TextView;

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
import dratenia.android.com.adapter.ContactByCustomer_Adapter;
import dratenia.android.com.bean.ContactByCustomerBean;
import dratenia.android.com.toasty.MyToast;
import dratenia.android.com.url.ApiService;
import dratenia.android.com.util.SimpleHUD;

public class ContactByCustomer extends BaseActivity {
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.search_list)
    ListView searchList;
    String customerid;
    ContactByCustomerBean contactByCustomerBean;
    ContactByCustomer_Adapter contactByCustomer_adapter;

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
        name.setText(R.string.contacts_info);
        // customerid must be set here, ahead of the request started at the end of this method. It
        // is null when the extra is missing.
        customerid = getIntent().getStringExtra("customerid");
        searchList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i indexes contactByCustomerBean's rows, the same list the adapter was
                // built from. Clicks can only happen once that adapter is set.
                Intent intent = new Intent();
                intent.putExtra("zc_name", contactByCustomerBean.getRows().get(i).getName());
                intent.putExtra("zc_phone", contactByCustomerBean.getRows().get(i).getPhone());
                intent.putExtra("zc_contactid", contactByCustomerBean.getRows().get(i).getId());
                // CustomerByInfo starts this screen for a result and reads these three extras
                // back. Leaving by the back button finishes with no data.
                setResult(0, intent);
                finish();
            }
        });
        getCustomerByInfo();
    }

    @Override
    public void initData() {
        super.initData();
    }


    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }

    public void getCustomerByInfo() {
        try {
            RxHttpUtils.createApi(ApiService.class).Inter_getContactByCustomer(customerid)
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
                                // getBoolean on "SUCCESS" throws when the key is absent. The catch
                                // prints the error and the list stays empty.
                                if (jsonObject.getBoolean("SUCCESS")) {
                                    Gson gson = new Gson();
                                    contactByCustomerBean = gson.fromJson(data, ContactByCustomerBean.class);
                                    // When the rows come back empty, no adapter is set and the
                                    // server's "msg" is shown as an error toast.
                                    if (contactByCustomerBean.getRows().size() > 0) {
                                        contactByCustomer_adapter = new ContactByCustomer_Adapter(contactByCustomerBean.getRows(), ContactByCustomer.this);
                                        searchList.setAdapter(contactByCustomer_adapter);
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
}
