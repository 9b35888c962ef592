/*
 * Shows pages of order rows fetched from the server in a ListView wrapped by a pull-to-refresh
 * layout. The root view is cached in a field and reused across onCreateView calls. ButterKnife
 * rebinds its fields each time, and onDestroyView unbinds them. initView sets up the adapter over
 * the shared list, the refresh and load-more callbacks, and the first request; getOrderDriver
 * appends each successful page to that list. refresh resets page to 1 and empties the list, while
 * loadMore advances page.
 */
package dratenia.android.com.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import dratenia.android.com.adapter.Homelist_adapter;
import dratenia.android.com.bean.GetOrderDrive_bean;
import dratenia.android.com.toasty.MyToast;
import dratenia.android.com.url.ApiService;
import dratenia.android.com.util.SimpleHUD;

public class Car_info_fragment extends Fragment {

    /**
     * Kept after onDestroyView so that a later onCreateView reuses it, along with the list, page
     * and adapter state.
     */
    View view;

    @BindView(R.id.list_car)
    ListView listCar;
    @BindView(R.id.pulltorefreshlayout_car)
    PullToRefreshLayout pulltorefreshlayoutCar;
    Unbinder unbinder;
    private Homelist_adapter homelist_adapter;
    /**
     * Shared with the adapter by reference: changing it and then calling notifyDataSetChanged
     * updates the rows shown.
     */
    private List<GetOrderDrive_bean.rowsBean> list = new ArrayList<>();
    /**
     * Starts at 1, is reset by refresh and raised by loadMore; for example, two load-mores after
     * the first load send page 3.
     */
    int page = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getArguments();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // A View can have only one parent, so the cached view is detached from its old container
        // before being returned again.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
            // Rebinding restores the fields that onDestroyView nulled; initView is not rerun, so
            // the adapter and listener from the first inflation stay in place.
            unbinder = ButterKnife.bind(Car_info_fragment.this, view);
        } else {
            view = LayoutInflater.from(getActivity()).inflate(R.layout.car_info_fragment, null);
            unbinder = ButterKnife.bind(Car_info_fragment.this, view);
            initView(view);
        }
        return view;
    }

    public void initView(View view) {
        homelist_adapter = new Homelist_adapter(getActivity(), list);
        listCar.setAdapter(homelist_adapter);
        pulltorefreshlayoutCar.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // onDestroyView's unbind nulls this field, so a run that fires after the
                        // view is gone stops here instead of touching released views.
                        if (pulltorefreshlayoutCar == null) return;
                        page = 1;
                        // Emptying the list first means the reloaded page 1 is not appended after
                        // stale rows.
                        list.clear();
                        homelist_adapter.notifyDataSetChanged();
                        getOrderDriver();
                        // Called as soon as the request is issued, not when it returns, so the
                        // indicator stops before the rows arrive.
                        pulltorefreshlayoutCar.finishRefresh();
                    }
                }, 2000);
            }

            @Override
            public void loadMore() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (pulltorefreshlayoutCar == null) return;
                        page++;
                        getOrderDriver();
                        pulltorefreshlayoutCar.finishLoadMore();
                    }
                }, 2000);
            }
        });
        getOrderDriver();
    }

    private GetOrderDrive_bean getOrderDrive_bean;
    public void getOrderDriver() {
        try {
            RxHttpUtils
                    .createApi(ApiService.class)
                    .Inter_getOrderDriver(String.valueOf(page),"10")
                    .compose(Transformer.<String>switchSchedulers())
                    .subscribe(new CommonObserver<String>() {
                        @Override
                        protected void onError(String errorMsg) {
                            // The failure is only logged: the list keeps its rows and page keeps
                            // its current value.
                            SimpleHUD.dismiss();
                            Log.e("data:", "" + errorMsg);
                        }

                        @Override
                        protected void onSuccess(String data) {
                            Log.e("data:", "" + data);
                            SimpleHUD.dismiss();
                            try {
                                JSONObject jsonObject = new JSONObject(data);
                                // A false "success" shows the server's "msg" as a toast and adds
                                // nothing; a missing key or malformed JSON throws and is caught
                                // below, leaving the list unchanged.
                                if (jsonObject.getBoolean("success")) {
                                    Gson gson = new Gson();
                                    getOrderDrive_bean = gson.fromJson(data, GetOrderDrive_bean.class);
                                    // Rows are appended; a null rows value makes addAll throw,
                                    // which the catch absorbs.
                                    list.addAll(getOrderDrive_bean.getRows());
                                    homelist_adapter.notifyDataSetChanged();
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
     * Puts id and businessid under those keys into a Bundle that is set as the fragment's
     * arguments.
     */
    public static Car_info_fragment newInstance(String id, String businessid) {
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putString("businessid", businessid);
        Car_info_fragment fragment = new Car_info_fragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
