/*
 * A Fragment that shows a customer's orders as a paged list loaded from the server, with
 * pull-to-refresh, load-more and a detail screen on tap. onCreateView inflates the layout once and
 * reuses it later. initView wires the adapter, the refresh handlers, item clicks and a local
 * broadcast receiver, then asks for the first page. Refresh and the broadcast clear the shared
 * list and set page back to 1 before calling initdata. Load-more only advances page, and initdata
 * appends each response's rows. The receiver registered in initView is unregistered in onDestroy.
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
import dratenia.android.com.adapter.Order_comment_adapter;
import dratenia.android.com.bean.Order_status1_bean;
import dratenia.android.com.toasty.MyToast;
import dratenia.android.com.url.ApiService;
import dratenia.android.com.util.PreferenceUtils;
import dratenia.android.com.util.SimpleHUD;

public class Order_status4 extends Fragment {
    /**
     * Set by each ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    @BindView(R.id.order_list)
    ListView orderList;
    /**
     * Root view kept after the view is destroyed, so a later onCreateView reuses it instead of
     * inflating again and rerunning initView.
     */
    View view;
    @BindView(R.id.pulltorefreshlayout)
    PullToRefreshLayout pulltorefreshlayout;
    private Order_status1_bean order_status1_bean;
    private Order_comment_adapter order_status_adapter;
    /**
     * 1-based page sent with each request. Refresh and Updata set it back to 1, and load-more adds
     * 1.
     */
    int page = 1;
    /**
     * Rows of every page fetched so far. The same list object is handed to the adapter, and every
     * change is followed by notifyDataSetChanged.
     */
    List<Order_status1_bean.rowsBean> list = new ArrayList<Order_status1_bean.rowsBean>();
    BroadcastReceiver mItemViewListClickReceiver;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getArguments();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // A cached view may still be attached to its old parent, and Android refuses to add a view
        // that has a parent, so it is detached first. Only the bindings are renewed here, so
        // initView (listeners, receiver, first load) runs once per fragment instance.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
            unbinder = ButterKnife.bind(this, view);
        } else {
            view = LayoutInflater.from(getActivity()).inflate(R.layout.order_status1, null);
            unbinder = ButterKnife.bind(this, view);
            initView(view);
        }
        return view;
    }

    public void initView(View view) {
        order_status_adapter = new Order_comment_adapter(list, getActivity());
        orderList.setAdapter(order_status_adapter);


        pulltorefreshlayout.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                // The reset runs 2000 ms after the pull. finishRefresh is called as soon as
                // initdata has started the asynchronous request, not when the rows arrive.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        order_status1_bean = new Order_status1_bean();
                        list.clear();
                        order_status_adapter.notifyDataSetChanged();
                        page = 1;
                        initdata();
                        try {
                            pulltorefreshlayout.finishRefresh();
                        } catch (Exception e) {
                        }
                    }
                }, 2000);
            }

            @Override
            public void loadMore() {
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        // If the view was unbound during the 2000 ms delay, the binding nulls this
                        // field and the runnable does nothing.
                        if (pulltorefreshlayout == null) return;
                        page = page + 1;
                        initdata();
                        pulltorefreshlayout.finishLoadMore();
                    }
                }, 2000);
            }
        });
        orderList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes straight into list, so list must hold exactly the rows the
                // adapter shows. The tapped row's id goes to the detail screen as the "id" extra.
                startActivity(new Intent(getActivity(), Order_info_Activity.class).putExtra("id", list.get(position).getId()));
            }
        });
        initdata();

        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(getActivity());
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.pingjia");

        // Any local broadcast with this action reloads the list from page 1 through Updata.
        mItemViewListClickReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Log.e("111111111", "11111111111");
                Updata();
            }
        };
        broadcastManager.registerReceiver(mItemViewListClickReceiver, intentFilter);


    }

    /**
     * Does the same reset as pull-to-refresh, but at once and without a delay. It clears the rows,
     * redraws the empty list, sets page to 1 and fetches again.
     */
    public void Updata() {
        Log.e("收到通知：", "更新列表！！");
        order_status1_bean = new Order_status1_bean();
        list.clear();
        order_status_adapter.notifyDataSetChanged();
        page = 1;
        initdata();
    }

    /**
     * Fetches the current page for the customer id stored under preference key "id" (empty string
     * if absent) and appends the returned rows to list. The result arrives later through the
     * observer. Example: after two load-mores page is 3, and page 3's rows land after those of
     * pages 1 and 2.
     */
    public void initdata() {
        String dbz_customerid = PreferenceUtils.getPrefString(getActivity(), "id", "");
        try {
            // page is sent as text, so page 2 becomes "2". The other arguments stay fixed for this
            // tab.
            RxHttpUtils
                    .createApi(ApiService.class)
                    .Inter_getOrderByCustomer("d", dbz_customerid, "40", page + "", "10")
                    .compose(Transformer.switchSchedulers())
                    .subscribe(new CommonObserver<String>() {
                        @Override
                        protected void onError(String errorMsg) {
                            // SimpleHUD.dismiss is called on both outcomes. On failure the error
                            // is only logged and list keeps its rows.
                            SimpleHUD.dismiss();
                            Log.e("data:", "" + errorMsg);
                        }

                        @Override
                        protected void onSuccess(String data) {
                            Log.e("data:", "" + data);
                            SimpleHUD.dismiss();
                            try {
                                JSONObject jsonObject = new JSONObject(data);
                                // When success is false, the server's "msg" is shown in a toast
                                // and nothing is added. Malformed JSON or missing keys fall into
                                // the catch and are only printed.
                                if (jsonObject.getBoolean("success")) {
                                    Gson gson = new Gson();
                                    order_status1_bean = gson.fromJson(data, Order_status1_bean.class);
                                    // Rows are appended rather than replaced, which is how
                                    // load-more builds on earlier pages. Any reset must therefore
                                    // clear list first.
                                    list.addAll(order_status1_bean.getRows());
                                    order_status_adapter.notifyDataSetChanged();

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

    /**
     * Factory that places title in the argument bundle under the key "title".
     */
    public static Order_status4 newInstance(String title) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        Order_status4 fragment = new Order_status4();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views while view stays cached for reuse. Delayed handlers and network
        // callbacks may still run after this point.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The receiver was registered once in initView and belongs to the fragment, not its view,
        // so it is unregistered here rather than in onDestroyView.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mItemViewListClickReceiver);
    }
}
