/*
 * Lists templates for the current account and opens one of two editors, chosen by each row's type.
 * A list that an editor reports as changed is loaded again. The request sends the value saved in
 * preferences under "id", which Login stores after a successful sign-in. A response that has rows
 * gets a new adapter built around them; an empty one removes the adapter and shows the server
 * message. Editors start for a result with request codes 2000 and 3000, and onActivityResult
 * repeats the request when the returned intent carries "UP" under the key "UP".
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

import base.BaseActivity;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.allen.library.observer.CommonObserver;
import com.google.gson.Gson;

import org.json.JSONObject;

import dratenia.android.com.R;
import dratenia.android.com.adapter.DbzTemplateList_adapter;
import dratenia.android.com.bean.DbzTemplateList_bean;
import dratenia.android.com.toasty.MyToast;
import dratenia.android.com.url.ApiService;
import dratenia.android.com.util.PreferenceUtils;
import dratenia.android.com.util.SimpleHUD;

public class Inter_getDbzTemplateList extends BaseActivity {


    private LinearLayout back;
    private ListView listView;
    /**
     * Replaced by a new instance on every successful load rather than updated in place.
     */
    private DbzTemplateList_adapter dbzTemplateList_adapter;
    /**
     * Latest parsed response. It is reset to an empty bean before a reload, so it must not be read
     * for rows between the reset and the next response.
     */
    private DbzTemplateList_bean dbzTemplateList_bean;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.templatelist);
        // initView runs before initData so that listView exists and is assigned before any
        // response can arrive.
        initView();
        initData();

    }

    @Override
    public void initView() {

        back = (LinearLayout) findViewById(R.id.back);
        listView = (ListView) findViewById(R.id.template_list);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row the list shows: the bean is emptied while a reload is under way.
                DbzTemplateList_bean.rowsBean row = (DbzTemplateList_bean.rowsBean) parent.getItemAtPosition(position);
                // A type of "1" opens Template_info with request code 2000; any other value opens
                // Template_info_ziti with 3000. The row's type must not be null, since equals is
                // called on it.
                if (row.getType().equals("1")) {
                    startActivityForResult(new Intent(Inter_getDbzTemplateList.this,
                            Template_info.class)
                            .putExtra("id", row.getId()), 2000);
                } else {
                    startActivityForResult(new Intent(Inter_getDbzTemplateList.this,
                            Template_info_ziti.class)
                            .putExtra("id", row.getId()), 3000);
                }
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        // super.initView is called only after both listeners are attached.
        super.initView();
    }

    @Override
    public void initData() {

        Inter_getDbzTemplateList();

        super.initData();
    }

    public void Inter_getDbzTemplateList() {
        // With no saved id the default empty string is sent as is; the request still goes out.
        String id = PreferenceUtils.getPrefString(this, "id", "");
        try {
            RxHttpUtils
                    .createApi(ApiService.class)
                    .Inter_getDbzTemplateList(id)
                    .compose(Transformer.<String>switchSchedulers())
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
                                // The success flag is read from the raw JSON before the Gson
                                // parse. A missing "success" key throws and is caught below, where
                                // it is only printed.
                                if (jsonObject.getBoolean("success")) {
                                    Gson gson = new Gson();
                                    dbzTemplateList_bean = gson.fromJson(data, DbzTemplateList_bean.class);
                                    // Both a null and an empty rows list take the else branch,
                                    // which removes the adapter so the list shows nothing and then
                                    // toasts the server's "msg".
                                    if (dbzTemplateList_bean.getRows() != null && dbzTemplateList_bean.getRows().size() > 0) {
                                        // A fresh adapter is set each time. Calling
                                        // notifyDataSetChanged right after setAdapter only repeats
                                        // what setAdapter already triggers.
                                        dbzTemplateList_adapter = new DbzTemplateList_adapter(dbzTemplateList_bean.getRows(), Inter_getDbzTemplateList.this);
                                        listView.setAdapter(dbzTemplateList_adapter);
                                        dbzTemplateList_adapter.notifyDataSetChanged();
                                    } else {
                                        listView.setAdapter(null);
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
        // Request code 100 is accepted and ignored; only 2000 and 3000, the codes used in the
        // click handler, can cause a reload.
        switch (requestCode) {
            case 100:
                break;
            case 2000:
                if (data != null) {
                    // A reload happens only when the editor returned "UP" under the key "UP". Any
                    // non-null result intent is expected to carry that extra, because equals is
                    // called on it directly.
                    if (data.getStringExtra("UP").equals("UP")) {
                        // The old response is dropped before the fetch, but the screen keeps
                        // showing the previous adapter until the new response replaces it or
                        // clears it.
                        dbzTemplateList_bean = new DbzTemplateList_bean();
                        Inter_getDbzTemplateList();
                    }
                }
                break;
            // Same reload rule as for code 2000, here for results from the editor opened for
            // non-"1" types.
            case 3000:
                if (data != null) {
                    if (data.getStringExtra("UP").equals("UP")) {
                        dbzTemplateList_bean = new DbzTemplateList_bean();
                        Inter_getDbzTemplateList();
                    }
                }
                break;
        }
    }
}
