/*
 * Shows a first-run guide: a ViewPager of banner images fetched from the server, a row of
 * clickable dots under it, and a text button that opens the login screen. On create, the stored
 * "first_open" preference picks the path. If it equals "ok", the activity hands off to
 * SplashActivity and finishes. Otherwise initView, initData and getBanner run in that order.
 * getBanner fills the shared views list with one page per banner row, then calls addDotView and
 * initListener, which both depend on views, and addDotView also needs the dot params from
 * initData.
 */
package dratenia.android.com.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.allen.library.observer.CommonObserver;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import dratenia.android.com.R;
import dratenia.android.com.bean.Banner_bean;
import dratenia.android.com.toasty.MyToast;
import dratenia.android.com.url.ApiService;
import dratenia.android.com.url.Url;
import dratenia.android.com.util.PreferenceUtils;
import dratenia.android.com.util.SimpleHUD;

/**
 * 描述：用小圆点作为ViewPager的指示器
 *
 */

public class WelcomeGuideActivity extends Activity {

    private ViewPager viewPager;
    /**
     * Page views, one per banner row. The field stays null until getBanner succeeds, and the
     * adapter, the dots and the page listener all read it.
     */
    List<View> views;
    /**
     * Dot container. Child i is the dot for page i, because addDotView adds dots in page order and
     * onPageSelected looks them up by that index.
     */
    LinearLayout layout;
    /**
     * Layout params shared by every dot. initData builds them, so they must exist before
     * addDotView runs.
     */
    LinearLayout.LayoutParams params;
    ImageButton jinru;
    /**
     * Parsed banner response. onPageSelected compares the selected index with its row count to
     * find the last page.
     */
    private Banner_bean banner_bean;
    TextView textbtn;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // From Lollipop on, content is drawn under transparent status and navigation bars. KitKat
        // only gets a translucent status bar, and older versions keep the default window.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            // Translucent status bar
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                    | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            // These layout flags let the content extend behind both system bars while keeping the
            // insets stable.
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            // Needed for the status and navigation bar colours set below to take effect.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(Color.TRANSPARENT);
        } else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            Window window = this.getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.guide_layout_main);
        // Defaults to an empty string, so a missing preference counts as a first run. getBanner
        // writes "ok" only after it has built the pages.
        String first_open = PreferenceUtils.getPrefString(this, "first_open", "");

        // Returning users skip the guide. finish removes this activity, so back will not return to
        // it.
        if (first_open.equals("ok")) {
            Intent mainIntent = new Intent(this, SplashActivity.class);
            startActivity(mainIntent);
            finish();

        } else {
            // Order matters: initData must create the dot params before getBanner's success path
            // calls addDotView.
            initView();
            initData();
            getBanner();
        }

    }

    /**
     * Binds the pager, the dot container and the buttons. The text button starts the login screen
     * and finishes this activity.
     */
    public void initView() {

        viewPager = (ViewPager) findViewById(R.id.pager);
        layout = (LinearLayout) findViewById(R.id.bottom_id);
        jinru = (ImageButton) findViewById(R.id.img_btn);
        textbtn = (TextView) findViewById(R.id.textbtn);
        textbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //跳转登陆
                Intent intent = new Intent(WelcomeGuideActivity.this, Login.class);
                WelcomeGuideActivity.this.startActivity(intent);

                WelcomeGuideActivity.this.finish();
            }
        });
        Log.e("****initView********", "*********initView*********");
    }

    /**
     * Builds the dot margins in pixels from dp. For example, at density 2.0 each side gets
     * (int)(10 * 2.0) = 20 px.
     */
    public void initData() {
        float density = getResources().getDisplayMetrics().density;
        params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins((int) (10 * density), 0, (int) (10 * density), 0);

        Log.e("****initData********", "*********initData*********");
    }

    /**
     * Sets the adapter and the page listener. It runs only after views is filled, since the
     * adapter takes its page count from views.size().
     */
    public void initListener() {

        viewPager.setAdapter(new MyPagerAdapter());

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int index) {
                // Highlights the dot at the selected index with dot_white1 and resets every other
                // dot. This relies on child order matching page order.
                for (int i = 0; i < views.size(); i++) {
                    ImageView dotImageView = (ImageView) layout.getChildAt(i);
                    if (i == index) {
                        dotImageView.setImageResource(R.mipmap.dot_white1);
                    } else {
                        dotImageView.setImageResource(R.mipmap.dot_white);
                    }
                }
                // Shows the button only on the last page and hides it on every other page, so
                // swiping back from the end hides it again. With three rows, only index 2 shows
                // it.
                if (index == banner_bean.getRows().size() - 1) {

                    textbtn.setVisibility(View.VISIBLE);
                } else {
                    textbtn.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Adds one dot per page. Each dot stores its page index as its tag, so a click moves the pager
     * to that page. The first dot starts highlighted, matching the pager's initial page 0.
     */
    private void addDotView() {

        for (int i = 0; i < views.size(); i++) {
            ImageView dotImageView = new ImageView(getApplicationContext());
            dotImageView.setTag(i);
            dotImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    viewPager.setCurrentItem((Integer) view.getTag());
                }
            });
            if (i == 0) {
                dotImageView.setImageResource(R.mipmap.dot_white1);
            } else {
                dotImageView.setImageResource(R.mipmap.dot_white);
            }
            layout.addView(dotImageView, params);
        }
    }

    /**
     * Serves the prebuilt page views instead of inflating new ones. Each page's key object is the
     * view itself, which isViewFromObject checks by identity.
     */
    class MyPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(views.get(position));
            return views.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(views.get(position));
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    /**
     * If onError fires, "success" is false, or parsing throws, then no pages or dots are built and
     * only the enter button shows. "first_open" also stays unset, so the guide shows again on the
     * next launch.
     */
    public void getBanner() {
        Log.e("****getBanner********", "*********getBanner*********");
        try {
            RxHttpUtils.createApi(ApiService.class).Inter_getBannerList("y", "d")
                    .compose(Transformer.switchSchedulers())
                    .subscribe(new CommonObserver<String>() {
                        @Override
                        protected void onError(String errorMsg) {
                            SimpleHUD.dismiss();
                            Log.e("data:", "" + errorMsg);
                            MyToast.errorBig(errorMsg);
                            // Showing the button here lets the user go on to login even though no
                            // guide pages were built.
                            textbtn.setVisibility(View.VISIBLE);
                        }

                        @Override
                        protected void onSuccess(String data) {
                            Log.e("data:", "" + data);
                            SimpleHUD.dismiss();
                            try {
                                JSONObject jsonObject = new JSONObject(data);
                                // The flag is read from the raw JSON before any Gson parsing. When
                                // it is false, the server's "msg" is shown instead.
                                if (jsonObject.getBoolean("success")) {

                                    Gson gson = new Gson();
                                    banner_bean = gson.fromJson(data, Banner_bean.class);
                                    views = new ArrayList<View>();
                                    DisplayImageOptions options = new DisplayImageOptions.Builder()
                                            .cacheInMemory(true)
                                            .cacheOnDisk(true)
                                            .showImageForEmptyUri(R.mipmap.tran) //url为空
                                            .showImageOnFail(R.mipmap.tran) //下载失败
                                            .showImageOnLoading(R.mipmap.tran) //加载中
                                            .build();
                                    // Inflates one page per row and loads its image from Url.IMG
                                    // joined with the row's pic path. For example, three rows give
                                    // three pages, and later three dots.
                                    for (int i = 0; i < banner_bean.getRows().size(); i++) {
                                        View pageView = getLayoutInflater().inflate(R.layout.guid_view1, null);
                                        ImageView pageImage = (ImageView) pageView.findViewById(R.id.imageView);
                                        Log.e("IMG:", Url.IMG + banner_bean.getRows().get(i).getPic());
                                        ImageLoader.getInstance().displayImage(Url.IMG + banner_bean.getRows().get(i).getPic(), pageImage, options);
                                        views.add(pageView);
                                    }

                                    // The dots must exist before the listener is set, so
                                    // onPageSelected finds a child for every page index.
                                    addDotView();
                                    initListener();
                                    // The guide is marked as seen only once its pages exist.
                                    PreferenceUtils.setPrefString(WelcomeGuideActivity.this, "first_open", "ok");
                                    // onPageSelected does not fire for the page shown at start.
                                    // With a single row that page is also the last one, and with
                                    // none there is no page, so the button is shown here instead.
                                    if (banner_bean.getRows().size() <= 1) {
                                        textbtn.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    MyToast.errorBig(jsonObject.getString("msg"));
                                    textbtn.setVisibility(View.VISIBLE);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                textbtn.setVisibility(View.VISIBLE);
                            }
                        }
                    });
        } catch (Exception ex) {

        }

    }
}
