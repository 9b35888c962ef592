/*
 * Shows the stored customer's unloaded orders in a pull-to-refresh list. onCreateView keeps the
 * inflated view across view recreations and runs initView only for the first inflate, so the
 * adapter, listeners, first load and receiver are set up once per fragment instance. Updata and
 * load-more both lead to initdata, which appends the answered page to the list the adapter was
 * built on.
 */
package dratenia.android.com.activity.min_order;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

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
import dratenia.android.com.activity.min_order.order_info.Order_info_Activity;
import dratenia.android.com.activity.min_order.order_info.Order_status_no_driver;
import dratenia.android.com.adapter.Order_status_adapter;
import dratenia.android.com.bean.Order_status1_bean;
import dratenia.android.com.toasty.MyToast;
import dratenia.android.com.url.ApiService;
import dratenia.android.com.util.PreferenceUtils;
import dratenia.android.com.util.SimpleHUD;

/**
 * Tab "待装货": the stored customer's orders not yet loaded (status 10, 15 or 30), ten per page,
 * with pull-to-refresh and load-more. Reloads from page one when an order is created, edited,
 * loaded (updata_zw2) or cancelled (updata2).
 */
public class Order_status1 extends Fragment {
    @BindView(R.id.order_list)
    ListView orderList;
    @BindView(R.id.pulltorefreshlayout)
    PullToRefreshLayout pulltorefreshlayout;
    Unbinder unbinder;
    /**
     * The view is inflated once and returned again each time, so the same list and adapter stay in
     * use while the fragment lives.
     */
    View view;
    private Order_status_adapter order_status_adapter;
    List<Order_status1_bean.rowsBean> list = new ArrayList<>();
    int page = 1;
    /**
     * Kept so that onDestroy can unregister the same receiver that initView registered.
     */
    BroadcastReceiver receiver;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view can have only one parent, so the cached view is detached from its old container
        // before being returned. It is bound again because onDestroyView unbound it.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
            unbinder = ButterKnife.bind(this, view);
        } else {
            // Inflated without a parent; the fragment's container attaches it when onCreateView
            // returns.
            view = LayoutInflater.from(getActivity()).inflate(R.layout.order_status1, null);
            unbinder = ButterKnife.bind(this, view);
            initView();
        }
        return view;
    }

    public void initView() {
        order_status_adapter = new Order_status_adapter(list, getActivity());
        orderList.setAdapter(order_status_adapter);
        pulltorefreshlayout.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // ButterKnife's unbind sets the bound fields to null, so a pull whose
                        // two-second delay ends after onDestroyView returns here without loading.
                        if (pulltorefreshlayout == null) return;
                        Updata();
                        pulltorefreshlayout.finishRefresh();
                    }
                }, 2000);
            }

            @Override
            public void loadMore() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (pulltorefreshlayout == null) return;
                        // page is raised before initdata so that the request asks for the next ten
                        // rows.
                        page = page + 1;
                        initdata();
                        pulltorefreshlayout.finishLoadMore();
                    }
                }, 2000);
            }
        });
        orderList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Example: a row with sj_customerid "0" and status "30" opens
                // Order_status_no_driver. The same row with status "10", or with another customer
                // id, opens Order_info_Activity.
                Order_status1_bean.rowsBean row = list.get(i);
                // An order awaiting loading with no registered driver ("0" = platform order) is
                // loaded by the shipper: its screen has the upload tab (as in Order_info).
                Class<?> target = "0".equals(row.getSj_customerid()) && "30".equals(row.getStatus())
                        ? Order_status_no_driver.class : Order_info_Activity.class;
                startActivity(new Intent(getActivity(), target).putExtra("id", row.getId()));
            }
        });
        // The first page loads once, when the view is first inflated.
        initdata();

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.updata_zw2");
        intentFilter.addAction("android.intent.action.updata2");
        // Registered with LocalBroadcastManager, so only broadcasts sent through that same manager
        // inside this app reach it.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Updata();
            }
        }, intentFilter);
    }

    /**
     * Full reload: clears the rows and starts again from page one.
     */
    public void Updata() {
        // The list is cleared and the adapter notified before the request, so the old rows vanish
        // at once. Resetting page makes the answer start the list afresh instead of extending it.
        list.clear();
        order_status_adapter.notifyDataSetChanged();
        page = 1;
        initdata();
    }

    public void initdata() {
        // The customer id is read from preferences on every call and defaults to empty.
        String dbz_customerid = PreferenceUtils.getPrefString(getActivity(), "id", "");
        // Asks for the current page with ten rows; "d" and the status list are sent as they stand.
        RxHttpUtils.createApi(ApiService.class)
                .Inter_getOrderByCustomer("d", dbz_customerid, "10,15,30", "" + page, "10")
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
                            // Rows are appended only when "success" is true. Otherwise "msg" is
                            // shown and the list stays as it was.
                            if (jsonObject.getBoolean("success")) {
                                list.addAll(new Gson().fromJson(data, Order_status1_bean.class).getRows());
                                order_status_adapter.notifyDataSetChanged();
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
     * Stores title in the arguments; nothing in this class reads it back.
     */
    public static Order_status1 newInstance(String title) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        Order_status1 fragment = new Order_status1();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding here pairs with the bind in each onCreateView, while the cached view itself is
        // kept.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistered in onDestroy rather than onDestroyView, because the receiver is registered
        // once per instance in initView while views come and go.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver);
    }
}
