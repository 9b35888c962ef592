/*
 * Shows a paged list of supply records with pull-down refresh and pull-up loading. initView sets
 * up the adapter, item clicks and refresh callbacks. getOrderZc then fetches the page held in page
 * and appends its rows to list, which the adapter displays. Refresh resets page to 1 and empties
 * list before fetching, while load-more increments page and fetches again, so pages build up in
 * order. Tapping a row opens HuoYuan_info with that row's id.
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
import dratenia.android.com.activity.HuoYuan_info;
import dratenia.android.com.adapter.More_info_adapter;
import dratenia.android.com.adapter.Supply_adapter;
import dratenia.android.com.bean.SupplyBean;
import dratenia.android.com.toasty.MyToast;
import dratenia.android.com.url.ApiService;
import dratenia.android.com.util.SimpleHUD;

public class HuoYuan_fragment_info extends Fragment {
    Unbinder unbinder;
    View view;
    @BindView(R.id.list_huoyuan)
    ListView listHuoyuan;
    @BindView(R.id.pulltorefreshlayout_huoyuan)
    PullToRefreshLayout pulltorefreshlayoutHuoyuan;
    /**
     * Shared with Supply_adapter. Rows are only ever appended, except on refresh, which clears the
     * list.
     */
    List<SupplyBean.rowsBean> list = new ArrayList<>();
    private Supply_adapter supply_adapter;
    /**
     * Page number sent with each request; it starts at 1.
     */
    int page = 1;
    private More_info_adapter more_info_adapter;
    private SupplyBean supplyBean;

    public HuoYuan_fragment_info() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        getArguments();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Reuses the cached root view: it is detached from its old parent, since a view can have
        // only one parent, and the fields that onDestroyView cleared are bound again. initView
        // runs only on the first inflation, so the first page is fetched once.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
            unbinder = ButterKnife.bind(this, view);
        } else {
            view = LayoutInflater.from(getActivity()).inflate(R.layout.huoyuan_fragment_info, null);
            unbinder = ButterKnife.bind(this, view);
            initView(view);
        }
        return view;
    }

    public void initView(View view) {
        supply_adapter = new Supply_adapter(list, getActivity());
        listHuoyuan.setAdapter(supply_adapter);
        listHuoyuan.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list has no header views, so position indexes list directly.
                startActivity(new Intent(getActivity(), HuoYuan_info.class).putExtra("id", list.get(position).getId()));
            }
        });
        //刷新
        pulltorefreshlayoutHuoyuan.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                // 下拉刷新操作
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // ButterKnife's unbind nulls this field if the view is destroyed during
                        // the two-second delay, and the callback then does nothing.
                        if (pulltorefreshlayoutHuoyuan == null) return;
                        // Resetting page and clearing list before the fetch makes the response
                        // become the new first page.
                        page = 1;
                        list.clear();
                        supply_adapter.notifyDataSetChanged();
                        getOrderZc();
                        // 刷新完成
                        pulltorefreshlayoutHuoyuan.finishRefresh();
                    }
                }, 2000);

            }

            @Override
            public void loadMore() {
                // 加载更多操作
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (pulltorefreshlayoutHuoyuan == null) return;
                        // page advances before the request and is not rolled back if it fails. For
                        // example, after two load-more pulls page is 3, and list holds the rows
                        // from pages 1 to 3.
                        page = page + 1;
                        getOrderZc();
                        // finishLoadMore is called right after sending, before the response
                        // arrives.
                        pulltorefreshlayoutHuoyuan.finishLoadMore();
                    }
                }, 2000);

            }
        });
        getOrderZc();
    }

    //按状态分页查询货源信息
    public void getOrderZc() {
        try {
            RxHttpUtils.
                    createApi(ApiService.class).Inter_getOrderByStatus(String.valueOf(page), "10", "10")
                    .compose(Transformer.switchSchedulers()).subscribe(new CommonObserver<String>() {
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
                        if (jsonObject.getBoolean("success")) {
                            Gson gson = new Gson();
                            supplyBean = gson.fromJson(data, SupplyBean.class);
                            // Rows are appended, never replaced, which is what lets load-more
                            // build up the list.
                            list.addAll(supplyBean.getRows());
                            supply_adapter.notifyDataSetChanged();
                        } else {
                            String msg = jsonObject.getString("msg");
                            MyToast.errorBig(msg);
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
     * Places id and businessid in the arguments Bundle under those keys.
     */
    public static HuoYuan_fragment_info newInstance(String id, String businessid) {
        Bundle args = new Bundle();
        args.putString("id", id);
        args.putString("businessid", businessid);
        HuoYuan_fragment_info fragment = new HuoYuan_fragment_info();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound fields; the root view stays cached in view for the next onCreateView.
        unbinder.unbind();
    }
}
