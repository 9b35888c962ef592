/*
 * Fragment that shows a paged list of the customer's orders for a single status, fetched ten rows
 * per page and appended to a list that backs the adapter. The inflated view is kept and reused
 * across onCreateView calls, so initView sets up the adapter, listeners and first load only on
 * first inflation, while the broadcast receiver is set up on every onCreateView. Pull-down refresh
 * and the broadcast both clear the list and restart at page 1, and pull-up load-more advances the
 * page. Tapping a row opens the detail screen with only the order id.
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
import android.util.DisplayMetrics;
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
import dratenia.android.com.adapter.Order_status_adapter;
import dratenia.android.com.bean.Order_status1_bean;
import dratenia.android.com.toasty.MyToast;
import dratenia.android.com.url.ApiService;
import dratenia.android.com.util.PreferenceUtils;
import dratenia.android.com.util.SimpleHUD;

public class Order_status3 extends Fragment {
    @BindView(R.id.order_list)
    ListView orderList;
    Unbinder unbinder;
    @BindView(R.id.pulltorefreshlayout)
    PullToRefreshLayout pulltorefreshlayout;
    View view;
    private Order_status_adapter order_status_adapter;
    List<Order_status1_bean.rowsBean> list = new ArrayList<>();
    private Order_status1_bean order_status1_bean;
    /**
     * Next page to request, 1-based.
     */
    int page = 1;
    /**
     * Kept as a field so onDestroyView can unregister the receiver created in onCreateView.
     */
    LocalBroadcastManager broadcastManager;
    BroadcastReceiver mItemViewListClickReceiver;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        getArguments();
        // A receiver is registered with each view and unregistered in onDestroyView, so a reused
        // view does not add a second one.
        broadcastManager = LocalBroadcastManager.getInstance(getActivity());
        IntentFilter intentFilter = new IntentFilter();
        // Only broadcasts with this action trigger a reload.
        intentFilter.addAction("android.intent.action.updata_zw3");
        mItemViewListClickReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Log.e("//33//////", "////33///");
                // Same reset as pull-down refresh: the list empties on screen, then page 1 is
                // fetched.
                order_status1_bean = new Order_status1_bean();
                list.clear();
                order_status_adapter.notifyDataSetChanged();
                page = 1;
                initdata();
            }
        };
        //注册广播接收器
        broadcastManager.registerReceiver(mItemViewListClickReceiver,
                intentFilter);
        //获取屏幕的宽高
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

        // A kept view is detached from its previous parent and rebound, because onDestroyView
        // nulled the bound fields; initView is not repeated.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
            unbinder = ButterKnife.bind(Order_status3.this, view);
        } else {
            view = LayoutInflater.from(getActivity()).inflate(R.layout.order_status1, null);
            unbinder = ButterKnife.bind(Order_status3.this, view);
            initView(view);
        }
        return view;
    }

    public void initView(View view) {
        order_status_adapter = new Order_status_adapter(list, getActivity());
        orderList.setAdapter(order_status_adapter);
        pulltorefreshlayout.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The 2000 ms delay can outlast the view, and the binder nulls this field
                        // in onDestroyView, so the task stops in that case.
                        if (pulltorefreshlayout == null) return;
                        order_status1_bean = new Order_status1_bean();
                        list.clear();
                        order_status_adapter.notifyDataSetChanged();
                        page = 1;
                        initdata();
                        // The spinner is closed as soon as the request starts, before its response
                        // arrives.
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
                        // Example: page goes from 1 to 2, and page 2's rows, at most ten, are
                        // appended after those already shown.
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
                // Only the order id is passed, and the detail screen is started without expecting
                // a result, so nothing reloads on return.
                startActivity(new Intent(getActivity(), Order_info_Activity.class)
                         .putExtra("id", list.get(i).getId())//订单ID
                );
            }
        });
        // Initial page-1 load, done only on first inflation.
        initdata();
    }

    /**
     * Uses the same request and parsing as Order_status2.initdata but with the fixed status
     * argument 31. Rows are appended, so callers clear the list and reset page before a full
     * reload.
     */
    public void initdata() {
        String dbz_customerid = PreferenceUtils.getPrefString(getActivity(), "id", "");
        try {
            RxHttpUtils.createApi(ApiService.class)
                    .Inter_getOrderByCustomer("d", dbz_customerid,"31",""+page,"10")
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
                                // A missing or non-boolean success key throws into the catch
                                // below, which only prints it and leaves the rows unchanged.
                                Boolean success = jsonObject.getBoolean("success");
                                if (success == true) {
                                    Gson gson=new Gson();
                                    order_status1_bean = gson.fromJson(data, Order_status1_bean.class);
                                    // A null rows value throws here and is caught the same way.
                                    list.addAll(order_status1_bean.getRows());
                                    order_status_adapter.notifyDataSetChanged();
                                } else {
                                    // Shows the server's msg text as an error toast.
                                    MyToast.errorBig(jsonObject.getString("msg")+"");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    });
        } catch (Exception e) {

        }
    }

    /**
     * Puts title into the arguments bundle under the key title.
     */
    public static Order_status3 newInstance(String title) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        Order_status3 fragment = new Order_status3();
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // After this, broadcasts stop reaching the fragment until the next onCreateView registers
        // a new receiver.
        broadcastManager.unregisterReceiver(mItemViewListClickReceiver);
    }
}
