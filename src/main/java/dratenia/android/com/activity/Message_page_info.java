/*
 * Shows one message from the four extras passed by Message_page and reports it as read. initView
 * copies the extras into the title, text and date views, then initData sends the message id to the
 * read-by-id endpoint. The response is only logged, and nothing on screen depends on it.
 */
package dratenia.android.com.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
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

import dratenia.android.com.R;
import dratenia.android.com.url.ApiService;

public class Message_page_info extends BaseActivity {


    @BindView(R.id.txt_name)
    TextView txtName;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.createdatetime)
    TextView createdatetime;
    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.back)
    LinearLayout back;

    String id;
    String title_str;
    String txt_str;
    String createdatetime_str;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.message_page_info);
        ButterKnife.bind(this);
        initView();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        txtName.setText("消息详情");
        // A missing extra comes back as null, which setText shows as an empty view.
        id = getIntent().getStringExtra("id");
        title_str = getIntent().getStringExtra("title");
        txt_str = getIntent().getStringExtra("txt");
        createdatetime_str = getIntent().getStringExtra("createdatetime");

        title.setText(title_str);
        text.setText(txt_str);
        createdatetime.setText(createdatetime_str);
        initData();
        super.initView();
    }

    @Override
    public void initData() {
        try {
            // Marks the message as read on the server. Both outcomes are only logged, and
            // exceptions during setup are swallowed by the surrounding catch.
            RxHttpUtils.createApi(ApiService.class).Inter_getReadMyMessageById(id).compose(Transformer.<String>switchSchedulers())
                    .subscribe(new CommonObserver<String>() {
                        @Override
                        protected void onError(String errorMsg) {
                            Log.e("data:", "" + errorMsg);
                        }

                        @Override
                        protected void onSuccess(String data) {
                            Log.e("data:", "" + data);
                        }
                    });
        } catch (Exception e) {
        }
        super.initData();
    }

    @OnClick({R.id.txt_name, R.id.back})
    public void onViewClicked(View view) {
        // Both the header title and the back arrow just close the screen.
        switch (view.getId()) {
            case R.id.txt_name:
                finish();
                break;
            case R.id.back:
                finish();
                break;
        }
    }
}
