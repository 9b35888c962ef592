/*
 * Shows the driver home screen as one ListView: a header with an image banner and a link to more
 * vehicles, a body of order rows from one request, and a footer filled by hand with rows from a
 * second request. onCreateView inflates the layout once and reuses it. initView then wires the
 * header, footer, adapter and pull-to-refresh before initData fires three separate requests. Each
 * response handler checks the JSON success flag and writes into shared state: list and the adapter
 * for the body, footer_info for the footer, and banner_bean followed by initBanner for the banner.
 * A pull-down empties the body and repeats all three requests.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.allen.library.observer.CommonObserver;
import com.google.gson.Gson;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import dratenia.android.com.App;
import dratenia.android.com.R;
import dratenia.android.com.activity.Act_more_car;
import dratenia.android.com.activity.Act_more_info;
import dratenia.android.com.adapter.Homelist_adapter;
import dratenia.android.com.bean.Banner_bean;
import dratenia.android.com.bean.GetOrderDrive_bean;
import dratenia.android.com.bean.GetOrderZc_bean;
import dratenia.android.com.loader.GlideImageLoader;
import dratenia.android.com.toasty.MyToast;
import dratenia.android.com.url.ApiService;
import dratenia.android.com.url.Url;
import dratenia.android.com.util.SimpleHUD;

//司机首页
public class HomeFragment extends Fragment {
    /**
     * Set by each ButterKnife bind in onCreateView and released in onDestroyView, so onDestroyView
     * relies on onCreateView having run first.
     */
    Unbinder unbinder;
    /**
     * Root view kept after onDestroyView, so later onCreateView calls reuse it instead of
     * inflating again.
     */
    View view;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.home_list)
    ListView homeList;
    private View header;
    private Banner banner;
    /**
     * Copied from the arguments Bundle in onCreateView. It stays 0 when the fragment was built
     * without arguments, because getInt returns 0 for a missing key.
     */
    int site_length;
    private TextView more_car;
    private TextView more_info;
    private LinearLayout footer_info;
    private View footer;
private Banner_bean banner_bean;
    private GetOrderDrive_bean getOrderDrive_bean;
    private GetOrderZc_bean getOrderZc_bean;
    /**
     * The same instance is handed to Homelist_adapter, so the body rows change by adding to or
     * clearing this list and then calling notifyDataSetChanged.
     */
    private List<GetOrderDrive_bean.rowsBean> list = new ArrayList<>();
    private Homelist_adapter homelist_adapter;
    @BindView(R.id.home_pulltorefreshlayout)
    PullToRefreshLayout homePulltorefreshlayout;

    public HomeFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            site_length = bundle.getInt("site_length");
            Log.e("site_length:", "" + site_length);
        }

        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // A view that already has a parent cannot be added again, so the cached view is first
        // detached from its old container. ButterKnife is bound again because onDestroyView
        // unbound the fields. initView is not rerun, so the header, footer, listeners and first
        // requests are set up only once.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
            unbinder = ButterKnife.bind(this, view);
        } else {
            // Inflated with a null parent; the fragment's container attaches the returned view
            // itself.
            view = LayoutInflater.from(getActivity()).inflate(R.layout.home_fragment, null);
            unbinder = ButterKnife.bind(this, view);
            initView(view);
        }

        return view;
    }

    public void initView(View view) {
        // Pull-up loading is switched off, so only the refresh callback does real work.
        homePulltorefreshlayout.setCanLoadMore(false);
        // The header and footer are inflated only when missing. The addHeaderView and
        // addFooterView calls below run on each initView, and only the first onCreateView makes
        // one.
        if (header == null) {
            header = View.inflate(getActivity(), R.layout.header, null);
            banner = (Banner) header.findViewById(R.id.banner);
            more_car = (TextView) header.findViewById(R.id.more_car);
            // The banner height is App.H divided by four with integer division, so 1922 gives 480.
            banner.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, App.H / 4));
        }
        if (footer == null) {
            footer = View.inflate(getActivity(), R.layout.footer, null);
            footer_info = (LinearLayout) footer.findViewById(R.id.footer_info);
            more_info = (TextView) footer.findViewById(R.id.more_info);
        }
        // Both extra views go in before setAdapter, which older Android releases require for
        // headers.
        homeList.addHeaderView(header);
        homeList.addFooterView(footer);
        homelist_adapter = new Homelist_adapter(getActivity(), list);
        homeList.setAdapter(homelist_adapter);
        //刷新
        homePulltorefreshlayout.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                // 下拉刷新操作
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // This runs two seconds after the pull. If the view was destroyed in the
                        // meantime, ButterKnife's unbind has nulled this field and the refresh is
                        // dropped.
                        if (homePulltorefreshlayout == null) return;
                        // The body is emptied at once, and getOrderDriver refills it when its
                        // response arrives.
                        list.clear();
                        homelist_adapter.notifyDataSetChanged();
                        // finishRefresh follows straight after, so the spinner stops before any of
                        // the three requests answers.
                        initData();
                        // 刷新完成
                        homePulltorefreshlayout.finishRefresh();
                    }
                }, 2000);

            }

            @Override
            public void loadMore() {
                // 加载更多操作
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Only closes the loading indicator; nothing is fetched on load-more.
                        homePulltorefreshlayout.finishLoadMore();
                    }
                }, 2000);

            }
        });
        //查看更多车源
        more_car.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                startActivity(new Intent(getActivity(), Act_more_car.class));
            }
        });
//查看更多信息
        more_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), Act_more_info.class));
            }
        });
        // The first load runs only after the list, the adapter and the footer container exist,
        // because every response handler writes into them.
        initData();
    }

    /**
     * The three requests are sent back to back and may answer in any order. Each one updates only
     * its own part of the screen.
     */
    public void initData() {
        getOrderDriver();
        getOrderZc();
        getBanner();
    }

    /**
     * Stores site_length in the arguments Bundle, which survives fragment re-creation, so
     * onCreateView can read it back.
     */
    public static HomeFragment newInstance(int site_length) {
        Bundle args = new Bundle();
        args.putInt("site_length", site_length);
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the ButterKnife fields, which the delayed refresh checks for null. The cached
        // root view itself is kept.
        unbinder.unbind();
    }

    /**
     * Called only from getBanner's success path, after banner_bean is assigned. It builds one URL
     * per row by prefixing Url.IMG to the row's pic value. With zero rows it uses a single fixed
     * text entry, so the banner never gets an empty list.
     */
    private void initBanner() {
        List<String> urlList = new ArrayList<>();
        for (int i = 0; i < banner_bean.getRows().size(); i++) {
            urlList.add(Url.IMG + banner_bean.getRows().get(i).getPic());
        }
        if (urlList.size() == 0) {
            urlList.add("该数据暂无轮播图，请求网络失败，放入默认图");
        }
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader());
        //设置图片集合
        banner.setImages(urlList);
        //设置banner样式
        banner.setBannerStyle(1);

        // With auto-play on, the slides advance every 3000 ms.
        banner.isAutoPlay(true);
        banner.setDelayTime(3000);
        //设置指示器位置
        banner.setIndicatorGravity(6);
        //banner设置方法全部调用完毕时最后调用
        banner.start();

        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {

            }
        });
    }

    //查询司机端的信息
    public void getOrderDriver() {
        try {
            // Sends fixed arguments. The outer try covers only building and subscribing the call;
            // request failures arrive in onError instead.
            RxHttpUtils.createApi(ApiService.class).Inter_getOrderDriver("1", "3")
                    .compose(Transformer.switchSchedulers()).subscribe(new CommonObserver<String>() {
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
                        // getBoolean throws when success is missing or not a boolean. That lands
                        // in the catch below and leaves the list unchanged.
                        if (jsonObject.getBoolean("success")) {
                            Gson gson = new Gson();
                            getOrderDrive_bean = new GetOrderDrive_bean();
                            // Clearing before addAll makes each response replace the body rather
                            // than append to it, so overlapping loads end with only the last
                            // response's rows.
                            if (list != null && list.size() > 0) {
                                list.clear();
                            }
                            // Gson maps the whole payload into the bean, including its rows array.
                            // The same text was already checked through JSONObject.
                            getOrderDrive_bean = gson.fromJson(data, GetOrderDrive_bean.class);
                            list.addAll(getOrderDrive_bean.getRows());
                            homelist_adapter.notifyDataSetChanged();
                        } else {
                            // When the server refuses, its msg text is shown as a large error
                            // toast.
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

    //加载底部信息列表
    public void getOrderZc() {
        try {
            // Sends fixed arguments; the response fills the footer instead of the ListView body.
            RxHttpUtils.createApi(ApiService.class).Inter_getOrderZc("1", "10")
                    .compose(Transformer.switchSchedulers()).subscribe(new CommonObserver<String>() {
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
                        if (jsonObject.getBoolean("success")) {
                            Gson gson = new Gson();
                            getOrderZc_bean = gson.fromJson(data, GetOrderZc_bean.class);
                            // Old rows are removed first, so a refresh rebuilds the footer instead
                            // of stacking a second copy.
                            footer_info.removeAllViews();
                            for (int i = 0; i < getOrderZc_bean.getRows().size(); i++) {
                                // One footer_item is inflated per row and filled with its title,
                                // remark and creation time. Adding it at index i keeps the
                                // server's order.
                                final View footerItem = View.inflate(getActivity(), R.layout.footer_item, null);
                                ImageView home_img = (ImageView) footerItem.findViewById(R.id.home_img);
                                TextView home_footer_title = (TextView) footerItem.findViewById(R.id.home_footer_title);
                                TextView home_footer_info = (TextView) footerItem.findViewById(R.id.home_footer_info);
                                TextView home_footer_time = (TextView) footerItem.findViewById(R.id.home_footer_time);
                                home_footer_title.setText(getOrderZc_bean.getRows().get(i).getTitle());
                                home_footer_info.setText(getOrderZc_bean.getRows().get(i).getRemark());
                                home_footer_time.setText(getOrderZc_bean.getRows().get(i).getCreatedatetime());
                                home_img.setTag(i);
                                home_img.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                    }
                                });
                                footer_info.addView(footerItem,i);
                            }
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

    //查询轮播图
    public void getBanner() {
        try {
            // Sends fixed arguments. The banner is rebuilt only on a successful response, so a
            // failure keeps whatever images were already showing.
            RxHttpUtils.createApi(ApiService.class).Inter_getBannerList("d", "d")
                    .compose(Transformer.switchSchedulers()).subscribe(new CommonObserver<String>() {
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
                        if (jsonObject.getBoolean("success")) {
                            Gson gson = new Gson();
                            banner_bean = gson.fromJson(data, Banner_bean.class);
                            initBanner();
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
}
