/*
 * Builds an order screen with four tabs: a MagicIndicator title bar on top and a ViewPager of
 * child fragments below, kept in step by ViewPagerHelper. The inflated view is cached in a field,
 * so onCreateView fills the title list and builds the navigator and pager adapter only on the
 * first call; later calls detach and rebind the same view. The title list is shared state: the
 * navigator adapter reads it for its count and labels, and MainAdapter reads its size to decide
 * how many pages to create, so it must be filled before initIndicator runs.
 */
package dratenia.android.com.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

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
import dratenia.android.com.activity.min_order.Order_status1;
import dratenia.android.com.activity.min_order.Order_status2;
import dratenia.android.com.activity.min_order.Order_status3;
import dratenia.android.com.activity.min_order.Order_status4;
import dratenia.android.com.activity.min_order.Order_status_DYS;

public class Min_order_fragment extends Fragment {


    /**
     * Set by each bind in onCreateView and released in onDestroyView, so there is one Unbinder per
     * bind.
     */
    Unbinder unbinder;
    /**
     * Kept after the view is destroyed, so returning to this fragment reuses the same hierarchy
     * and its page state instead of inflating again.
     */
    View view;
    @BindView(R.id.task_indicator1)
    MagicIndicator taskIndicator1;
    @BindView(R.id.task_ViewPager)
    ViewPager taskViewPager;
    /**
     * Tab titles; their count sets both the number of titles and the number of pages MainAdapter
     * creates.
     */
    private List<String> list = new ArrayList<>();
    private CommonNavigator commonNavigator;
    private MainAdapter mainAdapter;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // A reused view may still be attached to the container from an earlier pass. A View can
        // have only one parent, so it is removed here; adding it again without this throws
        // IllegalStateException.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
            // Bound again because onDestroyView unbound the previous binding, which set the
            // indicator and pager fields to null.
            unbinder = ButterKnife.bind(this, view);
        } else {
            view = LayoutInflater.from(getActivity()).inflate(R.layout.order_fragment, null);
            // Binding has to happen before initView, because initView goes on to use
            // taskIndicator1 and taskViewPager.
            unbinder = ButterKnife.bind(this, view);
            // Runs only on the first inflation; a second call would append the four titles again
            // and produce eight tabs.
            initView(view);
        }
        return view;
    }

    public void initView(View view) {
        list.add("待装货");
        list.add("待卸货");
        list.add("待验收");
        list.add("已完成");
        // Called after the titles are added, because MainAdapter sizes its page list from them
        // when it is constructed.
        initIndicator();

    }

    public void initIndicator() {
        initMagicIndicator();
        // The child fragment manager makes the page fragments belong to this fragment rather than
        // to the activity.
        mainAdapter = new MainAdapter(getChildFragmentManager());
        taskViewPager.setAdapter(mainAdapter);
        taskViewPager.addOnPageChangeListener(mainAdapter);
    }


    public void initMagicIndicator() {
        commonNavigator = new CommonNavigator(getActivity());
        // Adjust mode spreads the titles evenly across the full width instead of letting them
        // scroll.
        commonNavigator.setAdjustMode(true);

        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return list == null ? 0 : list.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Each title is wrapped in a BadgePagerTitleView, which can show a badge beside
                // the text; no badge is set here.
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);

                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setText(list.get(index));
                int padding = UIUtil.dip2px(context, 5);
                simplePagerTitleView.setPadding(padding, 0, padding, 0);
                simplePagerTitleView.setNormalColor(Color.parseColor("#000000"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#ffc101"));
                // Tapping a title moves the pager to that index, and the indicator follows through
                // the ViewPagerHelper binding.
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
                // MODE_WRAP_CONTENT makes the underline as wide as the title text rather than the
                // whole tab.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setColors(Color.parseColor("#ffc101"));
                return indicator;
            }
        });

        // The navigator is attached before getTitleContainer is called, because the container is
        // created when the navigator is attached to the indicator.
        taskIndicator1.setNavigator(commonNavigator);

        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // The divider padding is 15dp, converted to pixels, and insets each divider at both of its
        // ends.
        titleContainer.setDividerPadding(UIUtil.dip2px(getActivity(), 15));
        // Passes the pager's scroll and selection events to the indicator, so the underline and
        // the title colours follow swipes.
        ViewPagerHelper.bind(taskIndicator1, taskViewPager);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Factory that stores the argument in the fragment's arguments under the key plate_name.
     */
    public static Min_order_fragment newInstance(String plate_name) {
        Bundle bundle = new Bundle();
        bundle.putString("plate_name", plate_name);
        Min_order_fragment fragment = new Min_order_fragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Creates every page fragment in its constructor and returns them by position. Because it
     * reads the outer title list, it must be constructed after the titles are added.
     */
    private class MainAdapter extends FragmentPagerAdapter implements ViewPager.OnPageChangeListener {
        private List<Fragment> fragments = new ArrayList<>();

        public MainAdapter(FragmentManager fm) {
            super(fm);

            // Position 1 gets Order_status3 with "0", position 2 gets Order_status_DYS with "1",
            // position 3 gets Order_status4 with "1", and any other position, such as 0, gets
            // Order_status1 with an empty string.
            for (int i = 0; i < list.size(); i++) {
                if (i == 100) {
                    fragments.add(Order_status2.newInstance("-1"));
                } else if (i == 1) {
                    fragments.add(Order_status3.newInstance("0"));
                } else if (i == 2) {
                    fragments.add(Order_status_DYS.newInstance("1"));
                } else if (i == 3) {
                    fragments.add(Order_status4.newInstance("1"));
                } else {
                    fragments.add(Order_status1.newInstance(""));
                }
            }
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls getItem only when the fragment manager holds no fragment
            // for that position, so a stored instance is handed over the first time it is needed.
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


}
