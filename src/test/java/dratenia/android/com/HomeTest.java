/*
 * Drives the home tab, the supply detail and the "more" truck and news screens under Robolectric
 * against the backend that AppTestRunner starts once. Tests seed that backend's lists (orders,
 * offers, news) directly and wait for the screens to show them, because every load is answered
 * asynchronously. Helpers read or change the store only while holding the server's monitor, the
 * same lock two tests hold on purpose to keep a refresh's answer pending. The store is shared by
 * all tests in the JVM, so each test uses its own unique remarks and relies on lists showing the
 * newest entries first. pages() checks the ten-per-page rule for each list, using a Maker to add
 * one more entry.
 */
package dratenia.android.com;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import backend.Server;
import dratenia.android.com.activity.Act_more_car;
import dratenia.android.com.activity.Act_more_info;
import dratenia.android.com.activity.AppIndex;
import dratenia.android.com.activity.HuoYuan_info;
import dratenia.android.com.activity.min_order.Edit_order;
import dratenia.android.com.fragment.Car_info_fragment;
import dratenia.android.com.fragment.HomeFragment_no_banner;
import dratenia.android.com.fragment.HuoYuan_fragment_info;
import dratenia.android.com.gallery.AlbumActivity;
import dratenia.android.com.gallery.PictureVideoPlayActivity2;
import dratenia.android.com.util.PreferenceUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home tab's supply list, the supply detail and the truck list; besides, the paging
 * of these lists and of the "more" truck and news lists, and which blocks the supply detail shows.
 */
@RunWith(AppTestRunner.class)
public class HomeTest {

    /**
     * This is the runner's static field, filled in the runner's constructor before any test runs.
     * Because the runner class is kept out of the sandbox, this is the same server the app talks
     * to.
     */
    private static final Server server = AppTestRunner.server;

    @Test
    public void homeTabListsSupplyOrdersOpensTheirDetailAndDialsTheShipper() throws Exception {
        // Type "1" fills every receiver field. Passing false for the driver and no pictures keeps
        // the row limited to the shipper and receiver data.
        String id = order("1", "待运废纸", false, "");
        AppIndex index = Steps.start(AppIndex.class, Steps.login(Steps.PHONE, Steps.PASSWORD));
        HomeFragment_no_banner home = Steps.fragment(index.getSupportFragmentManager(), HomeFragment_no_banner.class);
        ListView supply = list(Steps.fragment(home.getChildFragmentManager(), HuoYuan_fragment_info.class), R.id.list_huoyuan);
        // Row 0 must hold this order even though other tests have already added orders, so the
        // check depends on the list putting the newest order first.
        View row = shows(supply, R.id.dbz_remark, 0, "详情：待运废纸");
        // The expected string is the fields of the row, joined by single spaces in the order their
        // ids are passed to texts().
        assertEquals("杭州市　西湖区 杭州市　萧山区 发货单位:张三 接货单位:李四 货重：5 包数：20 发货日期：2024-06-01 状态：已发布"
                        + " 打包站地址：浙江省杭州市西湖区文三路1号 13800000001",
                texts(row, R.id.dbz_city, R.id.zc_city, R.id.baz_name, R.id.zc_name, R.id.sj_cartype_sj_weight, R.id.dbz_packagecount,
                        R.id.dbz_begindate, R.id.status, R.id.dbz_address, R.id.phone));

        // The phone view asks for a confirmation first. Only after confirming does the started
        // activity carry a tel: URI with the shipper's phone.
        Steps.tap(row.findViewById(R.id.phone));
        Steps.confirm("是否要拨打电话?");
        assertEquals("tel:13800000001", shadowOf(index).getNextStartedActivity().getData().toString());
        // A click on position 0 must open HuoYuan_info, passing the order's store id as the "id"
        // extra.
        supply.performItemClick(row, 0, 0);
        Intent detail = Steps.next(index);
        assertEquals(HuoYuan_info.class.getName(), detail.getComponent().getClassName());
        assertEquals(id, detail.getStringExtra("id"));

        // The indicator tab is found by its visible label. Tapping it must move the home pager to
        // page 1, which holds the truck list.
        ArrayList<View> titles = new ArrayList<>();
        home.getView().findViewById(R.id.home_indicator1).findViewsWithText(titles, "车源", View.FIND_VIEWS_WITH_TEXT);
        Steps.tap(titles.get(0));
        assertEquals(1, ((ViewPager) home.getView().findViewById(R.id.home_ViewPager)).getCurrentItem());
    }

    @Test
    public void supplyDetailShowsEveryBlockOpensPicturesVideoAndEditAndCancels() throws Exception {
        Steps.login(Steps.PHONE, Steps.PASSWORD);
        // With driver set to true the sj_ fields are filled. The two shipper pictures are one
        // comma-separated string, and the next line adds driver pictures, weight and arrival time
        // straight into the stored row.
        String id = order("1", "货源详情", true, "/upload/dbz/a.png,/upload/dbz/b.png");
        set(id, "sj_beginpicture", "/upload/sj/c.png,/upload/sj/v.mp4", "sj_weight", "4.8", "sj_arrivedatetime", "2024-06-02 10:00");
        // open() supplies the location fix 30.25, 120.17. The detail then keeps that fix's
        // latitude in the "lat" preference.
        HuoYuan_info info = open(id);
        assertEquals("30.25", PreferenceUtils.getPrefString(info, "lat", ""));
        // Every block of the detail is checked in one string, including the values that set()
        // wrote after the order was created, such as the driver weight 4.8.
        assertEquals("待装货 杭州市　西湖区 杭州市　萧山区 张三 13800000001 浙江省杭州市西湖区文三路1号 示例货运有限公司 李四 13900000002"
                        + " 浙江省杭州市萧山区北干街道 收货时间 8:00-17:00 杭州纸业有限公司 赵师傅 13700000004 高栏车 浙A12345 20包 5吨 800"
                        + " 4.8吨 2024-06-01 2024-06-02 10:00 货源详情",
                texts(info.getWindow().getDecorView(), R.id.status_name_txt, R.id.departure_destination, R.id.zc_city_info,
                        R.id.dbz_name_txt, R.id.dbz_phone_txt, R.id.dbz_address_txt, R.id.dbz_companyname_txt, R.id.zc_name_txt,
                        R.id.zc_phone_txt, R.id.zc_address_txt, R.id.zc_info_txt, R.id.zc_companyname_txt, R.id.sj_name_txt,
                        R.id.sj_phone_txt, R.id.sj_cartype_name_txt, R.id.sj_carnumber_txt, R.id.dbz_packagecount_txt,
                        R.id.dbz_weight_txt, R.id.sj_charge_txt, R.id.sj_weight_txt, R.id.dbz_begindate_txt,
                        R.id.sj_arrivedatetime_txt, R.id.beizhu));

        Steps.tap(info, R.id.dbz_pic_check);
        Intent album = Steps.next(info);
        assertEquals(AlbumActivity.class.getName(), album.getComponent().getClassName());
        // Picture links are the stored relative paths prefixed with http, the loopback address and
        // the server's port.
        String host = "http://127.0.0.1:" + server.port();
        assertEquals(Arrays.asList(host + "/upload/dbz/a.png", host + "/upload/dbz/b.png"), album.getStringArrayListExtra("extra_image"));
        assertEquals(0, album.getIntExtra("extra_index", -1));
        // sj_beginpicture holds one png and one mp4. The picture button passes only the png, and
        // the mp4 goes to the video player as "video_path".
        Steps.tap(info, R.id.sj_beginpicture_check);
        assertEquals(Arrays.asList(host + "/upload/sj/c.png"), Steps.next(info).getStringArrayListExtra("extra_image"));
        Steps.tap(info, R.id.vodei_play);
        Intent video = Steps.next(info);
        assertEquals(PictureVideoPlayActivity2.class.getName(), video.getComponent().getClassName());
        assertEquals(host + "/upload/sj/v.mp4", video.getStringExtra("video_path"));
        Steps.tap(info, R.id.bianji);
        Intent edit = Steps.next(info);
        assertEquals(Edit_order.class.getName(), edit.getComponent().getClassName());
        assertEquals(id, edit.getStringExtra("id"));

        // A one-element array lets the anonymous receiver set a flag, since it can only capture
        // effectively final locals.
        final boolean[] told = new boolean[1];
        // The receiver is registered before the cancel, so the broadcast sent when the cancel
        // completes is heard.
        LocalBroadcastManager.getInstance(info).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                told[0] = true;
            }
        }, new IntentFilter("android.intent.action.updata2"));
        Steps.tap(info, R.id.cancel);
        Steps.confirm("是否确认取消订单?");
        // The cancel goes through the server, so the screen closes only after the answer arrives.
        // The test therefore polls instead of checking at once.
        Steps.waitFor("the cancelled order's screen to close", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return info.isFinishing();
            }
        });
        assertTrue(told[0]);
        // A null from row() shows that the order was removed from the store itself.
        assertEquals(null, row(id));
    }

    @Test
    public void truckTabShowsEachOfferWithRouteRemarkDateDriverAndCar() throws Exception {
        // Offers go straight into server.offers, because no call of the app creates one.
        offer("平板车回程");
        AppIndex index = Steps.start(AppIndex.class, Steps.login(Steps.PHONE, Steps.PASSWORD));
        HomeFragment_no_banner home = Steps.fragment(index.getSupportFragmentManager(), HomeFragment_no_banner.class);
        ListView trucks = list(Steps.fragment(home.getChildFragmentManager(), Car_info_fragment.class), R.id.list_car);
        View row = shows(trucks, R.id.truck_info, 0, "平板车回程");
        // The car type name and the capacity appear together, separated by " / ".
        assertEquals("宁波市　鄞州区 嘉兴市　海盐县 发车日期:2024-06-05 司机电话：13700000005 平板车 / 25",
                texts(row, R.id.truck_address, R.id.truck_address2, R.id.truck_time, R.id.truck_phone, R.id.cartypename));
    }

    @Test
    public void listsPageByTenPullUpAppendsTheNextPagePullDownReloadsTheFirst() throws Exception {
        // Eleven entries of each kind make exactly one full page of ten plus one left over for the
        // second page.
        eleven(ORDER, "翻页");
        eleven(OFFER, "翻页车");
        AppIndex index = Steps.start(AppIndex.class, Steps.login(Steps.PHONE, Steps.PASSWORD));
        HomeFragment_no_banner home = Steps.fragment(index.getSupportFragmentManager(), HomeFragment_no_banner.class);
        Fragment supply = Steps.fragment(home.getChildFragmentManager(), HuoYuan_fragment_info.class);
        // Supply rows show the remark after the "详情：" prefix. Truck rows show it bare, so an empty
        // prefix is passed for them.
        pages(supply.getView(), list(supply, R.id.list_huoyuan), R.id.dbz_remark, "详情：", "翻页", ORDER);
        Fragment trucks = Steps.fragment(home.getChildFragmentManager(), Car_info_fragment.class);
        pages(trucks.getView(), list(trucks, R.id.list_car), R.id.truck_info, "", "翻页车", OFFER);

        // The earlier truck offers stay in the store, so eleven fresh names are added. That puts
        // 更多车11 at row 0 and leaves 更多车1 for row 10 on the second page.
        eleven(OFFER, "更多车");
        Activity cars = Steps.start(Act_more_car.class, new Intent());
        pages(cars.findViewById(R.id.pulltorefreshlayout), (ListView) cars.findViewById(R.id.car_list), R.id.truck_info, "", "更多车", OFFER);
        // The news screen uses the same paging, so eleven news items are seeded the same way.
        eleven(NEWS, "翻页新闻");
        Activity info = Steps.start(Act_more_info.class, new Intent());
        ListView news = (ListView) info.findViewById(R.id.car_list);
        pages(info.findViewById(R.id.pulltorefreshlayout), news, R.id.home_footer_title, "", "翻页新闻", NEWS);
        synchronized (server) {  // the refresh's answer held back: the emptied list shows no rows meanwhile
            Steps.pull((PullToRefreshLayout) info.findViewById(R.id.pulltorefreshlayout), news, true);
            assertEquals(0, news.getCount());
        }
        // Once the monitor is released the refresh answer arrives. Row 0 is then 翻页新闻12, which
        // pages() created last.
        shows(news, R.id.home_footer_title, 0, "翻页新闻12");
    }

    /** A pull down empties both home lists at once while the server is slow; leaving the tab within the pull's 2 s is safe. */
    @Test
    public void pullDownEmptiesTheListsWhileSlowAndLeavingDuringAPullIsSafe() throws Exception {
        // One entry of each kind, with unique remarks, is enough to see each list empty and then
        // refill.
        order("1", "慢刷新", false, "");
        offer("慢刷新车");
        AppIndex index = Steps.start(AppIndex.class, Steps.login(Steps.PHONE, Steps.PASSWORD));
        HomeFragment_no_banner home = Steps.fragment(index.getSupportFragmentManager(), HomeFragment_no_banner.class);
        Fragment supply = Steps.fragment(home.getChildFragmentManager(), HuoYuan_fragment_info.class);
        Fragment trucks = Steps.fragment(home.getChildFragmentManager(), Car_info_fragment.class);
        ListView s = list(supply, R.id.list_huoyuan), t = list(trucks, R.id.list_car);
        shows(s, R.id.dbz_remark, 0, "详情：慢刷新");
        shows(t, R.id.truck_info, 0, "慢刷新车");
        synchronized (server) {  // no answer until the lists have been laid out again
            Steps.pull((PullToRefreshLayout) s.getParent(), s, true);
            Steps.pull((PullToRefreshLayout) t.getParent(), t, true);
            // Idling the main looper for 100 ms lets both pulls clear and lay out their lists
            // while the answers are still held back.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            // A sum of zero means neither list has any row on screen.
            assertEquals(0, s.getChildCount() + t.getChildCount());
        }
        // After the lock is released both reloads complete, and the same single rows must come
        // back.
        shows(s, R.id.dbz_remark, 0, "详情：慢刷新");
        shows(t, R.id.truck_info, 0, "慢刷新车");

        // alphaIndicator holds the bottom tabs. Child 2 is the tab that leave clicks, and child 0
        // brings the test back to home.
        final ViewGroup tabs = (ViewGroup) index.findViewById(R.id.alphaIndicator);
        Runnable leave = () -> tabs.getChildAt(2).performClick();  // a second into the pull's 2 s
        // The one-second delay makes leave run while the pull is still in progress, not before or
        // after it.
        new Handler(Looper.getMainLooper()).postDelayed(leave, 1000);
        Steps.pull((PullToRefreshLayout) s.getParent(), s, true);
        // The test returns to the home tab so the second pull, an upward one on the truck list,
        // also starts from that tab.
        Steps.tap(tabs.getChildAt(0));
        new Handler(Looper.getMainLooper()).postDelayed(leave, 1000);
        Steps.pull((PullToRefreshLayout) t.getParent(), t, false);
        // The pager ends on item 2, which shows that both leaves went through during the pulls and
        // the test kept running.
        assertEquals(2, ((ViewPager) index.findViewById(R.id.mViewPager)).getCurrentItem());
    }

    @Test
    public void cancelAndEditOnlyWhileCancellableSelfPickupHidesReceiverAndDriverEmptyPictureGroupsHidden() throws Exception {
        Steps.login(Steps.PHONE, Steps.PASSWORD);
        // This is a receiver order with one shipper picture and no driver. The next line adds a
        // driver picture, so both picture groups have content at first.
        String id = order("1", "规则 可取消", false, "/upload/dbz/rule.png");
        set(id, "sj_beginpicture", "/upload/sj/rule.png");
        HuoYuan_info info = open(id);
        // The order here is still cancellable and editable, and both picture buttons show because
        // each group has a picture. The names follow the fixed order of the array in shown().
        assertEquals("cancel bianji jiehuo_ui siji_ui imgs dbz_pic_check sj_beginpicture_check daoda_img", shown(info));
        set(id, "status", "31", "sj_beginpicture", "");
        // The broadcast makes the detail reload from the store. The store now holds status 31 and
        // an empty driver picture list.
        LocalBroadcastManager.getInstance(info).sendBroadcast(new Intent("android.intent.action.updata_zw2"));
        final TextView status = (TextView) info.findViewById(R.id.status_name_txt);
        Steps.waitFor("the reload on updata_zw2", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return status.getText().toString().equals("待卸货");
            }
        });
        // After the reload, cancel and bianji are hidden for the new status. sj_beginpicture_check
        // is hidden because its group is now empty.
        assertEquals("jiehuo_ui siji_ui imgs dbz_pic_check daoda_img", shown(info));

        // Type "2" leaves every receiver field empty, and no driver or pictures are given. None of
        // the optional views then shows.
        HuoYuan_info self = open(order("2", "规则 自提", false, ""));
        assertEquals("", shown(self));
    }

    @Test
    public void supplyDetailLoadsWithoutALocationFixAndStopsListeningOnceClosed() throws Exception {
        String id = order("1", "货源无定位", false, "");
        // The activity is built directly, with no Steps.fix, so the detail has to load without any
        // location fix.
        ActivityController<HuoYuan_info> detail = Robolectric.buildActivity(HuoYuan_info.class,
                new Intent(App.context, HuoYuan_info.class).putExtra("id", id)).setup();
        final TextView status = (TextView) detail.get().findViewById(R.id.status_name_txt);
        Steps.waitFor("the order without a fix", () -> status.getText().toString().equals("已发布"));
        // The test records Steps.heard for updata_zw2 and HuoYuan_info while the detail is open.
        // After destroy it expects exactly one fewer.
        int open = Steps.heard("android.intent.action.updata_zw2", "HuoYuan_info");
        detail.pause().stop().destroy();
        assertEquals(open - 1, Steps.heard("android.intent.action.updata_zw2", "HuoYuan_info"));
    }

    // ---- helpers ----

    private interface Maker {
        /**
         * This lets pages() add entry number 12 to whichever list it is checking.
         */
        void make(String name);
    }

    /**
     * Each Maker adds one named entry to its own store list: supply orders, truck offers and news.
     */
    private static final Maker ORDER = new Maker() {
        public void make(String name) {
            order("1", name, false, "");
        }
    };
    private static final Maker OFFER = new Maker() {
        public void make(String name) {
            offer(name);
        }
    };
    private static final Maker NEWS = new Maker() {
        public void make(String name) {
            news(name);
        }
    };

    /**
     * Names run from name1 to name11 in that order, so name11 is the newest and is expected at the
     * top of the list.
     */
    private static void eleven(Maker maker, String name) {
        for (int i = 1; i <= 11; i++) {
            maker.make(name + i);
        }
    }

    /** Publishes an order of the sample shipper (id 1) to receiver 2 as the publishing form does; returns its id. */
    private static String order(String type, String remark, boolean driver, String pictures) {
        // Only type "1" fills the receiver fields, the receiving-time info and the percentage. Any
        // other type leaves them as empty strings.
        boolean toReceiver = type.equals("1");
        // The form fields are passed to Steps.map as alternating keys and values, and the order is
        // created through Steps.createOrder.
        Steps.createOrder(Steps.map("type", type, "dbz_customerid", "1", "zc_customer_info", toReceiver ? "收货时间 8:00-17:00" : "",
                "dbz_name", "张三", "dbz_phone", Steps.PHONE, "dbz_goodstype", "1", "dbz_packagecount", "20", "dbz_weight", "5",
                "dbz_begindate", "2024-06-01", "dbz_title", "废纸", "dbz_companyid", "11", "dbz_companyname", "示例货运有限公司",
                "dbz_lat", "30.2741", "dbz_lng", "120.1551", "dbz_address", "浙江省杭州市西湖区文三路1号", "dbz_picture", pictures,
                "sj_customerid", driver ? "4" : "", "sj_name", driver ? "赵师傅" : "", "sj_phone", driver ? "13700000004" : "",
                "sj_cartype", driver ? "2" : "", "sj_carnumber", driver ? "浙A12345" : "", "sj_paytype", "2", "sj_chargetype", "1",
                "sj_charge", "800", "zc_customerid", toReceiver ? "2" : "", "zc_name", toReceiver ? "李四" : "", "zc_phone", toReceiver ? "13900000002" : "",
                "zc_companyid", toReceiver ? "12" : "", "zc_companyname", toReceiver ? "杭州纸业有限公司" : "", "zc_lat", toReceiver ? "30.1830" : "",
                "zc_lng", toReceiver ? "120.2700" : "", "zc_address", toReceiver ? "浙江省杭州市萧山区北干街道" : "", "dbz_remark", remark,
                "zc_customer_percentage", toReceiver ? "12%" : ""));
        // The id is found by looking up the remark, so each remark must be unique: row() returns
        // the first match. String.valueOf turns any stored id type into the string the intents
        // carry.
        return String.valueOf(row(remark).get("id"));
    }

    /**
     * This matches the order either by remark or by id and returns the first one found. The map
     * returned is the live entry, so writing to it changes the store.
     */
    private static Map<String, Object> row(String remarkOrId) {
        synchronized (server) {
            for (Map<String, Object> o : server.orders) {
                if (remarkOrId.equals(o.get("dbz_remark")) || remarkOrId.equals(o.get("id"))) {
                    return o;
                }
            }
            return null;
        }
    }

    /**
     * kv holds key/value pairs; an odd length fails on the last key. An unknown id gives null from
     * row() and fails on the put.
     */
    private static void set(String id, String... kv) {
        synchronized (server) {
            for (int i = 0; i < kv.length; i += 2) {
                row(id).put(kv[i], kv[i + 1]);
            }
        }
    }

    /** A truck on offer (no call of the app makes one, so it goes into the store as data.json holds them). */
    private static void offer(String remark) {
        // The id is the remark, so two offers with the same remark would share an id.
        synchronized (server) {
            server.offers.add(Steps.map("id", remark, "city1", "宁波市", "district1", "鄞州区", "city2", "嘉兴市", "district2", "海盐县",
                    "remark", remark, "begindate", "2024-06-05", "phone", "13700000005", "cartypename", "平板车", "capacity", "25"));
        }
    }

    private static void news(String title) {
        synchronized (server) {
            // Each title doubles as the id, and every news item gets the same remark and creation
            // time.
            server.news.add(Steps.map("id", title, "title", title, "remark", "正常收货", "createdatetime", "2024-06-01 08:00:00"));
        }
    }

    /** Opens the detail the way a supply row does, with a known position for the one location fix. */
    private static HuoYuan_info open(String id) throws Exception {
        // The fix is set before the start, so the single fix the detail takes is this position.
        // The "lat" check in the detail test reads it back.
        Steps.fix(30.25, 120.17);
        final HuoYuan_info info = Steps.start(HuoYuan_info.class, new Intent(App.context, HuoYuan_info.class).putExtra("id", id));
        Steps.waitFor("the order's details", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // A non-empty status text is the sign that the order's data has arrived.
                return ((TextView) info.findViewById(R.id.status_name_txt)).getText().length() > 0;
            }
        });
        return info;
    }

    /** The names of the detail's optional views that are visible. */
    private static String shown(Activity info) {
        // This joins the resource entry names of the visible views with single spaces, in the
        // fixed order of the array. It returns "" when none is visible.
        StringBuilder names = new StringBuilder();
        for (int id : new int[]{R.id.cancel, R.id.bianji, R.id.jiehuo_ui, R.id.siji_ui, R.id.imgs, R.id.dbz_pic_check,
                R.id.sj_beginpicture_check, R.id.sj_weightpicture_check, R.id.sj_arrivepicture_check,
                R.id.zc_inspectionpicture_check, R.id.zc_paidpicture_check, R.id.vodei_play, R.id.daoda_img}) {
            // Every id in the array must exist in the detail's layout, otherwise findViewById
            // returns null and this line throws.
            if (info.findViewById(id).getVisibility() == View.VISIBLE) {
                names.append(names.length() > 0 ? " " : "").append(info.getResources().getResourceEntryName(id));
            }
        }
        return names.toString();
    }

    private static ListView list(Fragment fragment, int id) {
        return (ListView) fragment.getView().findViewById(id);
    }

    /** Waits until row `position` of the list shows `text` in view `field`, and returns that row. */
    private static View shows(final ListView list, final int field, final int position, final String text) throws Exception {
        Steps.waitFor("\"" + text + "\" in row " + position, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Footer views are subtracted so that a loading footer is never taken for a data
                // row; position 10 needs eleven data rows. getView with a null convertView builds
                // a new row to read.
                return list.getAdapter().getCount() - list.getFooterViewsCount() > position && texts(list.getAdapter().getView(position, null, list), field).equals(text);
            }
        });
        // This returns a freshly built row for that position, not the view that is on screen.
        return list.getAdapter().getView(position, null, list);
    }

    /**
     * Each id must be a TextView. A space goes in only once something has been written, so a
     * leading empty field adds no space: texts "" and "a" give "a".
     */
    private static String texts(View root, int... ids) {
        StringBuilder s = new StringBuilder();
        for (int id : ids) {
            s.append(s.length() > 0 ? " " : "").append(((TextView) root.findViewById(id)).getText());
        }
        return s.toString();
    }

    /**
     * The list shows the newest ten of the eleven made (name1..name11, shown after `prefix`); pulling up at its end
     * appends page 2, from name1; once name12 is made, pulling down at its top shows page 1 again, from name12.
     */
    private static void pages(View layout, ListView list, int field, String prefix, String name, Maker maker) throws Exception {
        // The first page must start with the newest of the eleven entries and hold exactly ten
        // rows.
        shows(list, field, 0, prefix + name + 11);
        assertEquals(10, list.getAdapter().getCount());
        // An upward pull appends page 2, and its first item, the leftover name1, must appear at
        // row 10.
        Steps.pull((PullToRefreshLayout) layout, list, false);
        shows(list, field, 10, prefix + name + 1);
        // Name 12 is made only after the append. The downward pull then has to fetch page 1 again
        // rather than keep the old rows.
        maker.make(name + 12);
        Steps.pull((PullToRefreshLayout) layout, list, true);
        shows(list, field, 0, prefix + name + 12);
        // The count is back to ten, which proves the downward pull replaced both pages instead of
        // adding to them.
        assertEquals(10, list.getAdapter().getCount());
    }
}
