/*
 * Lets the current user add a contact. The user types an 11-character phone, the server returns
 * matching customers into the list, and tapping a row opens a confirm dialog. Confirming asks the
 * server to add that customer to the user's contacts. The list field is shared by the adapter, the
 * search callback and the click handler, so a position taken from a click indexes the rows
 * currently shown. After a successful add, the screen returns result code 0 with extra "up" set to
 * "1" to its caller and closes.
 */
package dratenia.android.com.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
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
import dratenia.android.com.adapter.Contacts_adapter;
import dratenia.android.com.bean.Contacts_bean;
import dratenia.android.com.toasty.MyToast;
import dratenia.android.com.url.ApiService;
import dratenia.android.com.util.PreferenceUtils;
import dratenia.android.com.util.SimpleHUD;
import dratenia.android.com.view.Dialog_cancel_ok;

public class Act_add_contacts_list extends BaseActivity {
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title)
    LinearLayout title;
    @BindView(R.id.company_list)
    ListView companyList;
    @BindView(R.id.sj_phone)
    EditText sjPhone;
    @BindView(R.id.go_choose_sj)
    TextView goChooseSj;
    @BindView(R.id.sj_phone_txt)
    TextView sjPhoneTxt;
    /**
     * The most recent parsed search response. It is replaced on each successful search callback.
     */
    private Contacts_bean contacts_bean;
    Contacts_adapter contacts_adapter;
    /**
     * Created once and given to the adapter in initView. The search callback clears and refills
     * this same instance before notifying the adapter.
     */
    List<Contacts_bean.rowsBean> list = new ArrayList<>();
    Dialog_cancel_ok dialog_cancel_ok;
    TextView dialog_title, dialog_cancel, dialog_btn;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.act_add_contacts_list);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    public void initView() {
        contacts_adapter = new Contacts_adapter(list, Act_add_contacts_list.this);
        companyList.setAdapter(contacts_adapter);
        companyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // A new dialog is built on each tap. The final position is captured by the confirm
                // listener, so the add uses the row that was tapped.
                dialog_cancel_ok = new Dialog_cancel_ok(Act_add_contacts_list.this);
                dialog_cancel_ok.setCanceledOnTouchOutside(false);
                final WindowManager windowManager = getWindowManager();
                final Display display = windowManager.getDefaultDisplay();
                final WindowManager.LayoutParams lp = dialog_cancel_ok.getWindow().getAttributes();
                // Width is the display width minus 100 pixels and height is the width divided by
                // 2.5. On a 1080-pixel-wide display this gives 980 by 432.
                lp.width = display.getWidth() - 100; //设置宽度
                lp.height = (int) (display.getWidth() / 2.5); //设置高度
                dialog_cancel_ok.getWindow().setAttributes(lp);
                dialog_title = (TextView) dialog_cancel_ok.getText();
                dialog_cancel = (TextView) dialog_cancel_ok.getTextbtn2();
                dialog_title.setText("是否要添加联系人?");
                dialog_btn = (TextView) dialog_cancel_ok.getTextbtn();
                dialog_btn.setText("确认");
                dialog_cancel.setText("取消");

                dialog_cancel_ok.setOnPositiveListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Sends the tapped row's id as the customer to add and closes the dialog
                        // without waiting for the reply. The outcome appears later as a toast from
                        // Inter_dbzCreateMine.
                        Inter_dbzCreateMine(list.get(position).getId());
                        dialog_cancel_ok.dismiss();
                    }
                });
                dialog_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog_cancel_ok.dismiss();
                    }
                });
                dialog_cancel_ok.show();
            }
        });

        super.initView();
    }

    @Override
    public void initData() {
        super.initData();
    }

    @OnClick({R.id.back, R.id.go_choose_sj})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.go_choose_sj:
                String phone = sjPhone.getText().toString();
                // The text is not trimmed, so a leading or trailing space counts toward the 11
                // characters and makes a 10-digit number with a space pass.
                if (phone != null && phone.length() == 11) {
                    Inter_getCustomerList(phone);
                } else {
                    MyToast.errorBig("手机号格式不正确");
                }
                break;
        }
    }

    /**
     * Asks the server for customers matching phone, with the fixed second argument "z". It parses
     * the reply into Contacts_bean and replaces the shown rows on success.
     */
    public void Inter_getCustomerList(final String phone) {
        try {
            RxHttpUtils.createApi(ApiService.class).Inter_getCustomerList(phone, "z")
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
                                contacts_bean = gson.fromJson(data, Contacts_bean.class);
                                // When the SUCCESS flag is false, the server's message is shown
                                // and the rows from the previous search stay on screen.
                                if (contacts_bean.isSUCCESS()) {
                                    // Results replace the rows of the previous search.
                                    list.clear();
                                    list.addAll(contacts_bean.getRows());
                                    contacts_adapter.notifyDataSetChanged();
                                } else {
                                    // The body is parsed a second time as plain JSON to read
                                    // "msg". If that key is missing, the exception is caught below
                                    // and nothing is shown.
                                    MyToast.errorBig(new JSONObject(data).getString("msg"));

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
     * Adds customer zc_customer_id to the contacts of the user whose id is stored under preference
     * key "id". An empty string is sent when that key is unset.
     */
    public void Inter_dbzCreateMine(final String zc_customer_id) {
        String id = PreferenceUtils.getPrefString(Act_add_contacts_list.this, "id", "");
        try {
            RxHttpUtils.createApi(ApiService.class).Inter_dbzCreateMine(id, zc_customer_id)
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
                                // The server's "msg" is shown as a success toast before "success"
                                // is checked, so it also appears when the add failed.
                                MyToast.successBig(jsonObject.getString("msg"));
                                if (jsonObject.getBoolean("success")) {
                                    // Result code 0 with "up" set to "1" reports the add to the
                                    // caller. On failure the screen stays open for another pick.
                                    Intent intent = new Intent();
                                    intent.putExtra("up", "1");
                                    setResult(0,intent);
                                    finish();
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
