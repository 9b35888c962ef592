/*
 * Lists the trucks on offer through Homelist_adapter, fetching them ten at a time from
 * Inter_getOrderDriver with page as the page number. The adapter is built on the list field, and
 * initData appends each answered page to that list and then notifies the adapter. A pull-down or
 * pull-up waits two seconds, changes page (a pull-down also empties the list) and calls initData
 * again.
 */
package dratenia.android.com.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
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
import dratenia.android.com.adapter.Homelist_adapter;
import dratenia.android.com.bean.GetOrderDrive_bean;
import dratenia.android.com.toasty.MyToast;
import dratenia.android.com.url.ApiService;
import dratenia.android.com.util.SimpleHUD;

/**
 * "更多车源": the trucks on offer, ten per page; pull down reloads page 1, pull up appends the next.
 */
public class Act_more_car extends BaseActivity {

    @BindView(R.id.car_list)
    ListView carList;
    @BindView(R.id.pulltorefreshlayout)
    PullToRefreshLayout pulltorefreshlayout;
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.txt_name)
    TextView txtName;
    /**
     * Holds the rows of every page loaded so far, in load order. Only a pull-down clears it.
     */
    private List<GetOrderDrive_bean.rowsBean> list = new ArrayList<>();
    private Homelist_adapter homelist_adapter;
    /**
     * The page number sent with each request. It starts at 1 and grows by one per pull-up, so
     * after two pull-ups page is 3 and asks for rows 21 to 30.
     */
    int page = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_more_car);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    public void initView() {
        super.initView();
        txtName.setText("车源信息");
        homelist_adapter = new Homelist_adapter(this, list);
        carList.setAdapter(homelist_adapter);
        pulltorefreshlayout.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                // The Handler is created on the main thread, so the reload runs there, two seconds
                // after the pull.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page = 1;
                        list.clear();
                        initData();
                        // finishRefresh closes the indicator right after the request is sent,
                        // before its answer arrives.
                        pulltorefreshlayout.finishRefresh();
                    }
                }, 2000);
            }

            @Override
            public void loadMore() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // page is raised before initData so that the request asks for the next
                        // page. It stays raised whatever the answer is.
                        page = page + 1;
                        initData();
                        pulltorefreshlayout.finishLoadMore();
                    }
                }, 2000);
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        // Sends the page number and a fixed page size of "10".
        RxHttpUtils.createApi(ApiService.class)
                .Inter_getOrderDriver(String.valueOf(page), "10")
                .compose(Transformer.<String>switchSchedulers())
                .subscribe(new CommonObserver<String>() {
                    @Override
                    protected void onError(String errorMsg) {
                        SimpleHUD.dismiss();
                        Log.e("data:", "" + errorMsg);
                    }

                    @Override
                    protected void onSuccess(String data) {
                        SimpleHUD.dismiss();
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            // The "success" flag is read first. Only then is the whole answer
                            // parsed with Gson and its rows appended, so a failed answer shows
                            // "msg" and leaves the list as it was.
                            if (jsonObject.getBoolean("success")) {
                                list.addAll(new Gson().fromJson(data, GetOrderDrive_bean.class).getRows());
                                homelist_adapter.notifyDataSetChanged();
                            } else {
                                MyToast.errorBig(jsonObject.getString("msg"));
                            }
                        } catch (Exception e) {
                            // A malformed answer is only printed, and the list is left unchanged.
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Only the back view is bound here, so the view argument is not inspected.
     */
    @OnClick({R.id.back})
    public void onViewClicked(View view) {
        finish();
    }
}
