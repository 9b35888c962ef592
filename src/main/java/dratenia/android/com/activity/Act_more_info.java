/*
 * Shows a paged list of GetOrderZc_bean rows fetched ten at a time, with pull-to-refresh and
 * load-more. The field list is shared with More_info_adapter: getOrderZc appends each page's rows
 * to it and notifies the adapter. Refresh empties the list and restarts at page 1, while load-more
 * advances page before fetching. The first page is requested from onCreate once the views are
 * bound.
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
import dratenia.android.com.adapter.More_info_adapter;
import dratenia.android.com.bean.GetOrderZc_bean;
import dratenia.android.com.toasty.MyToast;
import dratenia.android.com.url.ApiService;
import dratenia.android.com.util.SimpleHUD;

public class Act_more_info extends BaseActivity {

    @BindView(R.id.car_list)
    ListView carList;
    @BindView(R.id.pulltorefreshlayout)
    PullToRefreshLayout pulltorefreshlayout;
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.txt_name)
    TextView txtName;
    /**
     * The same instance is handed to the adapter in initView, so it is changed in place with clear
     * and addAll rather than reassigned; a new list would leave the adapter showing the old rows.
     */
    private List<GetOrderZc_bean.rowsBean> list=new ArrayList<>();
    private More_info_adapter more_info_adapter;
    private GetOrderZc_bean getOrderZc_bean;
    /**
     * One-based page number sent with each request; only refresh resets it and only load-more
     * advances it.
     */
    int page = 1;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_more_car);
        // Binding must happen before initView, which uses the bound views.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    public void initView() {
        super.initView();
        txtName.setText("纸厂动态");
        more_info_adapter = new More_info_adapter(this,list);
        carList.setAdapter(more_info_adapter);
        pulltorefreshlayout.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                // Both callbacks wait 2000 ms before acting, and the finish call then runs right
                // after the request is started, not when its response arrives.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page=1;
                        // The list is cleared before the fetch because getOrderZc only appends;
                        // without this, page 1 would be added after the old rows.
                        list.clear();
                        more_info_adapter.notifyDataSetChanged();
                        initData();
                        pulltorefreshlayout.finishRefresh();
                    }
                }, 2000);
            }

            @Override
            public void loadMore() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The page advances even if the last page came back empty, so repeated
                        // pulls past the end ask for ever higher pages, such as 3, 4, 5.
                        page=page+1;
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
        getOrderZc();

    }

    @OnClick({R.id.back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    public void getOrderZc(){
        try {
            RxHttpUtils
                    .createApi(ApiService.class)
                    .Inter_getOrderZc(String.valueOf(page),"10")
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
                                // getBoolean throws if the success key is absent; the catch below
                                // handles that and the list is left untouched.
                                if(jsonObject.getBoolean("success")){
                                    Gson gson=new Gson();
                                    getOrderZc_bean= gson.fromJson(data, GetOrderZc_bean.class);
                                    // Appending rather than replacing is what makes load-more
                                    // accumulate pages; a null rows value would make addAll throw,
                                    // which is caught below.
                                    list.addAll(getOrderZc_bean.getRows());
                                    more_info_adapter.notifyDataSetChanged();
                                }else{
                                    MyToast.errorBig(jsonObject.getString("msg"));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }catch (Exception e){

        }


    }
}
