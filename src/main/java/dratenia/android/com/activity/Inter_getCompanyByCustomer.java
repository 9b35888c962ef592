/*
 * Shows the companies linked to the stored user id, fetched from the server, in a list. The "tag"
 * extra decides what a tap does: with "2" it opens the entry's machine picture in AlbumActivity;
 * otherwise it returns that company's phone, id, address, coordinates and name as the result and
 * closes. When the server reports failure, it starts Authentication with request code 100 and
 * finishes. Any result for request 100 reloads the list.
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

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import dratenia.android.com.R;
import dratenia.android.com.activity.authentication.Authentication;
import dratenia.android.com.activity.authentication.Company_adapter;
import dratenia.android.com.activity.authentication.Company_bean;
import dratenia.android.com.gallery.AlbumActivity;
import dratenia.android.com.url.ApiService;
import dratenia.android.com.url.Url;
import dratenia.android.com.util.PreferenceUtils;
import dratenia.android.com.util.SimpleHUD;

public class Inter_getCompanyByCustomer extends BaseActivity {
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.title)
    LinearLayout title;
    @BindView(R.id.company_list)
    ListView companyList;
    @BindView(R.id.bottom_linear)
    LinearLayout bottomLinear;
    @BindView(R.id.go_authentication)
    TextView goAuthentication;

    /**
     * Holds the last parsed response. Its rows are copied into company_list.
     */
    private Company_bean company_bean;
    private Company_adapter company_adapter;
    /**
     * Single-entry image list handed to AlbumActivity. It is cleared before each tap so only the
     * tapped company's picture is sent.
     */
    private ArrayList<String> selectList2 = new ArrayList<>();
    /**
     * Backs the adapter and is indexed by the tap position. A successful load replaces it and
     * builds a fresh adapter over the new list, keeping positions aligned.
     */
    private List<Company_bean.rowsBean> company_list = new ArrayList<>();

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
        // Tap behaviour depends on this value. initView runs before initData attaches the item
        // listener.
        tag = getIntent().getStringExtra("tag");

        // The authentication link and bottom bar are hidden on this screen. The back handler still
        // covers go_authentication, but the hidden link offers no tap.
        goAuthentication.setVisibility(View.GONE);
        bottomLinear.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        super.initData();

        //设置请求的适配器
        company_adapter = new Company_adapter(company_list, Inter_getCompanyByCustomer.this);
        // Bound to the empty list first, so the list shows nothing until the response arrives and
        // replaces the adapter.
        companyList.setAdapter(company_adapter);
        //获取公司列表数据
        getData();

        companyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the exact string "2" selects picture viewing. Any other value selects the
                // pick-and-return path.
                if (tag.equals("2")) {

                    selectList2.clear();
                    // The full image address is the Url.IMG prefix joined with the row's
                    // picture_machine path. extra_index 0 points at this single entry.
                    selectList2.add(Url.IMG + company_list.get(position).getPicture_machine());
                    Intent intent = new Intent(Inter_getCompanyByCustomer.this, AlbumActivity.class);
                    intent.putExtra("extra_image", selectList2);
                    intent.putExtra("extra_index", 0);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("dbz_phone", company_list.get(position).getPhone());
                    intent.putExtra("company_id", company_list.get(position).getId());
                    intent.putExtra("address", company_list.get(position).getAddress());
                    intent.putExtra("lat", company_list.get(position).getLat());
                    intent.putExtra("lng", company_list.get(position).getLng());
                    intent.putExtra("name", company_list.get(position).getName());
                    // Result code 0 carries the chosen company back to the caller, and finish
                    // returns control to it.
                    setResult(0, intent);
                    finish();
                }

            }
        });
    }

    @OnClick({R.id.back,R.id.go_authentication})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.go_authentication:
                // Request code 100 is the one onActivityResult listens for to reload the list.
                startActivityForResult(new Intent(this, Authentication.class),100);
                break;
        }
    }

    public void getData() {
        //显示请求的数据

        String id = PreferenceUtils.getPrefString(getApplicationContext(), "id", "");
        try {
            RxHttpUtils.createApi(ApiService.class)
                    .Inter_getCompanyByCustomer(id)
                    .compose(Transformer.switchSchedulers())
                    .subscribe(new CommonObserver<String>() {
                        @Override
                        protected void onError(String errorMsg) {
                            SimpleHUD.dismiss();
                            Log.e("data:", "" + errorMsg);
                        }

                        @Override
                        protected void onSuccess(String data) {
                            //这里返回了获得的数据值

                            Log.e("data:", "" + data);
                            SimpleHUD.dismiss();

                            // A new list is made before parsing, so rows from an earlier load are
                            // not kept alongside the new ones.
                            company_list = new ArrayList<>();
                            try {
                            JSONObject jsonObject = new JSONObject(data);
                            // A missing or non-boolean SUCCESS makes getBoolean throw. The catch
                            // below then only prints the error.
                            if (jsonObject.getBoolean("SUCCESS")) {
                                Gson gson = new Gson();
                                company_bean = gson.fromJson(data, Company_bean.class);
                                company_list.addAll(company_bean.getRows());
                                //下面还是调用适配器来吧显示页面和数据相结合
                                company_adapter = new Company_adapter(company_list, Inter_getCompanyByCustomer.this);
                                companyList.setAdapter(company_adapter);
                                company_adapter.notifyDataSetChanged();
                            } else {
                                // An unsuccessful response sends the user to Authentication. This
                                // screen finishes right away.
                                startActivityForResult(new Intent(Inter_getCompanyByCustomer.this, Authentication.class),100);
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
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result for request 100 triggers a fresh getData, whatever resultCode or data came
        // back. Other request codes are ignored.
        switch (requestCode) {
            case 100:
                getData();
                break;
        }
    }
}
