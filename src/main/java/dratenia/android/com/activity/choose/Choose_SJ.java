/*
 * Looks up driver records by the phone passed in the intent and lets one be picked and returned to
 * the caller. onCreate stores the phone extra before initView and initData run. initView sets the
 * title and row click handler, and initData sends the query with the fixed type "s". A successful,
 * non-empty response is parsed into choose_sj_bean, whose rows both back the adapter and are read
 * by the click handler.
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
import dratenia.android.com.adapter.Choose_sj_adapter;
import dratenia.android.com.bean.Choose_SJ_bean;
import dratenia.android.com.toasty.MyToast;
import dratenia.android.com.url.ApiService;
import dratenia.android.com.util.SimpleHUD;

public class Choose_SJ extends BaseActivity {
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.search_list)
    ListView searchList;
    private String phone;
    private Choose_SJ_bean choose_sj_bean;

    private Choose_sj_adapter car_user_adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.customerbyinfo);
        ButterKnife.bind(this);
        // The phone must be read before initData, which sends it as the query. It is null when the
        // caller passed no extra.
        phone = getIntent().getStringExtra("phone");
        initView();
        initData();
    }

    @Override
    public void initView() {
        name.setText("司机信息");
        searchList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent();
                intent.putExtra("id", choose_sj_bean.getRows().get(i).getId());
                intent.putExtra("customerid", choose_sj_bean.getRows().get(i).getCustomerid());
                intent.putExtra("name", choose_sj_bean.getRows().get(i).getName());
                // Both "cartype" and "type" carry getCar_type, while "type_name" carries
                // getType_name.
                intent.putExtra("cartype", choose_sj_bean.getRows().get(i).getCar_type());
                intent.putExtra("type_name", choose_sj_bean.getRows().get(i).getType_name());
                intent.putExtra("type", choose_sj_bean.getRows().get(i).getCar_type());
                intent.putExtra("carnumber", choose_sj_bean.getRows().get(i).getCar_number());
                // Result code 0 goes back with the extras, and the caller reads the driver from
                // them.
                setResult(0, intent);
                finish();
            }
        });
        super.initView();
    }

    @Override
    public void initData() {
        super.initData();
        Inter_getContactByPhoneOrName(phone, "s");
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }

    public void Inter_getContactByPhoneOrName(String phone, String type) {
        try {
            RxHttpUtils.createApi(ApiService.class).Inter_getSjByInfo(phone, type)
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
                                // This response is checked under the lowercase key "success". If
                                // that key is missing, getBoolean throws and the catch prints the
                                // error without showing a toast.
                                if (jsonObject.getBoolean("success")) {
                                    Gson gson = new Gson();
                                    choose_sj_bean = gson.fromJson(data, Choose_SJ_bean.class);
                                    // An empty rows list leaves the ListView without a new adapter
                                    // and shows the server's "msg" instead.
                                    if (choose_sj_bean.getRows().size() > 0) {
                                        car_user_adapter = new Choose_sj_adapter(choose_sj_bean.getRows(), Choose_SJ.this);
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
