/*
 * Shows the app's main screen: a pager with five tabs, linked to an alpha tab indicator, that
 * opens on the tab given by the "index" extra. initView first attaches MainAdapter, which is both
 * a placeholder adapter and the page listener that keeps index current. It then hooks up the
 * indicator and swaps in MyFragmentPagerAdapter, which holds the real fragments from setfargment.
 * When the "authentication" extra is 0, the verification prompt opens on top. Pressing back twice
 * within two seconds sends the user to the launcher. call and show_msg both build the same
 * full-width confirm dialog with different texts and actions.
 */
package dratenia.android.com.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.gyf.immersionbar.ImmersionBar;
import com.yinglan.alphatabs.AlphaTabsIndicator;

import java.util.ArrayList;
import java.util.List;

import dratenia.android.com.R;
import dratenia.android.com.activity.authentication.Authentication;
import dratenia.android.com.fragment.Deliver_goods_Fragment;
import dratenia.android.com.fragment.HomeFragment_no_banner;
import dratenia.android.com.fragment.Min_order_fragment;
import dratenia.android.com.fragment.Mine_Fragment;
import dratenia.android.com.fragment.Take_goods_fragment;
import dratenia.android.com.fragment.TextFragment;
import dratenia.android.com.view.CustomViewPager;
import dratenia.android.com.view.Dialog_cancel_ok;

public class AppIndex extends FragmentActivity {

    private AlphaTabsIndicator alphaTabsIndicator;
    private CustomViewPager mViewPger;
    private MainAdapter mainAdapter;
    private MyFragmentPagerAdapter myFragmentPagerAdapter;

    /**
     * Holds the fragments from setfargment; their order fixes the page positions 0 to 4.
     */
    private List<Fragment> list;
    /**
     * Time in milliseconds of the last back press that showed the exit toast; starting at 0 makes
     * the first press always show the toast.
     */
    private long firstTime = 0;
    /**
     * Starts as the "index" extra (default 0) and is then overwritten by
     * MainAdapter.onPageSelected whenever the user changes page.
     */
    int index = 0;
    int authentication = 0;
    /**
     * Shared by call and show_msg; each call builds a new dialog and replaces the reference, so
     * the listeners always dismiss the one most recently built.
     */
    Dialog_cancel_ok dialog_cancel_ok;
    TextView dialog_title, dialog_btn, dialog_cancel;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.appindex);
        index = getIntent().getIntExtra("index", 0);
        // Only Login passes "authentication"; 0 makes initView open the verification prompt. The
        // screens that return here pass none, which counts as authenticated.
        authentication = getIntent().getIntExtra("authentication", 1);
        initView();
    }

    /**
     * Asks for confirmation before dialling. The dialog is the screen width minus 100 px wide and
     * the width divided by 2.5 high; for example, a 1080 px wide screen gives 980 × 432.
     */
    public void call(final String phone) {
        dialog_cancel_ok = new Dialog_cancel_ok(this);
        dialog_cancel_ok.setCanceledOnTouchOutside(false);
        WindowManager wm = this.getWindowManager();
        Display d = wm.getDefaultDisplay();  //为获取屏幕宽、高
        android.view.WindowManager.LayoutParams p = dialog_cancel_ok.getWindow().getAttributes();  //获取对话框当前的参数值
        p.width = d.getWidth() - 100;    //宽度为屏幕宽度减100
        p.height = (int) (d.getWidth() / 2.5);    //高度为屏幕宽度除以2.5
        dialog_cancel_ok.getWindow().setAttributes(p);     //设置生效
        dialog_title = (TextView) dialog_cancel_ok.getText();
        dialog_cancel = (TextView) dialog_cancel_ok.getTextbtn2();
        dialog_title.setText("是否要拨打电话?");
        dialog_btn = (TextView) dialog_cancel_ok.getTextbtn();
        dialog_btn.setText("确认");
        dialog_cancel.setText("取消");

        dialog_cancel_ok.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // ACTION_DIAL only opens the dialer with the number filled in; the user still has
                // to place the call, so no call permission is needed.
                Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                startActivity(dialIntent);
                dialog_cancel_ok.dismiss();
            }
        });
        dialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_cancel_ok.dismiss();
            }
        });
        dialog_cancel_ok.show();
    }

    /**
     * Builds a new list on every call and stores it in the list field. The add order is the tab
     * order, so an "index" extra of 2 opens the third fragment here.
     */
    private List<Fragment> setfargment() {

        list = new ArrayList<>();
        list.add(HomeFragment_no_banner.newInstance(0));
        list.add(Deliver_goods_Fragment.newInstance(0));
        list.add(Take_goods_fragment.newInstance(0));
        list.add(Min_order_fragment.newInstance(""));
        list.add(Mine_Fragment.newInstance(0));

        return list;
    }

    public void initView() {
        ImmersionBar.with(this).init();
        mViewPger = (CustomViewPager) findViewById(R.id.mViewPager);
        mViewPger.setScanScroll(false);//true允许滑动，false禁止滑动
        mainAdapter = new MainAdapter(getSupportFragmentManager());
        //绑定ViewPager
        mViewPger.setAdapter(mainAdapter);
        // Added through addOnPageChangeListener, so this listener stays registered after the
        // adapter is replaced below and keeps updating index.
        mViewPger.addOnPageChangeListener(mainAdapter);

        //绑定Alphaindicator和Viewpager
        alphaTabsIndicator = (AlphaTabsIndicator) findViewById(R.id.alphaIndicator);
        alphaTabsIndicator.setViewPager(mViewPger);

        // Replaces MainAdapter as the pager's adapter, so the pages shown are the five from
        // setfargment, not MainAdapter's text fragments.
        myFragmentPagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), setfargment());
        mViewPger.setAdapter(myFragmentPagerAdapter);
        // Sets the pager's single legacy listener to a no-op; the listeners added with
        // addOnPageChangeListener are kept and still receive page events.
        mViewPger.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // ViewPager clamps the position to the last page, so an index above 4 opens the last tab
        // instead of failing.
        mViewPger.setCurrentItem(index);
        if(authentication==0){
            show_msg();
        }
    }


    /**
     * 重写系统级点击事件，监听返回键，连续按两次返回键回到桌面
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.d("ActionBar", "OnKey事件");
        // Only the back key is handled here; every other key falls through to the default handling
        // at the end.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK: {
                long secondTime = System.currentTimeMillis();
                // Uses a 2000 ms window. Example: a press at 10000 ms shows the toast; a press at
                // 11500 ms is 1500 ms later and goes home; a third press at 14000 ms is 2500 ms
                // later, so it shows the toast again and resets firstTime.
                if (secondTime - firstTime > 2000) {
                    Toast.makeText(this, R.string.exit, Toast.LENGTH_SHORT).show();
                    firstTime = secondTime;
                } else {
                    Intent intent = new Intent(Intent.ACTION_MAIN);
                    // Opening the launcher instead of finishing leaves this activity alive in the
                    // background; the key is consumed by returning true either way.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addCategory(Intent.CATEGORY_HOME);
                    startActivity(intent);
                }
                return true;
            }
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Holds five text fragments titled from titles and also acts as a page listener. After
     * initView swaps adapters, it matters only for its onPageSelected, which records the current
     * page.
     */
    private class MainAdapter extends FragmentPagerAdapter implements ViewPager.OnPageChangeListener {

        private List<Fragment> fragments = new ArrayList<>();

        private String[] titles = new String[]{"活动", "寻缘", "喜欢", "DD", "我的"};

        public MainAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
            fragments.add(TextFragment.newInstance(titles[0]));
            fragments.add(TextFragment.newInstance(titles[1]));
            fragments.add(TextFragment.newInstance(titles[2]));
            fragments.add(TextFragment.newInstance(titles[3]));
            fragments.add(TextFragment.newInstance(titles[4]));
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
            index = position;
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }

    }

    /**
     * Builds the same dialog as call, with the same size rule, but asks whether to verify;
     * confirming opens Authentication with the extra "tag" set to "2".
     */
    public void show_msg() {
        dialog_cancel_ok = new Dialog_cancel_ok(this);
        dialog_cancel_ok.setCanceledOnTouchOutside(false);
        WindowManager wm = this.getWindowManager();
        Display d = wm.getDefaultDisplay();  //为获取屏幕宽、高
        android.view.WindowManager.LayoutParams p = dialog_cancel_ok.getWindow().getAttributes();  //获取对话框当前的参数值
        p.width = d.getWidth() - 100;    //宽度为屏幕宽度减100
        p.height = (int) (d.getWidth() / 2.5);    //高度为屏幕宽度除以2.5
        dialog_cancel_ok.getWindow().setAttributes(p);     //设置生效
        dialog_title = (TextView) dialog_cancel_ok.getText();
        dialog_cancel = (TextView) dialog_cancel_ok.getTextbtn2();
        dialog_title.setText("您还没有认证信息，是否认证？");
        dialog_btn = (TextView) dialog_cancel_ok.getTextbtn();
        dialog_btn.setText("确认");
        dialog_cancel.setText("取消");

        dialog_cancel_ok.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                startActivity(new Intent(AppIndex.this, Authentication.class)
                        .putExtra("tag", "2"));
                dialog_cancel_ok.dismiss();
            }
        });
        dialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_cancel_ok.dismiss();
            }
        });
        dialog_cancel_ok.show();
    }

}
