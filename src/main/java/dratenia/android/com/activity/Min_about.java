/*
 * Shows an about text fetched from the server, reusing the message detail layout. onCreate calls
 * super first, then initView sets the header and hides the date field, and initData requests the
 * content. On success, the first returned row's name becomes the title and its value is rendered
 * as HTML into the body.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.allen.library.observer.CommonObserver;
import com.google.gson.Gson;

import dratenia.android.com.R;
import dratenia.android.com.bean.About_bean;
import dratenia.android.com.url.ApiService;

public class Min_about extends BaseActivity {

    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.txt_name)
    TextView txtName;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.createdatetime)
    TextView createdatetime;
    @BindView(R.id.text)
    TextView text;

    private About_bean about_bean;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.message_page_info);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    public void initView() {
        txtName.setText("关于我们");
        // INVISIBLE rather than GONE keeps the date view's space in the layout, so the title and
        // body stay where the detail layout puts them.
        createdatetime.setVisibility(View.INVISIBLE);
        super.initView();
    }

    @Override
    public void initData() {
        super.initData();
        try {
            RxHttpUtils.createApi(ApiService.class).getabout().compose(Transformer.<String>switchSchedulers())
                    .subscribe(new CommonObserver<String>() {
                        @Override
                        protected void onError(String errorMsg) {
                            Log.e("data:", "" + errorMsg);
                        }

                        @Override
                        protected void onSuccess(String data) {
                            Log.e("data:", "" + data);


                            Gson gson = new Gson();
                            about_bean = gson.fromJson(data, About_bean.class);
                            // Only the first entry of rows is read, so a successful response is
                            // expected to carry at least one row.
                            if (about_bean.isSUCCESS()) {
                                 title.setText(about_bean.getRows().get(0).getName());
                                // Html.fromHtml turns the stored markup into styled text, so tags
                                // in value are rendered rather than shown literally.
                                text.setText(Html.fromHtml(about_bean.getRows().get(0).getValue()));
                            }
                        }
                    });
        } catch (Exception e) {
        }
    }

    @OnClick({R.id.back, 2131755037})
    public void onViewClicked(View view) {
        // Only the back view has a handler; any other bound id falls through to default and does
        // nothing.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            default:
                break;
        }
    }
}
