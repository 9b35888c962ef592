/*
 * Shows the customer's orders in a pull-to-refresh list, loaded page by page, and opens Comment
 * for the tapped order. The view is inflated once and kept in a field; later onCreateView calls
 * detach it from its old parent and bind it again. initdata requests the current page and appends
 * the rows to the list that the adapter shows. Refresh and the "android.intent.action.pingjia"
 * local broadcast (through Updata) clear the list and reset to page 1; load-more moves to the next
 * page. The receiver is registered in initView and unregistered in onDestroy.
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
import dratenia.android.com.adapter.Order_status_adapter;
import dratenia.android.com.bean.Order_status1_bean;
import dratenia.android.com.toasty.MyToast;
import dratenia.android.com.url.ApiService;
import dratenia.android.com.util.PreferenceUtils;
import dratenia.android.com.util.SimpleHUD;

public class Orer_status_pingjia extends Fragment {
    @BindView(R.id.order_list)
    ListView orderList;
    @BindView(R.id.pulltorefreshlayout)
    PullToRefreshLayout pulltorefreshlayout;
    Unbinder unbinder;
    View view;

    /**
     * 1-based page number sent by initdata; set to 1 on refresh and Updata, and raised by one on
     * load-more.
     */
    int page=1;
    /**
     * Shared by the adapter and the item-click handler, so a list position maps directly to an
     * order here.
     */
    List<Order_status1_bean.rowsBean> list = new ArrayList<>();

    private Order_status_adapter order_status_adapter;

    private Order_status1_bean order_status1_bean;
    BroadcastReceiver mItemViewListClickReceiver;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getArguments();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Reusing the saved view keeps the loaded list; it must leave its old parent before it is
        // returned again, or adding it to the new container fails.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                // 把已经存在的父控件从它的父控件中移除
                parent.removeView(view);
            }
            // Only the bindings are redone here; initView, with its receiver and first load, runs
            // only on first inflation.
            unbinder = ButterKnife.bind(this, view);
        } else {
            // 这里进行view的找控件
            view = LayoutInflater.from(getActivity()).inflate(R.layout.order_status1, null);
            unbinder = ButterKnife.bind(this, view);
            initView(view);
        }

        return view;
    }

    public void initView(View view) {

        order_status_adapter = new Order_status_adapter(list, getActivity());

        orderList.setAdapter(order_status_adapter);

        // The receiver is registered each time initView runs, which happens only when the view is
        // first inflated; onDestroy unregisters it.
        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(getActivity());
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.pingjia");

        mItemViewListClickReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Log.e("111111111","11111111111");
                Updata();

            }
        };
        broadcastManager.registerReceiver(mItemViewListClickReceiver, intentFilter);

        pulltorefreshlayout.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                // The reload runs after a 2000 ms delay; the null check covers the view having
                // been unbound meanwhile, since unbind sets pulltorefreshlayout to null.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (pulltorefreshlayout == null) return;

                        order_status1_bean = new Order_status1_bean();

                        // Old rows are cleared and the adapter notified before reloading, so page
                        // 1 does not stack on earlier pages.
                        list.clear();
                        order_status_adapter.notifyDataSetChanged();

                        page = 1;
                        initdata();

                        // Ends the refresh animation right after the request starts, not when the
                        // response arrives.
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

                        // Load-more asks for the next page, e.g. 1 → 2, and the result is appended
                        // below the rows already shown.
                        page = page+ 1;

                        initdata();

                        pulltorefreshlayout.finishLoadMore();
                    }
                }, 2000);
            }
        });

        orderList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), Comment.class);
                // The position indexes the shared list directly; the tapped order's id is passed
                // as the "id" extra.
                intent.putExtra("id", list.get(position).getId());

                startActivity(intent);
            }
        });

        initdata();
    }


    /**
     * Same reset as pull-to-refresh, but run at once and without the animation; called by the
     * broadcast receiver.
     */
    public void Updata(){
        Log.e("收到通知：", "更新列表！！");

        order_status1_bean = new Order_status1_bean();

        list.clear();
        order_status_adapter.notifyDataSetChanged();

        page = 1;
        initdata();

    }


    public void initdata() {
        String dbz_customerid = PreferenceUtils.getPrefString(getActivity(), "id", "");
        try {
            // Sends the current page as a string (page 2 → "2") with the stored customer id; the
            // other arguments are fixed.
            RxHttpUtils.createApi(ApiService.class).Inter_getOrderByCustomer("d",dbz_customerid,"32","0", page +"","10").compose(Transformer.<String>switchSchedulers())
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
                                boolean success = jsonObject.getBoolean("success");
                                if (success) {
                                    Gson gson = new Gson();
                                    order_status1_bean = gson.fromJson(data, Order_status1_bean.class);
                                    // Rows are appended; after a reset the list is empty, so it
                                    // then holds only page 1.
                                    list.addAll(order_status1_bean.getRows());
                                    order_status_adapter.notifyDataSetChanged();
                                } else {
                                    // A false "success" shows the server's msg and leaves the list
                                    // as it was.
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
     * Puts title into the arguments bundle under "title" before returning the fragment.
     */
    public static Orer_status_pingjia newInstance(String title) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        Orer_status_pingjia fragment = new Orer_status_pingjia();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields; the inflated view stays in the field for reuse.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistered here rather than in onDestroyView, since registration happens once per
        // inflation, not once per view binding.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mItemViewListClickReceiver);
    }
}
