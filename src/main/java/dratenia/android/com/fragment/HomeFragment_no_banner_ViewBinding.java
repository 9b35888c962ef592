/*
 * Binds and releases two views of HomeFragment_no_banner. The constructor looks up the indicator
 * and the ViewPager by id in the given root and writes them into the target's fields; unbind nulls
 * them again.
 */
package dratenia.android.com.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.lucode.hackware.magicindicator.MagicIndicator;

import dratenia.android.com.R;

public class HomeFragment_no_banner_ViewBinding implements Unbinder {
    private HomeFragment_no_banner target;

    @UiThread
    public HomeFragment_no_banner_ViewBinding(HomeFragment_no_banner target, View source) {
        this.target = target;

        target.homeIndicator1 = Utils.findRequiredViewAsType(source, R.id.home_indicator1, "field 'homeIndicator1'", MagicIndicator.class);
        target.homeViewPager = Utils.findRequiredViewAsType(source, R.id.home_ViewPager, "field 'homeViewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeFragment_no_banner target = this.target;
        // A second unbind throws, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.homeIndicator1 = null;
        target.homeViewPager = null;
    }
}
