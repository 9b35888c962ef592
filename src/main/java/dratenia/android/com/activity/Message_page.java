/*
 * Shows the user's messages in a pull-to-refresh list and opens a detail screen for a tapped row.
 * The list field is shared by the adapter, the click handler and the network callback. getMSG
 * fetches messages for the phone number stored in preferences, appends the parsed rows to list and
 * tells the adapter to redraw. When the screen is started with a businessid extra, the first fetch
 * that contains a row with that id opens its detail automatically, and the header title then leads
 * to AppIndex instead of just closing.
 */
package dratenia.android.com.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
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
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import dratenia.android.com.R;
import dratenia.android.com.adapter.Message_adapter;
import dratenia.android.com.bean.Message_bean;
import dratenia.android.com.toasty.MyToast;
import dratenia.android.com.url.ApiService;
import dratenia.android.com.util.PreferenceUtils;
import dratenia.android.com.util.SimpleHUD;

public class Message_page extends BaseActivity {


    @BindView(R.id.pulltorefreshlayout)
    PullToRefreshLayout pulltorefreshlayout;
    @BindView(R.id.txt_name)
    TextView txtName;
    @BindView(R.id.car_list)
    ListView carList;

    private Message_adapter message_adapter;
    /**
     * Backing data for message_adapter. The adapter holds this same object, so rows are added or
     * cleared here and then announced with notifyDataSetChanged, and click positions index
     * straight into it.
     */
    private List<Message_bean.rowsBean> list = new ArrayList<>();

    Message_bean message_bean;
    @BindView(R.id.back)
    LinearLayout back;
    /**
     * Id of a message to open on arrival, read from the launching intent; null or empty means
     * there is none.
     */
    String businessid;
    boolean opened; // the notified message's detail was opened; a refresh does not open it again
    LinearLayout linear;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Layout and view binding must come before initView, which touches txtName, carList and
        // the refresh layout.
        setContentView(R.layout.act_more_car);
        ButterKnife.bind(this);
        initView();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        linear = (LinearLayout) findViewById(R.id.linear);
        linear.setVisibility(View.VISIBLE);
        txtName.setText("我的消息");
        businessid = getIntent().getStringExtra("businessid");

        // Only pull-down refresh is offered; the loadMore callback below is wired, but load-more
        // is switched off here.
        pulltorefreshlayout.setCanLoadMore(false);
        message_adapter = new Message_adapter(this, list);
        carList.setAdapter(message_adapter);
        pulltorefreshlayout.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                // After a 2000 ms delay the list is emptied and fetched again. finishRefresh is
                // called as soon as the request is started rather than from its callback.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        list.clear();
                        initData();
                        pulltorefreshlayout.finishRefresh();
                    }
                }, 2000);
            }

            @Override
            public void loadMore() {
                // Unlike refresh, this does not clear the list, so the fetched rows are appended
                // after those already shown.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        initData();
                        pulltorefreshlayout.finishLoadMore();
                    }
                }, 2000);
            }
        });
        carList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Passes the row's id, title, text and creation time; Message_page_info reads
                // these same four keys.
                startActivity(new Intent(Message_page.this, Message_page_info.class).putExtra("id", list.get(position).getId())
                        .putExtra("title", list.get(position).getTitle()).putExtra("txt", list.get(position).getText())
                        .putExtra("createdatetime", list.get(position).getCreatedatetime()));
            }
        });

        initData();
        super.initView();
    }

    @Override
    public void initData() {

        getMSG();
        super.initData();
    }

    @OnClick({R.id.txt_name, R.id.back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txt_name:
                // With a businessid present, the title opens AppIndex with NEW_TASK and CLEAR_TOP,
                // so activities above an existing AppIndex are cleared. With a null or empty
                // extra, it only closes this screen.
                if (businessid != null && !businessid.equals("")) {
                    Intent i = new Intent(this, AppIndex.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(i);
                } else {
                    finish();
                }

                break;
            case R.id.back:
                finish();
                break;
        }
    }

    public void getMSG() {
        businessid = getIntent().getStringExtra("businessid");
        String phone = PreferenceUtils.getPrefString(Message_page.this, "phone", "");
        try {
            // Exceptions while building or subscribing are swallowed by the outer catch; call
            // failures reach onError, which only logs.
            RxHttpUtils.createApi(ApiService.class).Inter_getMyMessage(phone).compose(Transformer.<String>switchSchedulers())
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
                                // Rows are parsed only when success is true; otherwise the
                                // server's msg is toasted. A body that is not JSON, or that has no
                                // success key, throws into the catch below and leaves the list
                                // unchanged.
                                if (jsonObject.getBoolean("success")) {

                                    Gson gson = new Gson();
                                    message_bean = gson.fromJson(data, Message_bean.class);
                                    list.addAll(message_bean.getRows());
                                    message_adapter.notifyDataSetChanged();

                                    // This opens the detail at most once per screen instance. The
                                    // loop does not stop at the first match, so every row whose id
                                    // equals businessid starts its own detail screen. If no row
                                    // matches, opened stays false and a later refresh tries again.
                                    if (businessid != null && !businessid.equals("") && !opened) {
                                        for (int i = 0; i < list.size(); i++) {
                                            if (businessid.equals(list.get(i).getId())) {
                                                opened = true;
                                                startActivity(new Intent(Message_page.this, Message_page_info.class).putExtra("id", list.get(i).getId())
                                                        .putExtra("title", list.get(i).getTitle()).putExtra("txt", list.get(i).getText())
                                                        .putExtra("createdatetime", list.get(i).getCreatedatetime()));
                                            }
                                        }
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
}
