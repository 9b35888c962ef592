/*
 * Shows the current user's company list fetched from the server and lets a row be either opened
 * for detail or picked and handed back to the caller. initView reads the tag extra first, then
 * initData attaches an adapter over company_list, calls getData and installs the row click
 * handler. getData looks up the stored id preference, requests the list, and on a response refills
 * the shared company_list that both the adapter and the click handler read. The two buttons open
 * other screens for a result, and when either returns, onActivityResult runs getData again to
 * reload the list.
 */
package dratenia.android.com.activity.authentication;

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

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import dratenia.android.com.R;
import dratenia.android.com.toasty.MyToast;
import dratenia.android.com.url.ApiService;
import dratenia.android.com.url.Url;
import dratenia.android.com.util.PreferenceUtils;
import dratenia.android.com.util.SimpleHUD;

/**
 * 我的调度端
 */

public class MyCompany extends BaseActivity {
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.title)
    LinearLayout title;
    @BindView(R.id.company_list)
    ListView companyList;
    @BindView(R.id.go_address)
    TextView goAddress;
    @BindView(R.id.go_authentication)
    TextView goAuthentication;
    @BindView(R.id.bottom_linear)
    LinearLayout bottomLinear;

    private Company_adapter company_adapter;
    private ArrayList<String> selectList2 = new ArrayList<>();
    private List<Company_bean.rowsBean> company_list = new ArrayList<>();
    private Company_bean company_bean;
    @BindView(R.id.title_name)
    TextView titleName;
    /**
     * Holds the tag extra. A value of "1" hides the authentication button, and "2" makes a row
     * click open a detail screen instead of returning the row. It is null when no extra was sent.
     */
    String tag = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mycompany);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    public void initView() {
        super.initView();
        tag = getIntent().getStringExtra("tag");
        if (tag != null) {
            // equals is called on tag only after the null check, since getStringExtra returns null
            // when the extra is absent. In that case the button stays visible.
            if (tag.equals("1")) {
                goAuthentication.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void initData() {
        super.initData();
        // The ListView gets an adapter over the still-empty list so it has one before the request
        // answers. getData refills the list and replaces the adapter on success.
        company_adapter = new Company_adapter(company_list, MyCompany.this);
        companyList.setAdapter(company_adapter);
        getData();
        companyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The constant is on the left so a null tag falls through to the else branch,
                // which returns the picked row to the caller.
                if ("2".equals(tag)) {
                    selectList2.add(Url.IMG + company_list.get(i).getPicture_machine());

                    // This branch starts Acthentication_info with the row's name, address, phone,
                    // bank fields and the three picture values, and this screen stays open
                    // underneath.
                    startActivity(new Intent(MyCompany.this, Acthentication_info.class)
                            .putExtra("name", company_list.get(i).getName())
                            .putExtra("address", company_list.get(i).getAddress())
                            .putExtra("phone", company_list.get(i).getPhone())
                            .putExtra("bank_name", company_list.get(i).getBank_name())
                            .putExtra("bank_number", company_list.get(i).getBank_number())
                            .putExtra("picture_id1", company_list.get(i).getPicture_id1())
                            .putExtra("picture_id2", company_list.get(i).getPicture_id2())
                            .putExtra("picture_machine", company_list.get(i).getPicture_machine()));
                } else {

                    // Every value comes from company_list at the clicked position. Positions line
                    // up because the adapter is built over that same list.
                    Intent intent = new Intent();

                    intent.putExtra("dbz_phone", company_list.get(i).getPhone());
                    intent.putExtra("company_id", company_list.get(i).getId());
                    intent.putExtra("address", company_list.get(i).getAddress());
                    intent.putExtra("lat", company_list.get(i).getLat());
                    intent.putExtra("lng", company_list.get(i).getLng());
                    intent.putExtra("name", company_list.get(i).getName());

                    // The result code is 0, the value of Activity.RESULT_CANCELED, so a caller
                    // must read the returned extras rather than test for RESULT_OK.
                    setResult(0, intent);
                    finish();
                }
            }
        });
    }

    @OnClick({R.id.back, R.id.go_authentication, R.id.go_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.go_authentication:
                // Request codes 100 and 200 are the ones onActivityResult matches to reload the
                // list.
                startActivityForResult(new Intent(MyCompany.this, Authentication.class), 100);
                break;
            case R.id.go_address:
                startActivityForResult(new Intent(MyCompany.this, Add_address.class), 200);
                break;
        }
    }

    public void getData() {
        // The customer id comes from the "id" preference, defaulting to an empty string when none
        // is stored, and is sent as is.
        String id = PreferenceUtils.getPrefString(getApplicationContext(), "id", "");
        //获取调度列表
        try {
            RxHttpUtils.createApi(ApiService.class).Inter_getCompanyAllByCustomer(id)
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
                            // The list is emptied on every response and the adapter told, so a row
                            // still shown is one the click handler can read.
                            company_list.clear();
                            company_adapter.notifyDataSetChanged();
                            try {
                                JSONObject jsonObject = new JSONObject(data);
                                // getBoolean on the "SUCCESS" key throws a JSONException when the
                                // key is missing or not a boolean. The catch below prints it, and
                                // the list stays empty after the clear above.
                                if (jsonObject.getBoolean("SUCCESS")) {
                                    Gson gson = new Gson();
                                    company_bean = gson.fromJson(data, Company_bean.class);

                                    // The parsed rows are copied into company_list rather than
                                    // replacing the field, so the click handler keeps reading the
                                    // same list object.
                                    company_list.addAll(company_bean.getRows());
                                    company_adapter = new Company_adapter(company_list, MyCompany.this);
                                    companyList.setAdapter(company_adapter);
                                    company_adapter.notifyDataSetChanged();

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
        // The list reloads for either request code whatever the result code or data, so backing
        // out of the other screen also refreshes it.
        if (requestCode == 100 || requestCode == 200) {
            getData();
        }
    }
}
