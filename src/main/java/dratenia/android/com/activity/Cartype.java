/*
 * Shows a list of car types fetched from the server's dictionary under the key "para_cartype" and
 * hands the tapped row back to the calling screen. onCreate binds the views, then initView
 * attaches the row-tap listener and initData starts the request. The response callback fills
 * car_type_bean and sets the adapter. car_type_bean is shared by the callback and the tap
 * listener, and rows can only be tapped once the adapter is set, so the listener runs only after
 * the bean is filled.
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
import dratenia.android.com.adapter.Cartype_adapter;
import dratenia.android.com.bean.Car_type_bean;
import dratenia.android.com.toasty.MyToast;
import dratenia.android.com.url.ApiService;
import dratenia.android.com.util.SimpleHUD;

public class Cartype extends BaseActivity {

    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.search_list)
    ListView searchList;

    private Cartype_adapter cartype_adapter;
    /**
     * Set only by a successful response. The tap listener indexes its rows by list position, which
     * lines up because the adapter is built from this same rows list.
     */
    private Car_type_bean car_type_bean;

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
        searchList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.putExtra("id",car_type_bean.getRows().get(position).getId());
                intent.putExtra("name",car_type_bean.getRows().get(position).getName());
                // Result code 0 is the value of Activity.RESULT_CANCELED, so the choice itself
                // travels only in the id and name extras.
                setResult(0,intent);
                finish();
            }
        });
        super.initView();
    }

    @Override
    public void initData() {
        Inter_getSysDictionary();
        super.initData();
    }

    public void Inter_getSysDictionary() {
        try {
            RxHttpUtils.createApi(ApiService.class).Inter_getSysDictionary("para_cartype")
                    .compose(Transformer.switchSchedulers())
                    .subscribe(new CommonObserver<String>() {
                        protected void onError(String errorMsg) {
                            SimpleHUD.dismiss();
                            Log.e("data:", "" + errorMsg);
                        }

                        protected void onSuccess(String data) {
                            Log.e("data:", "" + data);
                            SimpleHUD.dismiss();
                            try {
                                // A body that is not JSON throws here and lands in the catch.
                                // Otherwise this object is used only to read msg in the empty-list
                                // branch.
                                JSONObject jsonObject = new JSONObject(data);
                                Gson gson = new Gson();
                                car_type_bean = gson.fromJson(data,Car_type_bean.class);
                                // A response with no rows leaves the list empty and shows the
                                // server's msg. If getRows() returns null, the size call throws
                                // and the catch only prints it.
                                if (car_type_bean.getRows().size()>0){
                                    cartype_adapter = new Cartype_adapter(car_type_bean.getRows(),Cartype.this);
                                    searchList.setAdapter(cartype_adapter);
                                }else {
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

    @OnClick({R.id.back, R.id.name})
    public void onViewClicked(View view) {
        // Only back has a case, so a click on name reaches this method but does nothing.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }
}
