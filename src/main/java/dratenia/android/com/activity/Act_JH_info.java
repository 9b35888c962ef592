/*
 * Collects the receiver of a shipment. It keeps the goods details (the dbz_* values, company_id,
 * lat and lng) it was started with, and lets the user look up a customer by phone, company or
 * contact name through CustomerByInfo. It then forwards all of it to Car_info. The lookup answers
 * under request code 100 and fills the zc_* fields and the three text boxes. Submitting needs that
 * answer and an 11-character phone field. When Car_info answers under request code 200, its
 * "clean" flag is passed back to this screen's caller with result code 0, and the screen closes.
 */
package dratenia.android.com.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import base.BaseActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import dratenia.android.com.R;
import dratenia.android.com.activity.choose.CustomerByInfo;
import dratenia.android.com.toasty.MyToast;

public class Act_JH_info extends BaseActivity {
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.jh_phone)
    EditText jhPhone;
    @BindView(R.id.jh_manufactor)
    EditText jhManufactor;
    @BindView(R.id.jh_manufactor_username)
    EditText jhManufactorUsername;
    @BindView(R.id.search_button)
    TextView searchButton;
    @BindView(R.id.register_end_button)
    Button registerEndButton;
    ListView search_list;
    ImageView iv_colse;
    /**
     * The chosen customer. These fields are null until a request-100 result arrives, and each
     * later result overwrites them. They are assigned only in onActivityResult.
     */
    String zc_phone;
    String zc_name;
    String zc_contactid;
    String zc_customerid;
    String zc_customername;
    /**
     * Goods details copied from the starting intent in initView and handed on unchanged to
     * Car_info. Any extra the intent lacks stays null and is forwarded as null.
     */
    String dbz_goodstype;
    String dbz_packagecount;
    String dbz_weight;
    String dbz_begindate;
    String dbz_title;
    String dbz_remark;
    String dbz_loacaltion;
    String dbz_picture;
    String company_id;
    String lat;
    String lng;
    @BindView(R.id.go_search_button)
    Button goSearchButton;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_jh_info);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    public void initView() {
        super.initView();
        // The extras are read after super.initView. The values are stored as strings exactly as
        // the previous screen sent them.
        dbz_goodstype = getIntent().getStringExtra("dbz_goodstype");
        dbz_packagecount = getIntent().getStringExtra("dbz_packagecount");
        dbz_weight = getIntent().getStringExtra("dbz_weight");
        dbz_begindate = getIntent().getStringExtra("dbz_begindate");
        dbz_title = getIntent().getStringExtra("dbz_title");
        dbz_remark = getIntent().getStringExtra("dbz_remark");
        dbz_loacaltion = getIntent().getStringExtra("dbz_loacaltion");
        dbz_picture = getIntent().getStringExtra("dbz_picture");
        company_id = getIntent().getStringExtra("company_id");
        lat = getIntent().getStringExtra("lat");
        lng = getIntent().getStringExtra("lng");
    }

    @Override
    public void initData() {
        super.initData();
    }

    @OnClick({R.id.back, R.id.register_end_button, R.id.go_search_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.go_search_button:
                String jh_phone = jhPhone.getText().toString().trim();
                String jh_company = jhManufactor.getText().toString().trim();
                String jh_username = jhManufactorUsername.getText().toString().trim();
                // The lookup runs when the trimmed phone has exactly 11 characters, or when the
                // company or the name field is non-empty. With phone "123" and both other fields
                // empty, the error toast shows and the break skips the lookup. Phone "123" with
                // name "A" still proceeds.
                if (jh_phone.length() != 11) {
                    if (jh_company.length() <= 0 && jh_username.length() <= 0) {
                        MyToast.errorBig(R.string.fail_phone);
                        break;
                    }
                }
                // All three values are sent even when empty. Request code 100 routes the chosen
                // customer back into onActivityResult.
                startActivityForResult(new Intent(Act_JH_info.this, CustomerByInfo.class).putExtra("jh_phone", jh_phone).putExtra("jh_company", jh_company).putExtra("jh_username", jh_username), 100);
                break;
            case R.id.register_end_button:
                // a customer must have been picked through the search first
                if (jhPhone.getText().toString().trim().length() == 11 && zc_contactid != null && !zc_contactid.equals("") && zc_customerid != null && !zc_customerid.equals("")) {
                    // Request code 200. The zc_phone sent is the phone field, which the pick fills with
                    // the contact's phone. When the check above fails, nothing happens and no message
                    // is shown.
                    startActivityForResult(new Intent(Act_JH_info.this, Car_info.class).
                            putExtra("zc_customerid", zc_customerid).putExtra("zc_contactid", zc_contactid)
                            .putExtra("zc_name", zc_name)
                            .putExtra("zc_customername", zc_customername)
                            .putExtra("dbz_goodstype", dbz_goodstype)
                            .putExtra("dbz_packagecount", dbz_packagecount)
                            .putExtra("dbz_weight", dbz_weight)
                            .putExtra("dbz_begindate", dbz_begindate)
                            .putExtra("dbz_title", dbz_title)
                            .putExtra("dbz_remark", dbz_remark)
                            .putExtra("dbz_loacaltion", dbz_loacaltion)
                            .putExtra("dbz_picture", dbz_picture)
                            .putExtra("company_id", company_id)
                            .putExtra("lat", lat)
                            .putExtra("lng", lng)
                            .putExtra("zc_phone", jhPhone.getText().toString().trim()), 200);
                }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 100 stores the customer ids and fills the phone, company and name fields. A null
        // result leaves the earlier choice as it was.
        if (requestCode == 100) {
            if (data != null) {
                jhPhone.setText(data.getStringExtra("zc_phone"));
                zc_name = data.getStringExtra("zc_name");
                zc_contactid = data.getStringExtra("zc_contactid");
                zc_customerid = data.getStringExtra("zc_customerid");
                zc_customername = data.getStringExtra("zc_customername");
                jhManufactor.setText(zc_customername);
                jhManufactorUsername.setText(zc_name);
            }
        } else if (requestCode == 200) {
            if (data != null) {
                // Defaults to false when Car_info returned no "clean" extra. The value is relayed
                // unchanged.
                boolean clean = data.getBooleanExtra("clean", false);
                Log.e("clean2:",clean+"");

                Intent intent = new Intent();
                intent.putExtra("clean", clean);
                // Result code 0 is sent whatever resultCode Car_info gave. A null data leaves this
                // screen open.
                setResult(0, intent);
                finish();
            }
        }
    }
}
