/*
 * Shows the contacts whose phone matches the "phone" extra, fetched with the same query Car_info
 * uses. Tapping a row returns that contact's id, customer id, name, vehicle type and plate to the
 * caller and closes the screen; Car_info reads these extras for its request 100. Back closes the
 * screen without returning a result.
 */
package dratenia.android.com.activity;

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
import dratenia.android.com.adapter.Car_user_adapter;
import dratenia.android.com.bean.Car_user_bean;
import dratenia.android.com.toasty.MyToast;
import dratenia.android.com.url.ApiService;
import dratenia.android.com.util.B64;
import dratenia.android.com.util.SimpleHUD;

public class Car_user_page extends BaseActivity {
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.search_list)
    ListView searchList;
    /**
     * Phone number from the caller; it is the only search term, because the name is sent empty.
     */
    private String phone;
    private Car_user_adapter car_user_adapter;
    /**
     * Set only by a successful lookup; the adapter is built from the same rows, so a list position
     * here maps to the same position in getRows().
     */
    private Car_user_bean car_user_bean;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.customerbyinfo);
        ButterKnife.bind(this);
        phone = getIntent().getStringExtra("phone");
        initView();
        initData();
    }

    @Override
    public void initView() {
        name.setText("接货人员信息");
        // Returns result code 0 with the tapped row's fields, under the keys Car_info's request
        // 100 branch reads.
        searchList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
//把返回数据存入Intent
                intent.putExtra("id", car_user_bean.getRows().get(position).getId());
                intent.putExtra("customerid", car_user_bean.getRows().get(position).getCustomerid());
                intent.putExtra("name", car_user_bean.getRows().get(position).getName());
                intent.putExtra("cartype", car_user_bean.getRows().get(position).getCartype());
                intent.putExtra("carnumber", car_user_bean.getRows().get(position).getCarnumber());
//设置返回数据
                setResult(0, intent);
                finish();
            }
        });
        super.initView();
    }

    @Override
    public void initData() {
        super.initData();
        // Queries with an empty name and type "s", the same arguments Car_info used to decide
        // whether to open this screen.
        Inter_getContactByPhoneOrName(phone,"","s");
    }

    /**
     * Only the back id has a case; clicks on the other bound id do nothing.
     */
    @OnClick({2131755207, 2131755192})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;

        }
    }

    public void Inter_getContactByPhoneOrName(String phone, String name, String type) {
        try {
            RxHttpUtils.createApi(ApiService.class).Inter_getContactByPhoneOrName(phone, B64.getBase64(name), type).compose(Transformer.switchSchedulers()).subscribe(new CommonObserver<String>() {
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
                        // Fills the list only when "SUCCESS" is true and rows exist; otherwise the
                        // server's msg is shown and the list stays empty, so there is nothing to
                        // tap.
                        if (jsonObject.getBoolean("SUCCESS")) {
                            Gson gson = new Gson();
                            car_user_bean = gson.fromJson(data, Car_user_bean.class);
                            if (car_user_bean.getRows().size() > 0) {
                                car_user_adapter = new Car_user_adapter(car_user_bean.getRows(), Car_user_page.this);
                                searchList.setAdapter(car_user_adapter);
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
