/*
 * Hosts a two-page screen for one order whose id and businessid arrive as intent extras. The first
 * page is Order_info_no_driver and the second is Upload_Fragment, both created with those two
 * values. A MagicIndicator tab strip shows the titles from list and follows swipes on the
 * ViewPager, and tapping a title jumps to its page. The back control and the title text both leave
 * by finishing, and they first launch AppIndex when no running task has it as its base activity.
 */
package dratenia.android.com.activity.min_order.order_info;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;

import dratenia.android.com.R;
import dratenia.android.com.activity.AppIndex;

public class Order_status_no_driver extends FragmentActivity {

    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.task_indicator1)
    MagicIndicator taskIndicator1;
    @BindView(R.id.task_ViewPager)
    ViewPager taskViewPager;
    @BindView(R.id.txt_name)
    TextView txtName;

    /**
     * Tab titles. initView fills this list, and both the indicator adapter and MainAdapter read
     * it, so it must hold its entries before initIndicator runs.
     */
    private List<String> list = new ArrayList<>();
    private CommonNavigator commonNavigator;
    private MainAdapter mainAdapter;

    /**
     * Set from the intent extras in initView; null if an extra is absent, and passed unchanged to
     * both fragments.
     */
    String id;
    String businessid;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        ImmersionBar.with(this).init();
        setContentView(R.layout.order_status_no_driver);
        // Binding needs the layout set on the line above, since it looks up back, taskIndicator1,
        // taskViewPager and txtName and wires onViewClicked.
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        initView();
    }

    public void initView() {
        // The extras are read before initIndicator because MainAdapter's constructor hands id and
        // businessid to the fragment factories as soon as it is built.
        id = getIntent().getStringExtra("id");
        businessid = getIntent().getStringExtra("businessid");
        list.add("订单详情");
        list.add("业务处理");
        initIndicator();
        back = (LinearLayout) findViewById(R.id.back);
        // This listener replaces the one ButterKnife attached to the same view, so a tap on back
        // runs this code and the back case in onViewClicked does nothing.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isExsitMianActivity(AppIndex.class)) {
                    finish();
                } else {
                    Intent homeIntent = new Intent(Order_status_no_driver.this, AppIndex.class);
                    startActivity(homeIntent);
                    finish();
                }
            }
        });
    }

    public void initIndicator() {
        //切换页面
        initMagicIndicator();
        // The adapter and the indicator are both sized from list: with two titles the adapter
        // builds two fragments, and setCurrentItem(0) opens the details page.
        mainAdapter = new MainAdapter(getSupportFragmentManager());
        taskViewPager.setAdapter(mainAdapter);
        taskViewPager.addOnPageChangeListener(mainAdapter);
        taskViewPager.setCurrentItem(0);
    }

    public void initMagicIndicator() {
        commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the titles evenly across the indicator width instead of letting the
        // strip scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return list == null ? 0 : list.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // The color-changing title is wrapped in a badge container, and its click listener
                // switches the pager to the page at index.
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setText(list.get(index));
                // dip2px converts 5 dp to pixels for the current density, e.g. 10 px at density
                // 2.0.
                int padding = UIUtil.dip2px(context, 5);
                simplePagerTitleView.setPadding(padding, 0, padding, 0);
                simplePagerTitleView.setNormalColor(Color.parseColor("#000000"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#ffc101"));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        taskViewPager.setCurrentItem(index);
                    }
                });
                badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView);
                return badgePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // The line under the selected title is as wide as the title text and uses the same
                // color as the selected title.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setColors(Color.parseColor("#ffc101"));
                return indicator;
            }
        });
        taskIndicator1.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerPadding(UIUtil.dip2px(this, 15));
        // Forwards the pager's scroll and selection events to the indicator so the highlight
        // follows swipes.
        ViewPagerHelper.bind(taskIndicator1, taskViewPager);
    }

    @OnClick({R.id.txt_name, R.id.back})
    public void onViewClicked(View view) {
        // Only txt_name has an effect here; the back view's listener was replaced in initView.
        switch (view.getId()) {
            case R.id.txt_name:
                if (isExsitMianActivity(AppIndex.class)) {
                    finish();
                } else {
                    Intent homeIntent = new Intent(this, AppIndex.class);
                    startActivity(homeIntent);
                    finish();
                }
                break;
            case R.id.back:
                break;
        }
    }

    private class MainAdapter extends FragmentPagerAdapter implements ViewPager.OnPageChangeListener {

        private List<Fragment> fragments = new ArrayList<>();

        /**
         * Builds one fragment per title, but only for positions 0 and 1. A third title would get
         * no page, leaving the pager with fewer pages than the strip has tabs.
         */
        public MainAdapter(FragmentManager fm) {
            super(fm);
            for (int i = 0; i < list.size(); i++) {
                if (i == 0) {
                    fragments.add(Order_info_no_driver.newInstance(id, businessid));
                } else if (i == 1) {
                    fragments.add(Upload_Fragment.newInstance(id, businessid));
                }
            }
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    /**
     * Returns true only if cls resolves to an activity and is the base activity of one of the at
     * most 10 tasks getRunningTasks returns. For example, if this screen was opened from AppIndex,
     * that task's base is AppIndex and the caller simply finishes. If the screen was opened on its
     * own, the caller starts AppIndex first.
     */
    private boolean isExsitMianActivity(Class<?> cls) {
        boolean isExsit = false;
        Intent intent = new Intent(this, cls);
        ComponentName cmpName = intent.resolveActivity(getPackageManager());
        if (cmpName != null) { // 说明系统中存在这个activity
            ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> taskInfoList = am
                    .getRunningTasks(10); // 获取最多10个运行中的任务
            for (ActivityManager.RunningTaskInfo taskInfo : taskInfoList) {
                if (taskInfo.baseActivity.equals(cmpName)) { // 说明它已经启动了
                    isExsit = true;
                    break;
                }
            }
        }
        return isExsit;
    }

}
