/*
 * Requests the score of the customer passed in extra "customerid", with the fixed type argument
 * "zc", as soon as the screen is created. The progress HUD is dismissed on either outcome, and the
 * reply is logged and parsed.
 */
package dratenia.android.com.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;

import base.BaseActivity;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.allen.library.observer.CommonObserver;

import org.json.JSONObject;

import dratenia.android.com.R;
import dratenia.android.com.url.ApiService;
import dratenia.android.com.util.SimpleHUD;

public class Act_contacts_list_info extends BaseActivity {
    String customerid = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the extra is absent, getStringExtra returns null and replaces the "" default. The
        // request then sends null.
        customerid = getIntent().getStringExtra("customerid");
        setContentView(R.layout.act_contacts_list_info);
        initView();
        initData();
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public void initData() {

        super.initData();
        // The request is sent after super.initData has run.
        Inter_getScore();
    }


    public void Inter_getScore() {
        try {
            RxHttpUtils.createApi(ApiService.class).Inter_getScore(customerid,"zc")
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
                                // Parsing throws when the body is not JSON or has no boolean
                                // "success". That exception is caught and printed below.
                                new JSONObject(data).getBoolean("success");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
        } catch (Exception ex) {
        }
    }
}
