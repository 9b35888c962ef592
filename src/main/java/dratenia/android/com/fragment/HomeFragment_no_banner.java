/*
 * Builds a home screen of two tabs over a ViewPager: page 0 is HuoYuan_fragment_info and page 1 is
 * Car_info_fragment. A MagicIndicator shows the titles with a colour-fading text and a line under
 * the current tab. The inflated view is kept in a field, so one fragment instance reuses the same
 * view tree each time its view is created. initView runs only on the first inflation, so the
 * adapter and the navigator are built once per instance.
 */
package dratenia.android.com.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import dratenia.android.com.R;

/**
 * Home page of AppIndex: tabs "货源" (supply list, HuoYuan_fragment_info) and "车源" (trucks,
 * Car_info_fragment) over a pager. The supply list's adapter needs AppIndex as the activity.
 */
public class HomeFragment_no_banner extends Fragment {
    /**
     * Both adapters take their count from this array, so pages and titles stay matched by index.
     */
    private static final String[] TITLES = {"货源", "车源"};
    Unbinder unbinder;
    View view;
    @BindView(R.id.home_indicator1)
    MagicIndicator homeIndicator1;
    @BindView(R.id.home_ViewPager)
    ViewPager homeViewPager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view != null) {
            // The kept view may still be attached to its previous container. It has to be removed
            // before the framework can add it again.
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
            // Rebinding is required because onDestroyView unbinds the fields, even though the view
            // is the same one.
            unbinder = ButterKnife.bind(this, view);
        } else {
            // Inflating with a null parent ignores the root's layout_ attributes. The container
            // then applies its own layout parameters.
            view = LayoutInflater.from(getActivity()).inflate(R.layout.home_fragment_no_banner, null);
            unbinder = ButterKnife.bind(this, view);
            initView();
        }
        return view;
    }

    public void initView() {
        // Child fragment manager nests the pages under this fragment, so they live and die with
        // it.
        homeViewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // FragmentPagerAdapter calls getItem only when no fragment exists yet for a
                // position. Each page is created at most once per adapter.
                return position == 0 ? HuoYuan_fragment_info.newInstance("", "") : Car_info_fragment.newInstance("", "");
            }

            @Override
            public int getCount() {
                return TITLES.length;
            }
        });
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        // Adjust mode splits the bar's width equally between the two titles.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return TITLES.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView title = new ColorTransitionPagerTitleView(context);
                title.setText(TITLES[index]);
                title.setNormalColor(Color.parseColor("#000000"));
                title.setSelectedColor(Color.parseColor("#ffc101"));
                title.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A title tap switches pages. The bind below keeps the indicator following
                        // swipes in the other direction.
                        homeViewPager.setCurrentItem(index);
                    }
                });
                return title;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setColors(Color.parseColor("#ffc101"));
                return indicator;
            }
        });
        homeIndicator1.setNavigator(commonNavigator);
        ViewPagerHelper.bind(homeIndicator1, homeViewPager);
    }

    public static HomeFragment_no_banner newInstance(int site_length) {
        Bundle args = new Bundle();
        // The value is stored under the "site_length" key.
        args.putInt("site_length", site_length);
        HomeFragment_no_banner fragment = new HomeFragment_no_banner();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views. The view object stays in the field for reuse in the next
        // onCreateView.
        unbinder.unbind();
    }
}
