/*
 * Shows a text page loaded from the server. initData calls getabout3, parses the reply into
 * YinSi_bean, and shows the first row's name as the title and its value, rendered as HTML, as the
 * body. The back button finishes the activity.
 */
package dratenia.android.com.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import base.BaseActivity;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.allen.library.observer.CommonObserver;
import com.google.gson.Gson;

import dratenia.android.com.R;
import dratenia.android.com.bean.YinSi_bean;
import dratenia.android.com.url.ApiService;

public class WebviewAvtivity extends BaseActivity {

    /**
     * These views are looked up in initView rather than bound by annotation, so initView must run
     * after setContentView.
     */
    LinearLayout back;
    TextView title, text;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        setContentView(R.layout.webview);
        initView();
        initData();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        back = (LinearLayout) findViewById(R.id.back);
        title = (TextView) findViewById(R.id.title);
        text = (TextView) findViewById(R.id.text);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        super.initView();
    }
    YinSi_bean yinSi;
    @Override
    public void initData() {
        try {
            RxHttpUtils.createApi(ApiService.class)
                    .getabout3()
                    .compose(Transformer.<String>switchSchedulers())
                    .subscribe(new CommonObserver<String>() {
                        // On failure the error is only logged, and the views keep their layout
                        // text.
                        @Override
                        protected void onError(String errorMsg) {
                            Log.e("data:", "" + errorMsg);

                        }

                        @Override
                        protected void onSuccess(String data) {
                            Log.e("data:", "" + data);
                            Gson gson = new Gson();

                            yinSi = gson.fromJson(data, YinSi_bean.class);
                            // Only the first row is read, so the reply needs at least one row.
                            // Html.fromHtml turns the stored markup into styled text.
                            text.setText(Html.fromHtml(yinSi.getRows().get(0).getValue()));
                            title.setText(yinSi.getRows().get(0).getName());

                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();
        }
        super.initData();
    }

}
