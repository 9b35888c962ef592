/*
 * Shows the current customer's orders as a paged, pull-to-refresh list and opens an order's detail
 * screen on tap. The root view is inflated and initialised once and reused on later onCreateView
 * calls, with only the field binding redone. initView hands the shared list to the adapter and
 * wires refresh to clear the list and reload page 1, and load-more to fetch the next page. It then
 * loads page 1. initdata requests the current page and, on success, appends its rows and notifies
 * the adapter. A 1022 result carrying data triggers the same reset as a refresh.
 */
package dratenia.android.com.fragment;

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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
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
import dratenia.android.com.bean.Order_status1_bean;
import dratenia.android.com.toasty.MyToast;
import dratenia.android.com.url.ApiService;
import dratenia.android.com.util.PreferenceUtils;
import dratenia.android.com.util.SimpleHUD;

//装货订单
public class Take_goods_fragment extends Fragment {


    Unbinder unbinder;
    int site_length;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    /**
     * Root view kept after the view is destroyed, so the loaded rows and listeners survive when
     * the fragment's view is created again.
     */
    View view_take;
    @BindView(R.id.go_release)
    TextView goRelease;
    @BindView(R.id.order_list)
    ListView orderList;
    @BindView(R.id.pulltorefreshlayout)
    PullToRefreshLayout pulltorefreshlayout;
    private Take_goods_adapter order_status_adapter;
    private Order_status1_bean order_status1_bean;
    /**
     * One-based page number sent with each request: refresh and a 1022 result set it back to 1,
     * and load-more increments it.
     */
    int page = 1;

    public Take_goods_fragment() {
        // Required empty public constructor
    }

    /**
     * Same instance the adapter reads, so clearing or appending here changes the rows shown once
     * notifyDataSetChanged is called.
     */
    List<Order_status1_bean.rowsBean> list = new ArrayList<Order_status1_bean.rowsBean>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        Bundle arguments = getArguments();
        if (arguments != null) {
            site_length = arguments.getInt("site_length");
            Log.e("site_length:", site_length + "");
        }
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // A kept view may still be attached to the previous container, and a View can have only
        // one parent, so it is detached before being returned. The fields are rebound because
        // onDestroyView unbound them. initView is not rerun, so no second load starts.
        if (view_take != null) {
            ViewGroup parent = (ViewGroup) view_take.getParent();
            if (parent != null) {

                parent.removeView(view_take);
            }
            unbinder = ButterKnife.bind(this, view_take);

        } else {
            view_take = LayoutInflater.from(getActivity()).inflate(R.layout.take_goods_fragment, null);
            unbinder = ButterKnife.bind(this, view_take);
            initView(view_take);
        }

        return view_take;
    }

    public void initView(View view) {
        order_status_adapter = new Take_goods_adapter(list, getActivity());
        orderList.setAdapter(order_status_adapter);
        pulltorefreshlayout.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        // This runs two seconds after the pull, and unbind sets this field to
                        // null, so a destroyed view ends the callback here.
                        if (pulltorefreshlayout == null) return;
                        order_status1_bean = new Order_status1_bean();
                        // Clearing before the request keeps old rows from staying on screen, and
                        // page must be 1 before initdata so that the first page is fetched.
                        list.clear();
                        order_status_adapter.notifyDataSetChanged();
                        page = 1;
                        initdata();
                        // initdata only starts an asynchronous request, so the indicator closes
                        // here while the rows arrive later in onSuccess.
                        pulltorefreshlayout.finishRefresh();
                    }
                }, 2000);
            }

            @Override
            public void loadMore() {
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        if (pulltorefreshlayout == null) return;
                        // Incremented before the request: after the first load, page goes from 1
                        // to 2, and page 2's rows are appended after page 1's.
                        page++;
                        initdata();
                        pulltorefreshlayout.finishLoadMore();
                    }
                }, 2000);
            }
        });
        orderList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startActivity(new Intent(getActivity(), Order_info_Activity.class).
                        putExtra("id", list.get(position).getId()));
            }
        });
        initdata();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1022:
                Log.e("1022", "1022");
                if (data != null) {

                    order_status1_bean = new Order_status1_bean();
                    list.clear();
                    order_status_adapter.notifyDataSetChanged();
                    page = 1;
                    initdata();
                }

                break;


            default:
                break;
        }
    }

    /**
     * Stores site_length in the arguments bundle, which is kept when the framework recreates the
     * fragment through the empty constructor.
     */
    public static Take_goods_fragment newInstance(int site_length) {
        Bundle args = new Bundle();
        args.putInt("site_length", site_length);
        Take_goods_fragment fragment = new Take_goods_fragment();
        fragment.setArguments(args);
        return fragment;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields while view_take stays referenced; the null checks in the
        // delayed refresh callbacks rely on this.
        unbinder.unbind();
    }



    @OnClick({R.id.go_release, R.id.title_txt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.go_release:

                startActivityForResult(new Intent(getActivity(), Act_TiHuo_Release.class), 1022);
                break;

        }
    }

    public void initdata() {
        // Customer id saved in preferences under the key id. It and page are the only varying
        // request values; the rest are fixed literals.
        String dbz_customerid = PreferenceUtils.getPrefString(getActivity(), "id", "");
        try {
            RxHttpUtils
                    .createApi(ApiService.class)
                    .Inter_getOrderByCustomer2("2", "d", dbz_customerid, "10", page + "", "10")
                    .compose(Transformer.switchSchedulers())
                    .subscribe(new CommonObserver<String>() {
                        @Override
                        protected void onError(String errorMsg) {
                            SimpleHUD.dismiss();
                            Log.e("data:", errorMsg + "");

                        }

                        @Override
                        protected void onSuccess(String data) {
                            Log.e("data:", data + "");
                            SimpleHUD.dismiss();

                            try {
                                JSONObject jsonObject = new JSONObject(data);

                                // A missing success or msg key throws JSONException, which the
                                // catch below prints, leaving the list unchanged.
                                if (jsonObject.getBoolean("success")) {
                                    Gson gson = new Gson();
                                    order_status1_bean = gson.fromJson(data, Order_status1_bean.class);
                                    // Rows are appended, so pages accumulate until a refresh
                                    // clears the list; a null rows value throws and is caught
                                    // below.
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
}
