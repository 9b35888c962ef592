/*
 * Fragment that shows a paged list of the customer's orders for a fixed set of statuses, fetched
 * ten rows per page. The inflated view is kept in a field and reused across onCreateView calls, so
 * initView, which sets the adapter, listeners, first load and broadcast receiver, runs only on
 * first inflation. Every load goes through initdata, which appends returned rows to the list
 * backing the adapter. Pull-down refresh, the local broadcast and a return from the detail screen
 * first clear the list and reset page to 1, while pull-up load-more only advances the page.
 */
package dratenia.android.com.activity.min_order;

import android.app.Activity;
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

public class Order_status2 extends Fragment {
    @BindView(R.id.order_list)
    ListView orderList;
    /**
     * Set on every onCreateView and released in onDestroyView, which nulls the bound view fields.
     */
    Unbinder unbinder;
    @BindView(R.id.pulltorefreshlayout)
    PullToRefreshLayout pulltorefreshlayout;
    View view;
    private Order_status_adapter order_status_adapter;
    /**
     * Backing data for the adapter; rows of every page are appended here, so it must be cleared
     * before reloading from page 1.
     */
    List<Order_status1_bean.rowsBean> list = new ArrayList<>();
    private Order_status1_bean order_status1_bean;
    /**
     * Next page to request, 1-based, sent to the server as a string.
     */
    int page = 1;
    /**
     * Created and registered in initView but unregistered only in onDestroy, so it outlives
     * destroyed views.
     */
    BroadcastReceiver mItemViewListClickReceiver;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        getArguments();
        //获取屏幕的宽高
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

        // A kept view is detached from its old parent because a view can have only one parent. It
        // is rebound because onDestroyView nulled the bound fields, but initView is skipped so the
        // adapter, listeners and receiver are not set up twice.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
            unbinder = ButterKnife.bind(Order_status2.this, view);
        } else {
            // Inflated with a null parent, so container's layout params are not applied to the
            // root.
            view = LayoutInflater.from(getActivity()).inflate(R.layout.order_status1, null);
            unbinder = ButterKnife.bind(Order_status2.this, view);
            initView(view);
        }
        return view;
    }

    public void initView(View view) {
        // The adapter holds this same list instance, so later changes show after
        // notifyDataSetChanged.
        order_status_adapter = new Order_status_adapter(list, getActivity());
        orderList.setAdapter(order_status_adapter);
        pulltorefreshlayout.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                // The work runs 2000 ms later, when the view may already be destroyed and unbound;
                // the null check detects that case.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (pulltorefreshlayout == null) return;
                        order_status1_bean = new Order_status1_bean();
                        list.clear();
                        order_status_adapter.notifyDataSetChanged();
                        page = 1;
                        initdata();
                        // The indicator is closed right after the request starts; the rows arrive
                        // later in initdata's callback.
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
                        // Example: after the first load page is 1, so one load-more requests page
                        // 2 and appends its rows after the first ten.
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
                // Row i is copied field by field into extras for the detail screen; request code
                // 1022 is matched in onActivityResult to reload the list.
                startActivityForResult(new Intent(getActivity(), Order_info.class)
                .putExtra("comment","0")
                        .putExtra("can_delete", list.get(i).getCan_delete())
                        .putExtra("dbz_companyname", list.get(i).getDbz_companyname())
                        .putExtra("zc_companyname", list.get(i).getZc_companyname())
                        .putExtra("id", list.get(i).getId())
                        .putExtra("dbz_address", list.get(i).getDbz_address())
                        .putExtra("zc_address", list.get(i).getZc_address())
                        .putExtra("departure", list.get(i).getDeparture())
                        .putExtra("destination", list.get(i).getDestination())
                        .putExtra("dbz_customerid", list.get(i).getDbz_customerid())
                        .putExtra("dbz_name", list.get(i).getDbz_name())
                        .putExtra("dbz_phone", list.get(i).getDbz_phone())

                        .putExtra("zc_name", list.get(i).getZc_name())
                        .putExtra("zc_phone", list.get(i).getZc_phone())
                        .putExtra("zc_nname", list.get(i).getZc_nname())
                        .putExtra("dbz_nname", list.get(i).getDbz_nname())
                        .putExtra("sj_cartype_name", list.get(i).getSj_cartype_name())
                        .putExtra("dbz_weight", list.get(i).getDbz_weight())
                        .putExtra("dbz_remark", list.get(i).getDbz_remark())

                        .putExtra("sj_name", list.get(i).getSj_name())
                        .putExtra("sj_phone", list.get(i).getSj_phone())
                        .putExtra("dbz_begindate", list.get(i).getDbz_begindate())
                        .putExtra("sj_charge", list.get(i).getSj_charge())
                        .putExtra("dbz_picture", list.get(i).getDbz_picture())
                        .putExtra("sj_arrivepicture", list.get(i).getSj_arrivepicture())
                        .putExtra("zc_picture", list.get(i).getZc_picture())
                        .putExtra("sj_arrivedatetime", list.get(i).getSj_arrivedatetime())
                        .putExtra("status_name",list.get(i).getStatus_name())
                ,1022);
            }
        });
        // First page-1 load, done only when the view is first inflated.
        initdata();

        //注册更新
        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(getActivity());
        IntentFilter intentFilter = new IntentFilter();
        // Only broadcasts with this action trigger a reload.
        intentFilter.addAction("android.intent.action.updata_zw2");
        mItemViewListClickReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                //在这里接收到了广播，刷新数据
                Updata();
            }
        };
        //注册广播接收器
        broadcastManager.registerReceiver(mItemViewListClickReceiver,
                intentFilter);
    }

    /**
     * Clearing and notifying before the fetch empties the list on screen until the page-1 response
     * arrives.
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
     * Fetches one page of size 10 for the customer id stored under preference key id, or an empty
     * string if none is stored; the third argument is a fixed comma-separated status list.
     */
    public void initdata() {
        String dbz_customerid = PreferenceUtils.getPrefString(getActivity(), "id", "");
        try {
            // The outer catch discards any exception thrown while building or subscribing the
            // call; failures of the request itself go to onError.
            RxHttpUtils.createApi(ApiService.class)
                    .Inter_getOrderByCustomer("d", dbz_customerid,"10,15,30",""+page,"10")
                    .compose(Transformer.<String>switchSchedulers())
                    .subscribe(new CommonObserver<String>() {
                        @Override
                        protected void onError(String errorMsg) {
                            // An error only dismisses the progress HUD and logs, so the list keeps
                            // its current rows.
                            SimpleHUD.dismiss();
                            Log.e("data:", "" + errorMsg);
                        }

                        @Override
                        protected void onSuccess(String data) {

                            Log.e("data:", "" + data);
                            SimpleHUD.dismiss();

                            try {
                                JSONObject jsonObject = new JSONObject(data);
                                // getBoolean throws if the key is missing or not boolean; the
                                // catch below only prints that.
                                Boolean success = jsonObject.getBoolean("success");
                                if (success == true) {
                                    Gson gson=new Gson();
                                    order_status1_bean = gson.fromJson(data, Order_status1_bean.class);
                                    // Rows are appended, not replaced; a null rows value throws
                                    // here and is caught below.
                                    list.addAll(order_status1_bean.getRows());
                                    order_status_adapter.notifyDataSetChanged();
                                } else {
                                    // When success is false, the server's msg text is shown as an
                                    // error toast.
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
     * Stores title in the arguments bundle under the key title.
     */
    public static Order_status2 newInstance(String title) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        Order_status2 fragment = new Order_status2();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {

        } else if (requestCode == 1022) {
            Log.e("1022","1022");//刷新
            // Reloads from page 1 only when the detail screen returned an Intent; a result without
            // data leaves the list as it is.
            if (data != null) {
                order_status1_bean=new Order_status1_bean();
                        list.clear();
                        order_status_adapter.notifyDataSetChanged();
                        page=1;
                        initdata();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls orderList and pulltorefreshlayout while the kept view survives for the next
        // onCreateView.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mItemViewListClickReceiver);
    }
}
