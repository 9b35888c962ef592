/*
 * Robolectric tests that run the order screens against the test runner's fake server, whose
 * `orders` list holds each order as a live map. Each test creates orders through `order()`, starts
 * a screen, and then waits with `waitFor` until views show the expected rows or text. It asserts
 * on the views and on the stored map, which the screens change through the server. All reads and
 * writes of server state go through `synchronized (server)`. A test that holds that lock around a
 * step holds back the server's answer, so the screen's state before the reply can be checked. The
 * private helpers turn tab, row, grid-cell, file-picker and rating-bar actions into plain calls.
 */
package dratenia.android.com;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import dratenia.android.com.activity.AppIndex;
import dratenia.android.com.activity.min_order.Comment;
import dratenia.android.com.activity.min_order.Edit_order;
import dratenia.android.com.activity.min_order.Min_order;
import dratenia.android.com.activity.min_order.Order_info;
import dratenia.android.com.activity.min_order.Order_take_goods;
import dratenia.android.com.activity.min_order.order_info.Order_info_Activity;
import dratenia.android.com.activity.min_order.order_info.Order_info_no_driver;
import dratenia.android.com.activity.min_order.order_info.Order_status_no_driver;
import dratenia.android.com.activity.min_order.order_info.Upload_Fragment;
import dratenia.android.com.bean.Order_status1_bean;
import dratenia.android.com.fragment.Min_order_fragment;
import dratenia.android.com.fragment.Take_goods_fragment;
import dratenia.android.com.url.Url;

import static dratenia.android.com.AppTestRunner.server;
import static dratenia.android.com.Steps.fragment;
import static dratenia.android.com.Steps.text;
import static dratenia.android.com.Steps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My orders by status, the order details, editing, the loading photos, the self-pickup detail, rating. */
@RunWith(AppTestRunner.class)
public class OrdersTest {

    private Intent index;

    @Before
    public void loginWithALocation() throws Exception {
        // Runs before every test, so each test starts logged in with the sample phone and
        // password.
        index = Steps.login(Steps.PHONE, Steps.PASSWORD);
        // These are the same coordinates as the sample order's `dbz_lat` and `dbz_lng` in
        // `order()`.
        Steps.fix(30.27, 120.15);
    }

    /** AppIndex page 3 lists each order under its status's tab; a row opens its detail. */
    @Test
    public void tabsListMyOrdersByStatusAndARowOpensItsDetail() throws Exception {
        // The first two orders get no status. `noDriverScreenWorksOnItsBusinessidAndCancels`
        // expects such an untouched order to read "30". They differ only in the driver fields: an
        // empty `sj_phone` versus a phone with an empty `sj_customerid`. Both must land in tab 0.
        String published = id(order("列表 已发布", null, "sj_phone", "", "sj_customerid", ""));
        String noDriver = id(order("列表 无司机", null, "sj_phone", "13712345678", "sj_customerid", ""));
        // Statuses "31", "32" and "40" are expected in tabs 1, 2 and 3, as the `tabs` table below
        // spells out.
        String unloading = id(order("列表 待卸货", "31")), checking = id(order("列表 待验收", "32")), done = id(order("列表 已完成", "40"));
        // The `index` extra 3 opens the page that holds `Min_order_fragment`.
        AppIndex app = Steps.start(AppIndex.class, index.putExtra("index", 3));
        Fragment orders = fragment(app.getSupportFragmentManager(), Min_order_fragment.class);
        List<String> all = Arrays.asList(published, noDriver, unloading, checking, done);
        // Row i lists the ids that belong in tab i. Every other id of the five in `all` must be
        // absent from that tab.
        String[][] tabs = {{published, noDriver}, {unloading}, {checking}, {done}};
        for (int i = 0; i < tabs.length; i++) {
            final ListView list = tab(orders, i);
            final List<String> mine = Arrays.asList(tabs[i]);
            // This waits until the tab holds all of its expected ids, since the rows arrive
            // asynchronously. The next line then checks both presence and absence for each of the
            // five ids, so an order shown under the wrong status fails.
            waitFor("tab " + i, () -> ids(list).containsAll(mine));
            for (String id : all) assertEquals(id + " in tab " + i, mine.contains(id), ids(list).contains(id));
        }
        // `open` taps the row and returns the intent the tap started. The detail must receive the
        // order's id as the "id" extra.
        Intent detail = open(app, tab(orders, 1), unloading);
        assertEquals(Order_info_Activity.class.getName(), detail.getComponent().getClassName());
        assertEquals(unloading, detail.getStringExtra("id"));
        // Both orders sit in tab 0 but open different screens. An empty `sj_phone` goes to
        // `Order_info_Activity`, while a phone without a customer id goes to
        // `Order_status_no_driver`.
        assertEquals(Order_info_Activity.class.getName(), open(app, tab(orders, 0), published).getComponent().getClassName());
        assertEquals(Order_status_no_driver.class.getName(), open(app, tab(orders, 0), noDriver).getComponent().getClassName());
    }

    /** A tab shows ten orders, the next ten after a pull up, and page one again after a pull down. */
    @Test
    public void aTabPagesByTenOnPullUpAndStartsAgainOnPullDown() throws Exception {
        final List<String> mine = new ArrayList<>();
        // Eleven orders in status "32", which all land in tab 2. With pages of ten, one of them
        // must fall onto page two.
        for (int i = 0; i < 11; i++) mine.add(id(order("列表 翻页 " + i, "32")));
        Min_order screen = Steps.start(Min_order.class, new Intent());
        final ListView list = tab(fragment(screen.getSupportFragmentManager(), Min_order_fragment.class), 2);
        // Page one must include the eleventh order made and, two lines below, must lack the first.
        // So the first order made is the one pushed to page two.
        waitFor("page one", () -> ids(list).contains(mine.get(10)));
        // Exactly ten rows are shown, not eleven, which is the page size.
        assertEquals(10, ids(list).size());
        assertFalse(ids(list).contains(mine.get(0)));
        // A `false` last argument is the pull up that loads the next page. `true` is the pull down
        // used below.
        Steps.pull((PullToRefreshLayout) list.getParent(), list, false);
        waitFor("page two", () -> ids(list).contains(mine.get(0)));
        Steps.pull((PullToRefreshLayout) list.getParent(), list, true);
        // After the pull down, the list must be back to exactly ten rows without the first order.
        // That shows page one replaced the list rather than being appended to it.
        waitFor("page one again", () -> ids(list).size() == 10 && !ids(list).contains(mine.get(0)));
    }

    /** A pull down or a released order's result empties the 自提 list while the server is slow; leaving during a pull is safe. */
    @Test
    public void pickupListEmptiesWhileTheReloadIsSlowAndLeavingDuringAPullIsSafe() throws Exception {
        // Type "2" makes the order a self-pickup order, which the pickup list on page 2 shows.
        order("自提 慢刷新", null, "type", "2");
        AppIndex app = Steps.start(AppIndex.class, index.putExtra("index", 2));
        View tab = fragment(app.getSupportFragmentManager(), Take_goods_fragment.class).getView();
        final ListView list = tab.findViewById(R.id.order_list);
        PullToRefreshLayout layout = (PullToRefreshLayout) list.getParent();
        waitFor("the rows", () -> list.getChildCount() > 0);
        // While this thread holds the lock the reload cannot be answered. The assertion therefore
        // sees the state between the pull and the reply: the list must already be empty.
        synchronized (server) {  // no answer until the list has been laid out again
            Steps.pull(layout, list, true);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            assertEquals(0, list.getChildCount());
        }
        waitFor("the rows again", () -> list.getChildCount() > 0);
        // Tapping `go_release` starts a screen for a result. `Steps.forResult` yields that request
        // so it can be answered.
        Steps.tap(tab, R.id.go_release);
        Intent release = Steps.forResult(app).intent;
        synchronized (server) {
            // The answer carries result code 0 and the extra "1" set to "1". It is given under the
            // lock, so the list must empty before the reload's reply arrives.
            shadowOf(app).receiveResult(release, 0, new Intent().putExtra("1", "1"));
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            assertEquals(0, list.getChildCount());
        }
        waitFor("the rows once more", () -> list.getChildCount() > 0);
        final ViewGroup tabs = app.findViewById(R.id.alphaIndicator);
        // The click on the fifth tab is posted to run one second into the pull. The pull down
        // below runs with that click pending, and the test passes only if the pager then sits on
        // page 4 without a crash.
        new Handler(Looper.getMainLooper()).postDelayed(() -> tabs.getChildAt(4).performClick(), 1000);  // a second into the pull's 2 s
        Steps.pull(layout, list, true);
        assertEquals(4, ((ViewPager) app.findViewById(R.id.mViewPager)).getCurrentItem());
    }

    /** The detail shows the order's blocks, opens its pictures and video, dials the driver, reloads on updata_zw2. */
    @Test
    public void detailShowsTheOrderOpensItsMediaDialsAndReloads() throws Exception {
        // Status "31" is expected in tab 1, the same tab as the test's `unloading` order.
        Map<String, Object> o = order("详情 媒体", "31");
        synchronized (server) {
            // `sj_beginpicture` holds one picture and one video, comma separated. The detail must
            // send `c.jpg` to the picture album and `v.mp4` to the video player, as the taps below
            // check.
            o.put("sj_beginpicture", "/p/c.jpg,/p/v.mp4");
        }
        final Order_info_Activity detail = detail(o);
        // The three names come from the sample order: `dbz_name`, `zc_name` and `sj_name`. The
        // weight "3.5" is shown with the unit suffix appended.
        assertEquals("张三", text(detail, R.id.dbz_name_txt));
        assertEquals("王五", text(detail, R.id.zc_name_txt));
        assertEquals("李四", text(detail, R.id.sj_name_txt));
        assertEquals("3.5吨", text(detail, R.id.dbz_weight_txt));
        Steps.tap(detail, R.id.dbz_pic_check);
        // `dbz_picture` "/p/a.jpg,/p/b.jpg" is split at the comma, and each path is prefixed with
        // `Url.IMG`.
        assertEquals(Arrays.asList(Url.IMG + "/p/a.jpg", Url.IMG + "/p/b.jpg"), Steps.next(detail).getSerializableExtra("extra_image"));
        Steps.tap(detail, R.id.sj_beginpicture_check);
        assertEquals(Collections.singletonList(Url.IMG + "/p/c.jpg"), Steps.next(detail).getSerializableExtra("extra_image"));
        Steps.tap(detail, R.id.vodei_play);
        assertEquals(Url.IMG + "/p/v.mp4", Steps.next(detail).getStringExtra("video_path"));
        Steps.tap(detail, R.id.sj_phone_txt);
        Steps.confirm("是否要拨打电话?");
        Intent dial;
        // This skips any other started activities until the dial intent appears. If none was
        // started, `dial` becomes null and the loop throws, which fails the test.
        do dial = shadowOf(detail).getNextStartedActivity(); while (!Intent.ACTION_DIAL.equals(dial.getAction()));
        // The number is the sample order's `sj_phone`.
        assertEquals("tel:13700000004", dial.getDataString());
        synchronized (server) {
            // The stored weight is changed under the lock, so the reload that the broadcast
            // triggers reads "9" and the detail must show "9吨".
            o.put("dbz_weight", "9");
        }
        LocalBroadcastManager.getInstance(detail).sendBroadcast(new Intent("android.intent.action.updata_zw2"));
        waitFor("the reload", () -> "9吨".equals(text(detail, R.id.dbz_weight_txt)));
    }

    /** Cancel and edit only while can_delete is "1"; type "2" hides receiver, driver, cancel and edit; cancel deletes. */
    @Test
    public void detailOffersCancelAndEditWhileCancellableAndHidesReceiverAndDriverOfAPickup() throws Exception {
        // An order in status "31" must offer neither cancel nor edit.
        Order_info_Activity moving = detail(order("详情 运输中", "31"));
        assertEquals(View.GONE, moving.findViewById(R.id.cancel).getVisibility());
        assertEquals(View.GONE, moving.findViewById(R.id.bianji).getVisibility());
        // A type "2" order with the default driver fields hides all four blocks, whatever its
        // status.
        Order_info_Activity pickup = detail(order("详情 自提", null, "type", "2"));
        for (int id : new int[]{R.id.jiehuo_ui, R.id.siji_ui, R.id.cancel, R.id.bianji}) {
            assertEquals(View.GONE, pickup.findViewById(id).getVisibility());
        }
        // An untouched order (status "30") is the one case here where all four are visible.
        Map<String, Object> o = order("详情 取消", null);
        Order_info_Activity open = detail(o);
        for (int id : new int[]{R.id.jiehuo_ui, R.id.siji_ui, R.id.cancel, R.id.bianji}) {
            assertEquals(View.VISIBLE, open.findViewById(id).getVisibility());
        }
        Steps.tap(open, R.id.cancel);
        Steps.confirm("是否确认取消订单?");
        // The detail finishes after the confirmed cancel. `gone` then checks that the server
        // dropped the order.
        waitFor("the detail closed", open::isFinishing);
        assertTrue(gone(o));
    }

    /** 编辑 puts the order in the form; the save uploads the new picture before the kept ones, keeps the title, and the detail shows it. */
    @Test
    public void editPutsTheOrderInTheFormAndSavesTheChange() throws Exception {
        Map<String, Object> o = order("编辑 保存", null);
        final Order_info_Activity detail = detail(o);
        Steps.tap(detail, R.id.bianji);
        // The intent that the edit button started is replayed to start `Edit_order` itself.
        final Edit_order edit = Steps.start(Edit_order.class, Steps.next(detail));
        waitFor("the form", () -> "3.5".equals(text(edit, R.id.dbz_weight)));
        // the driver's phone in the form is looked up again; saving before that answer asks for the driver by hand
        final java.lang.reflect.Field drivers = Edit_order.class.getDeclaredField("choose_sj_bean");
        drivers.setAccessible(true);
        waitFor("the driver lookup", () -> drivers.get(edit) != null);
        // The form shows `dbz_packagecount` "20" and the remark, which `order()` sets equal to the
        // title.
        assertEquals("20", text(edit, R.id.packagecount));
        assertEquals("编辑 保存", text(edit, R.id.dbz_remark));
        Steps.type(edit, R.id.dbz_weight, "4.5");
        // With the two kept pictures in cells 0 and 1, cell 2 is the add cell that opens the
        // picker.
        cell((RecyclerView) edit.findViewById(R.id.recycler), 2);
        pick(edit, Steps.png("edit.png"));
        Steps.tap(edit, R.id.register_end_button);
        waitFor("the save", () -> "4.5".equals(get(o, "dbz_weight")));
        // The new upload path must come first, followed by the two kept paths in their stored
        // order. For example, "/upload/dbz/7.jpg,/p/a.jpg,/p/b.jpg" matches.
        assertTrue(get(o, "dbz_picture"), get(o, "dbz_picture").matches("/upload/dbz/\\d+\\.jpg,/p/a\\.jpg,/p/b\\.jpg"));
        // The title must be unchanged even though the remark field, which started equal to it, was
        // shown in the form.
        assertEquals("编辑 保存", get(o, "dbz_title"));
        waitFor("the detail reloaded", () -> "4.5吨".equals(text(detail, R.id.dbz_weight_txt)));
    }

    /** Order_info sends the loading photos of a status 30 order without a registered driver. */
    @Test
    public void orderInfoUploadsAndSendsTheLoadingPhotosOfAnOrderWithoutDriver() throws Exception {
        // A phone with an empty customer id is the unregistered-driver case.
        // `orderInfoBranchesOnDriverAndStatusAndDeletes` shows that `gcd_linear` stays hidden when
        // the driver is registered.
        Map<String, Object> o = order("照片 装货", null, "sj_phone", "13712345678", "sj_customerid", "");
        final Order_info info = Steps.start(Order_info.class, new Intent().putExtra("id", id(o)));
        waitFor("the detail", () -> info.findViewById(R.id.gcd_linear).getVisibility() == View.VISIBLE);
        Steps.tap(info, R.id.order_button);
        // Sending with no pictures must only show this toast and change nothing.
        assertEquals("请上传图片", ShadowToast.getTextOfLatestToast());
        RecyclerView grid = info.findViewById(R.id.recycler_gcd);
        cell(grid, 0);
        // Both files answer a single picker request, carried as two items of one `ClipData`.
        pick(info, Steps.png("loading-a.png"), Steps.png("loading-b.png"));
        // The grid count is two pictures plus the trailing add cell.
        assertEquals("two pictures and the add cell", 3, grid.getAdapter().getItemCount());
        Steps.tap(info, R.id.order_button);
        waitFor("the screen closed", info::isFinishing);
        // The upload moves the order from "30" to "31". The path check below expects both files
        // stored as `/upload/sj/<number>.jpg`.
        assertEquals("31", get(o, "status"));
        assertTrue(get(o, "sj_beginpicture").matches("/upload/sj/\\d+\\.jpg,/upload/sj/\\d+\\.jpg"));
        // The screen closes with result code 100.
        assertEquals(100, shadowOf(info).getResultCode());
    }

    /** A registered driver's order shows no photo grid; a finished one offers the rating but no delete; delete hands back "1". */
    @Test
    public void orderInfoBranchesOnDriverAndStatusAndDeletes() throws Exception {
        // The sample order has `sj_customerid` "4", a registered driver, so the photo grid must
        // stay hidden.
        Map<String, Object> o = order("照片 删除", null);
        final Order_info info = Steps.start(Order_info.class, new Intent().putExtra("id", id(o)));
        waitFor("the detail", () -> info.findViewById(R.id.delete_order).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, info.findViewById(R.id.gcd_linear).getVisibility());
        assertEquals(View.GONE, info.findViewById(R.id.go_comment).getVisibility());
        // A status "40" order must show `go_comment` and hide `delete_order`, the reverse of the
        // order above.
        final Order_info done = Steps.start(Order_info.class, new Intent().putExtra("id", id(order("照片 已完成", "40"))));
        waitFor("the finished order", () -> done.findViewById(R.id.go_comment).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, done.findViewById(R.id.delete_order).getVisibility());
        Steps.tap(info, R.id.delete_order);
        Steps.confirm("订单删除后不可恢复,是否确认删除?");
        waitFor("the screen closed", info::isFinishing);
        assertTrue(gone(o));
        // After the delete, the result intent carries the extra "1" set to "1".
        assertEquals("1", shadowOf(info).getResultIntent().getStringExtra("1"));
    }

    /**
     * The 待装货 row of an order without a registered driver opens the two tabs; the upload sends the video, then the
     * photo, then Inter_sjBegin with both; the order leaves 待装货 and shows once in 待卸货 (whose view was made twice).
     */
    @Test
    public void noDriverScreenUploadsTheVideoThenThePhotoThenStartsLoading() throws Exception {
        // An order without a registered driver, expected in tab 0 as in
        // `tabsListMyOrdersByStatusAndARowOpensItsDetail`.
        final Map<String, Object> o = order("无司机 装货", null, "sj_phone", "13712345678", "sj_customerid", "");
        AppIndex app = Steps.start(AppIndex.class, index.putExtra("index", 3));
        Fragment orders = fragment(app.getSupportFragmentManager(), Min_order_fragment.class);
        // Tabs 1 and 3 are visited before tab 0, so the `unloading` tab's view exists before the
        // upload. The single-row check at the end guards against a reload that would add the order
        // twice.
        tab(orders, 1);
        tab(orders, 3);
        final ListView waiting = tab(orders, 0);
        waitFor("the 待装货 row", () -> ids(waiting).contains(id(o)));
        // The row's intent is replayed to start the no-driver screen, which holds both an info
        // fragment and an upload fragment.
        Order_status_no_driver screen = Steps.start(Order_status_no_driver.class, open(app, waiting, id(o)));
        final View info = fragment(screen.getSupportFragmentManager(), Order_info_no_driver.class).getView();
        waitFor("the detail", () -> "无司机 装货".equals(text(info, R.id.beizhu)));
        View upload = fragment(screen.getSupportFragmentManager(), Upload_Fragment.class).getView();
        Steps.tap(upload.findViewById(R.id.tijiao));
        // Sending with neither file only shows this toast.
        assertEquals("请上传图片", ShadowToast.getTextOfLatestToast());
        // The video is picked first into `recycler_video`, then the photo into `recycler_zjd`.
        cell((RecyclerView) upload.findViewById(R.id.recycler_video), 0);
        pick(screen, Steps.png("loading.mp4"));
        cell((RecyclerView) upload.findViewById(R.id.recycler_zjd), 0);
        pick(screen, Steps.png("loading.png"));
        Steps.tap(upload.findViewById(R.id.tijiao));
        waitFor("the screen closed", screen::isFinishing);
        assertEquals("31", get(o, "status"));
        // Group 1 is the photo's number and group 2 the video's. The stored string lists the photo
        // first even though the video is sent first.
        Matcher sent = Pattern.compile("/upload/sj/(\\d+)\\.jpg,/upload/sj/(\\d+)\\.mp4").matcher(get(o, "sj_beginpicture"));
        assertTrue(get(o, "sj_beginpicture"), sent.matches());
        // The server numbers uploads in the order it receives them, so the video's number must be
        // the smaller. For example, video 17 and photo 18 pass, while the reverse fails.
        assertTrue("the video is uploaded first", Integer.parseInt(sent.group(2)) < Integer.parseInt(sent.group(1)));
        final ListView unloading = tab(orders, 1);
        // This waits until the order has left tab 0 and shows in tab 1.
        waitFor("the order moved", () -> ids(unloading).contains(id(o)) && !ids(waiting).contains(id(o)));
        // The sleep and idle let any late second reload land before the count. The count must be
        // exactly one, not two.
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertEquals(1, Collections.frequency(ids(unloading), id(o)));
    }

    /** The no-driver screen with a businessid (the order a message names): detail and upload work on that order, not on id; cancel deletes. */
    @Test
    public void noDriverScreenWorksOnItsBusinessidAndCancels() throws Exception {
        final Map<String, Object> o = order("无司机 业务", null, "sj_phone", "13712345678", "sj_customerid", "");
        Map<String, Object> other = order("无司机 另一单", null, "sj_phone", "13712345678", "sj_customerid", "");
        // The intent carries `other` as "id" and `o` as "businessid". The screen must load and
        // upload `o`, and leave `other` at "30".
        Order_status_no_driver screen = Steps.start(Order_status_no_driver.class, new Intent().putExtra("id", id(other)).putExtra("businessid", id(o)));
        final View info = fragment(screen.getSupportFragmentManager(), Order_info_no_driver.class).getView();
        waitFor("the detail", () -> "无司机 业务".equals(text(info, R.id.beizhu)));
        View upload = fragment(screen.getSupportFragmentManager(), Upload_Fragment.class).getView();
        cell((RecyclerView) upload.findViewById(R.id.recycler_zjd), 0);
        pick(screen, Steps.png("business.png"));
        Steps.tap(upload.findViewById(R.id.tijiao));
        waitFor("the screen closed", screen::isFinishing);
        assertEquals("31", get(o, "status"));
        assertEquals("30", get(other, "status"));
        // A second screen with only "id" works on `other`. Its cancel button becomes visible once
        // the order has loaded.
        Order_status_no_driver cancelling = Steps.start(Order_status_no_driver.class, new Intent().putExtra("id", id(other)));
        final View shown = fragment(cancelling.getSupportFragmentManager(), Order_info_no_driver.class).getView();
        waitFor("the other detail", () -> shown.findViewById(R.id.cancel).getVisibility() == View.VISIBLE);
        Steps.tap(shown.findViewById(R.id.cancel));
        // The no-driver screen's cancel uses the same confirm text as the delete on the other
        // screens.
        Steps.confirm("订单删除后不可恢复,是否确认删除?");
        waitFor("the screen closed", cancelling::isFinishing);
        assertTrue(gone(other));
    }

    /** The self-pickup detail shows the order and its thumbnails (a tap opens the album there) and deletes; no delete in transit. */
    @Test
    public void takeGoodsDetailShowsThumbnailsAndDeletes() throws Exception {
        // A pickup order with no driver fields, so it stays in the 已发布 state with a deletable
        // detail.
        Map<String, Object> o = order("自提 缩略图", null, "type", "2", "sj_phone", "", "sj_customerid", "");
        final Order_take_goods shown = Steps.start(Order_take_goods.class, new Intent().putExtra("id", id(o)));
        waitFor("the detail", () -> "包数：20".equals(text(shown, R.id.baoshu)));
        // The name line joins `dbz_name` and `dbz_companyname` with a hyphen.
        assertEquals("张三-示例货运有限公司", text(shown, R.id.name_info));
        assertEquals("货重：3.5吨", text(shown, R.id.dunshu));
        assertEquals("状态：已发布", text(shown, R.id.zhuangtai));
        RecyclerView pictures = shown.findViewById(R.id.pic_list);
        // One thumbnail for each path in `dbz_picture`; unlike the upload grids, this one has no
        // add cell.
        assertEquals(2, pictures.getAdapter().getItemCount());
        // Tapping thumbnail 1 must open the album with both images and `extra_index` 1, so it
        // starts at the tapped picture.
        cell(pictures, 1);
        Intent album = Steps.next(shown);
        assertEquals(Arrays.asList(Url.IMG + "/p/a.jpg", Url.IMG + "/p/b.jpg"), album.getSerializableExtra("extra_image"));
        assertEquals(1, album.getIntExtra("extra_index", -1));
        Steps.tap(shown, R.id.delete_order);
        Steps.confirm("订单删除后不可恢复,是否确认删除?");
        waitFor("the screen closed", shown::isFinishing);
        assertTrue(gone(o));
        assertEquals("1", shadowOf(shown).getResultIntent().getStringExtra("1"));
        // A status "31" order shows 待卸货 and must offer no delete.
        final Order_take_goods moving = Steps.start(Order_take_goods.class, new Intent().putExtra("id", id(order("自提 运输中", "31"))));
        waitFor("the order in transit", () -> "状态：待卸货".equals(text(moving, R.id.zhuangtai)));
        assertEquals(View.GONE, moving.findViewById(R.id.delete_order).getVisibility());
    }

    /** Mine's 我的订单 → 已完成 → the row's comment button; an empty text sends nothing; the rating is stored and the button goes. */
    @Test
    public void commentRatesAFinishedOrderAndItsButtonGoes() throws Exception {
        final Map<String, Object> o = order("评价 打分", "40");
        // The `index` extra 4 opens the page with `mine_order`. Pressing it starts `Min_order`,
        // whose tab 3 lists status "40" orders.
        AppIndex app = Steps.start(AppIndex.class, index.putExtra("index", 4));
        Steps.press(app, R.id.mine_order);
        Min_order screen = Steps.start(Min_order.class, Steps.next(app));
        final ListView done = tab(fragment(screen.getSupportFragmentManager(), Min_order_fragment.class), 3);
        waitFor("the 已完成 row", () -> ids(done).contains(id(o)));
        // The row is built fresh from the adapter, so its button's visibility reflects the current
        // data.
        View button = row(done, id(o)).findViewById(R.id.go_next);
        assertEquals(View.VISIBLE, button.getVisibility());
        Steps.tap(button);
        Comment comment = Steps.start(Comment.class, Steps.next(screen));
        // With no ratings or text, OK sends nothing and `dbz_commentstatus` stays "0".
        Steps.tap(comment, R.id.ok_button);
        assertEquals("0", get(o, "dbz_commentstatus"));
        // Five stars on `bar3` and two on `bar4` must come back as `sj_score` 5 and `zc_score` 2.
        // `dbz_commentstatus` becomes "2".
        rate(comment.findViewById(R.id.bar3), 5);
        rate(comment.findViewById(R.id.bar4), 2);
        Steps.type(comment, R.id.comment_edit, "装卸及时");
        Steps.tap(comment, R.id.ok_button);
        waitFor("the screen closed", comment::isFinishing);
        assertEquals("2 5 2 装卸及时", get(o, "dbz_commentstatus") + " " + get(o, "sj_score") + " " + get(o, "zc_score") + " " + get(o, "dbz_comment"));
        // The list reloads after the comment. The row must still be present, now without its
        // comment button.
        waitFor("the button gone", () -> ids(done).contains(id(o)) && row(done, id(o)).findViewById(R.id.go_next).getVisibility() == View.GONE);
    }

    /** With the location denied, each detail still loads its order and closes its loading message. */
    @Test
    public void detailsLoadTheirOrderWithoutALocationFix() throws Exception {
        // Denies fine location for the application before any screen starts, so no location fix is
        // ever given.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Map<String, Object> o = order("无定位", null, "sj_phone", "13712345678", "sj_customerid", "");
        // The one driverless order is opened on four screens in turn, each waiting for a field
        // that only the loaded order fills in.
        detail(o);
        final Order_info info = Steps.start(Order_info.class, new Intent().putExtra("id", id(o)));
        waitFor("Order_info", () -> info.findViewById(R.id.gcd_linear).getVisibility() == View.VISIBLE);
        final Order_take_goods goods = Steps.start(Order_take_goods.class, new Intent().putExtra("id", id(o)));
        waitFor("Order_take_goods", () -> "包数：20".equals(text(goods, R.id.baoshu)));
        Order_status_no_driver screen = Steps.start(Order_status_no_driver.class, new Intent().putExtra("id", id(o)));
        final View shown = fragment(screen.getSupportFragmentManager(), Order_info_no_driver.class).getView();
        waitFor("Order_info_no_driver", () -> "无定位".equals(text(shown, R.id.beizhu)));
        // The most recently created dialog must have been dismissed once loading finished.
        assertFalse("the loading message", ShadowDialog.getLatestDialog().isShowing());
    }

    /** A closed detail takes no more reloads on updata_zw2 (an open one does). */
    @Test
    public void aClosedDetailTakesNoMoreReloads() throws Exception {
        Map<String, Object> o = order("详情 关闭", "31");
        // `setup()` takes the activity through create, start and resume to visible. This instance
        // is destroyed after its first load.
        ActivityController<Order_info_Activity> closed = Robolectric.buildActivity(Order_info_Activity.class, new Intent().putExtra("id", id(o))).setup();
        waitFor("the detail", () -> "3.5吨".equals(text(closed.get(), R.id.dbz_weight_txt)));
        closed.pause().stop().destroy();
        final Order_info_Activity open = detail(o);
        synchronized (server) {
            o.put("dbz_weight", "9");
        }
        LocalBroadcastManager.getInstance(open).sendBroadcast(new Intent("android.intent.action.updata_zw2"));
        waitFor("the reload", () -> "9吨".equals(text(open, R.id.dbz_weight_txt)));
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        // The broadcast reached only the open detail. The closed one must still show the first
        // weight, "3.5吨".
        assertEquals("3.5吨", text(closed.get(), R.id.dbz_weight_txt));
    }

    /** Once 我的订单 is closed, its tabs take no more reload broadcasts (they would reload without their screen). */
    @Test
    public void closedOrderTabsTakeNoMoreReloads() throws Exception {
        // All four tabs are visited so that each tab's page exists before the screen is destroyed.
        ActivityController<Min_order> closed = Robolectric.buildActivity(Min_order.class).setup();
        Fragment orders = fragment(closed.get().getSupportFragmentManager(), Min_order_fragment.class);
        for (int i = 0; i < 4; i++) tab(orders, i);
        closed.pause().stop().destroy();
        // There is no assertion. The test passes if these four broadcasts, sent after the destroy
        // and handled on the idle below, throw nothing.
        for (String action : new String[]{"updata_zw2", "updata2", "updata_zw3", "pingjia"}) {
            LocalBroadcastManager.getInstance(App.context).sendBroadcast(new Intent("android.intent.action." + action));
        }
        ShadowLooper.idleMainLooper();
    }

    /** A pull down empties each tab at once (no stale row to tap while page one loads); leaving a tab during the pull is safe. */
    @Test
    public void aPullDownEmptiesTheTabAtOnceAndLeavingDuringItIsSafe() throws Exception {
        // One order per tab: null for the status-less tab 0, then "31", "32" and "40". The null
        // status also becomes "null" in the title.
        for (String status : new String[]{null, "31", "32", "40"}) order("列表 下拉 " + status, status);
        Min_order screen = Steps.start(Min_order.class, new Intent());
        Fragment orders = fragment(screen.getSupportFragmentManager(), Min_order_fragment.class);
        for (int i = 0; i < 4; i++) {
            final ListView list = tab(orders, i);
            waitFor("rows in tab " + i, () -> list.getChildCount() > 0);
            // For each tab in turn, the pull down is made while page one's answer is held back. No
            // row may remain during that wait.
            synchronized (server) {  // page one held back
                Steps.pull((PullToRefreshLayout) list.getParent(), list, true);
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
                assertEquals("rows shown in tab " + i, 0, list.getChildCount());
            }
        }
        final ListView unloading = tab(orders, 1);
        waitFor("rows in tab 1", () -> unloading.getChildCount() > 0);
        final ViewPager pager = orders.getView().findViewById(R.id.task_ViewPager);
        // The switch to tab 3 is posted for one second into the pull on tab 1. The test passes if
        // that switch and the rest of the pull run without error.
        new Handler(Looper.getMainLooper()).postDelayed(() -> pager.setCurrentItem(3, false), 1000);
        Steps.pull((PullToRefreshLayout) unloading.getParent(), unloading, true);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /** 车类型 tapped before the car types arrived does nothing; once they are in, it lists them. */
    @Test
    public void editCarTypeWaitsForTheCarTypes() throws Exception {
        Intent open = new Intent().putExtra("id", id(order("编辑 车型", null)));
        final Edit_order edit;
        // The screen starts and `chexing` is tapped while the server cannot answer, so the car
        // types have not arrived. That tap must open nothing.
        synchronized (server) {  // no answer yet
            edit = Steps.start(Edit_order.class, open);
            Steps.tap(edit, R.id.chexing);
        }
        // This taps again on every poll until a dialog appears, which can happen only once the car
        // types have loaded.
        waitFor("the car type picker", () -> {
            Steps.tap(edit, R.id.chexing);
            return ShadowAlertDialog.getLatestAlertDialog() != null;
        });
        // The first listed car type must be "平板车".
        assertEquals("平板车", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems()[0].toString());
    }

    /** A self-pickup detail closed before its position arrived loads nothing more (an open one loads). */
    @Test
    public void takeGoodsClosedBeforeItsPositionLoadsNothing() throws Exception {
        // The same intent starts both screens, so both load the same order.
        Intent open = new Intent().putExtra("id", id(order("自提 关闭", null, "type", "2", "sj_phone", "", "sj_customerid", "")));
        // This stops at resume rather than `setup()`, so the activity is destroyed before its
        // load, as the method's doc comment puts it, can arrive.
        ActivityController<Order_take_goods> closed = Robolectric.buildActivity(Order_take_goods.class, open).create().start().resume();
        closed.pause().stop().destroy();
        final Order_take_goods shown = Steps.start(Order_take_goods.class, open);
        waitFor("the open detail", () -> "包数：20".equals(text(shown, R.id.baoshu)));
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        // The destroyed screen must never fill `baoshu`, even after the open one loaded and the
        // looper ran again.
        assertEquals("", text(closed.get(), R.id.baoshu));
    }

    // ---- helpers ----

    /**
     * Publishes an order of the sample shipper as the publish form sends it (Inter_dbzCreateOrder; pairs override its
     * fields, the remark is the title), then, given a status, moves it there as the driver's side would. The stored row.
     */
    private static Map<String, Object> order(String title, String status, String... pairs) throws Exception {
        // These are the sample fields of the publish form. Later tests rely on them: weight "3.5",
        // package count "20", the three names, the driver phone, the two pictures and the
        // registered driver `sj_customerid` "4".
        Map<String, Object> f = Steps.map("type", "1", "dbz_customerid", "1", "dbz_name", "张三", "dbz_phone", Steps.PHONE,
                "dbz_goodstype", "1", "dbz_packagecount", "20", "dbz_weight", "3.5", "dbz_begindate", "2026-12-20",
                "dbz_companyid", "11", "dbz_companyname", "示例货运有限公司", "dbz_lat", "30.27", "dbz_lng", "120.15",
                "dbz_address", "浙江省杭州市西湖区文三路1号", "dbz_picture", "/p/a.jpg,/p/b.jpg", "sj_customerid", "4", "sj_name", "李四",
                "sj_phone", "13700000004", "sj_cartype", "1", "sj_carnumber", "浙A12345", "sj_paytype", "2", "sj_chargetype", "1",
                "sj_charge", "800", "zc_customerid", "2", "zc_name", "王五", "zc_phone", "13900000002", "zc_companyid", "12",
                "zc_companyname", "杭州纸业有限公司", "zc_lat", "30.05", "zc_lng", "119.96", "zc_address", "浙江省杭州市富阳区",
                "zc_customer_info", "", "zc_customer_percentage", "50", "dbz_title", title, "dbz_remark", title);
        // `pairs` are key/value pairs that override the sample fields. An odd count throws
        // `ArrayIndexOutOfBoundsException`.
        for (int i = 0; i < pairs.length; i += 2) f.put(pairs[i], pairs[i + 1]);
        String answer = Steps.createOrder(f);
        // The server's answer must report success, otherwise the test fails with that answer as
        // its message.
        assertTrue(answer, answer.contains("发布成功"));
        synchronized (server) {
            // The first stored order whose `dbz_title` equals the title is returned. Titles are
            // distinct across this class.
            for (Map<String, Object> o : server.orders) {
                if (title.equals(o.get("dbz_title"))) {
                    // The status is set on the stored map itself, so the server and every later
                    // `get` see it at once.
                    if (status != null) o.put("status", status);
                    return o;
                }
            }
        }
        // Reached only when no stored order has the title.
        throw new AssertionError("no order " + title);
    }

    /**
     * Reads under the lock. `String.valueOf` turns a missing key into "null" rather than throwing.
     */
    private static String get(Map<String, Object> order, String key) {
        synchronized (server) {
            return String.valueOf(order.get(key));
        }
    }

    private static String id(Map<String, Object> order) {
        return get(order, "id");
    }

    /**
     * `List.contains` compares maps by content. The result is true only when no stored order
     * equals this one, for example after a delete removed it.
     */
    private static boolean gone(Map<String, Object> order) {
        synchronized (server) {
            return !server.orders.contains(order);
        }
    }

    /**
     * The detail counts as loaded once `status_name_txt` holds any text.
     */
    private static Order_info_Activity detail(Map<String, Object> order) throws Exception {
        final Order_info_Activity detail = Steps.start(Order_info_Activity.class, new Intent().putExtra("id", id(order)));
        waitFor("the detail of " + id(order), () -> text(detail, R.id.status_name_txt).length() > 0);
        return detail;
    }

    /** Turns Min_order_fragment to tab i; that tab's list. */
    private static ListView tab(Fragment orders, int i) {
        ViewPager pager = orders.getView().findViewById(R.id.task_ViewPager);
        // Switching without animation and idling the looper lets the pager create the page's view.
        // The `getView()` below would otherwise return null.
        pager.setCurrentItem(i, false);
        ShadowLooper.idleMainLooper();
        // Returns the `order_list` from the view of the fragment that the adapter's `getItem(i)`
        // gives.
        return ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView().findViewById(R.id.order_list);
    }

    private static List<String> ids(ListView list) {
        List<String> ids = new ArrayList<>();
        // Each adapter item is cast to `rowsBean`, so the list must be backed by those rows.
        for (int i = 0; i < list.getAdapter().getCount(); i++) ids.add(((Order_status1_bean.rowsBean) list.getAdapter().getItem(i)).getId());
        return ids;
    }

    private static View row(ListView list, String id) {
        // Builds a new row view for the order's position, with no view to reuse. A missing id
        // gives position -1.
        return list.getAdapter().getView(ids(list).indexOf(id), null, list);
    }

    /** Taps the order's row; the screen it starts. */
    private static Intent open(Activity host, ListView list, String id) throws Exception {
        int i = ids(list).indexOf(id);
        // The position serves as both the position and the id of the click, which is how a plain
        // adapter's ids run.
        list.performItemClick(row(list, id), i, i);
        ShadowLooper.idleMainLooper();
        // The tap starts its screen asynchronously, so the looper is idled before taking the
        // intent.
        return Steps.next(host);
    }

    /** Taps cell i of a picture grid (the add cell follows the pictures). */
    private static void cell(RecyclerView grid, int i) {
        // This is null for a cell not yet laid out, which makes the tap throw.
        RecyclerView.ViewHolder cell = grid.findViewHolderForAdapterPosition(i);
        Steps.tap(cell.itemView);
    }

    /** Answers the picker the activity (or its fragment) opened last with the files. */
    private static void pick(Activity activity, File... files) {
        // The last activity started for a result must be a content picker, otherwise the test
        // fails here.
        Intent asked = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, asked.getAction());
        // The first file seeds the `ClipData` with an empty label, and the rest are added as
        // items. With one file the loop adds nothing.
        ClipData clip = ClipData.newRawUri("", Uri.fromFile(files[0]));
        for (int i = 1; i < files.length; i++) clip.addItem(new ClipData.Item(Uri.fromFile(files[i])));
        Intent answer = new Intent();
        answer.setClipData(clip);
        // The result is delivered as `RESULT_OK`, and the looper is idled so the grid has updated
        // before the caller counts it.
        shadowOf(activity).receiveResult(asked, Activity.RESULT_OK, answer);
        ShadowLooper.idleMainLooper();
    }

    /** Taps the given star of a MyRatingBar. */
    private static void rate(View bar, int star) {
        // Stars are taken to be 40 dp wide, so x is the centre of the given star. For star 5 at
        // density 1: paddingLeft + 4.5 × 40 = paddingLeft + 180 px.
        float x = bar.getPaddingLeft() + (star - 0.5f) * 40 * bar.getResources().getDisplayMetrics().density;
        // Only `ACTION_DOWN` is dispatched, at y = 10 and time 0, with no move or up event.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 10, 0));
    }
}
