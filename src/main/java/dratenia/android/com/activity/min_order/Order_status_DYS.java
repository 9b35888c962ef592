/*
 * A Fragment that lists a customer's orders page by page from the server, requesting status code
 * "32", and opens the detail screen on tap. It has the same flow as the other order tab: the view
 * is inflated once and then reused, and initView sets up the adapter, the refresh and load-more
 * handlers and item clicks before loading page 1. initdata appends each response to the shared
 * list. Refresh and the public Updata clear the list and set page back to 1, and load-more
 * advances page. No broadcast receiver is registered here, so Updata runs only when something
 * calls it.
 */
package dratenia.android.com.activity.min_order;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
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

public class Order_status_DYS extends Fragment {
    Unbinder unbinder;
    @BindView(R.id.order_list)
    ListView orderList;
    /**
     * Kept after the view is destroyed so a later onCreateView reuses it and initView runs only
     * once.
     */
    View view;
    @BindView(R.id.pulltorefreshlayout)
    PullToRefreshLayout pulltorefreshlayout;
    private Order_status1_bean order_status1_bean;
    private Order_status_adapter order_status_adapter;
    /**
     * 1-based page sent with each request. Refresh and Updata set it to 1, and load-more adds 1.
     */
    int page = 1;
    /**
     * Every fetched row in load order. The adapter was given this same list, so each change is
     * followed by notifyDataSetChanged.
     */
    List<Order_status1_bean.rowsBean> list = new ArrayList<Order_status1_bean.rowsBean>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getArguments();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // A reused view is detached from any old parent before being returned, because Android
        // will not attach a view that still has a parent. Only the bindings are renewed.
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
        order_status_adapter = new Order_status_adapter(list, getActivity());
        orderList.setAdapter(order_status_adapter);

        pulltorefreshlayout.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                // 2000 ms after the pull the list is reset and page 1 is requested. The spinner
                // stops right after the request starts, not when rows arrive.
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
                        // The field is null if the view was unbound during the delay, and then
                        // nothing is loaded.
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
                // position indexes list directly, so list must match the adapter's rows.
                startActivity(new Intent(getActivity(), Order_info_Activity.class).putExtra("id", list.get(position).getId()));
            }
        });
        initdata();
    }
    /**
     * Reloads from page 1 at once, with no delay and no spinner handling.
     */
    public void Updata(){
        Log.e("收到通知：","更新列表！！");
        order_status1_bean = new Order_status1_bean();
        list.clear();
        order_status_adapter.notifyDataSetChanged();
        page = 1;
        initdata();
    }
    /**
     * Sends the stored customer id (preference "id", "" if missing) with the current page as text
     * and adds the response's rows when they arrive asynchronously. Example: page 2 is sent as
     * "2", and its rows follow page 1's.
     */
    public void initdata() {
        String dbz_customerid = PreferenceUtils.getPrefString(getActivity(), "id", "");
        try {
            RxHttpUtils
                    .createApi(ApiService.class)
                    .Inter_getOrderByCustomer("d", dbz_customerid, "32", page + "", "10")
                    .compose(Transformer.switchSchedulers())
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
                                // When success is false, the server's "msg" is shown in a toast
                                // and list is left unchanged. Parse errors are only printed.
                                if (jsonObject.getBoolean("success")) {
                                    Gson gson = new Gson();
                                    order_status1_bean = gson.fromJson(data, Order_status1_bean.class);
                                    // Appends rather than replaces, so resets must clear list
                                    // beforehand.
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
     * Factory that stores title in the arguments under "title".
     */
    public static Order_status_DYS newInstance(String title) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        Order_status_DYS fragment = new Order_status_DYS();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls orderList and pulltorefreshlayout. Delayed handlers check pulltorefreshlayout for
        // null after this point.
        unbinder.unbind();
    }
}
