/*
 * Robolectric tests that drive the 发货 form on AppIndex page 1 and the self-pickup release screen
 * through their real views, then check what the in-process server stored in its orders and
 * templates lists, and which toasts the form showed. The static helpers at the end do the UI work.
 * They fill the form, tap chips and pickers, and answer each startActivityForResult request by
 * starting the requested screen, clicking a row and feeding its result back to the host. Tests
 * find their own records through a remark made unique with System.nanoTime. Code that edits the
 * server's shared lists synchronizes on the server. refused briefly removes user id 1 and restores
 * it afterwards.
 */
package dratenia.android.com;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.Callable;

import dratenia.android.com.activity.Act_contacts_list;
import dratenia.android.com.activity.AppIndex;
import dratenia.android.com.activity.Inter_getCompanyByCustomer;
import dratenia.android.com.activity.Inter_getDbzTemplateList;
import dratenia.android.com.activity.authentication.Authentication;
import dratenia.android.com.activity.choose.Choose_SJ;
import dratenia.android.com.activity.min_order.Min_order;
import dratenia.android.com.datepicker.DateUtil;
import dratenia.android.com.fragment.Act_TiHuo_Release;
import dratenia.android.com.fragment.Deliver_goods_Fragment;
import dratenia.android.com.fragment.Mine_Fragment;
import dratenia.android.com.fragment.Take_goods_fragment;
import dratenia.android.com.toasty.ToasyDefaultConfig;

import static dratenia.android.com.Steps.fields;
import static dratenia.android.com.Steps.find;
import static dratenia.android.com.Steps.forResult;
import static dratenia.android.com.Steps.index;
import static dratenia.android.com.Steps.map;
import static dratenia.android.com.Steps.page;
import static dratenia.android.com.Steps.press;
import static dratenia.android.com.Steps.stored;
import static dratenia.android.com.Steps.waitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The 发货 form (AppIndex page 1), its pickers, the photo upload, and saving it as a template. */
@RunWith(AppTestRunner.class)
public class PublishTest {

    @Test
    public void shippingOrderUploadsThePhotoThenIsCreatedAndListed() throws Exception {
        AppIndex index = index(1);
        View form = page(index, Deliver_goods_Fragment.class).getView();
        // The nanoTime suffix makes the remark unique, so stored() finds this run's order and not
        // an older one on the shared server.
        String remark = "发货 " + System.nanoTime();
        fill(index, form, "发货标题", remark);
        // text() ends every TextView with a space, so the two views read "10% " and "周日不收货 ".
        // fill's choice of 富阳造纸厂 filled both.
        assertEquals("10% 周日不收货 ", text(form.findViewById(R.id.percentage)) + text(form.findViewById(R.id.lxrname)));
        type(form, R.id.yunfei_number2, "800");
        photo(index, form);
        // A one-element array lets the anonymous receiver bump a count that the test reads later,
        // since a captured local must be effectively final.
        final int[] broadcasts = {0};
        // The receiver is registered before submit so that the broadcast sent by a successful
        // publish is counted, and it must be counted exactly once.
        LocalBroadcastManager.getInstance(index).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcasts[0]++;
            }
        }, new IntentFilter("android.intent.action.updata_zw2"));
        press(form, R.id.register_end_button);

        Map<String, Object> o = stored(AppTestRunner.server.orders, "dbz_remark", remark);
        // The expected values follow the order of the named fields. 12 packages, 3.5 and the title
        // come from fill, the date from date(), 800 from the freight typed above, and 13 is the
        // company id stored for 富阳造纸厂.
        assertEquals("1 1 2 12 3.5 " + today() + " 发货标题 11 13800000001 30.2741 120.1551 2 13 富阳造纸厂 10% 周日不收货 800 1 10",
                fields(o, "type dbz_customerid dbz_goodstype dbz_packagecount dbz_weight dbz_begindate dbz_title dbz_companyid"
                        + " dbz_phone dbz_lat dbz_lng zc_customerid zc_companyid zc_companyname zc_customer_percentage zc_customer_info"
                        + " sj_charge sj_chargetype status"));
        assertEquals("李四 13900000002", fields(o, "zc_name zc_phone"));
        // The stored picture name must resolve to a real file in the server's directory, which
        // shows the photo was uploaded as part of creating the order.
        assertTrue(new File(AppTestRunner.server.dir, (String) o.get("dbz_picture")).isFile());
        waitToast("发布成功");
        // After success the form is cleared: title and package count each give only the trailing
        // space added by text().
        assertEquals("  ", text(form.findViewById(R.id.title)) + text(form.findViewById(R.id.packagecount)));
        assertEquals(View.VISIBLE, form.findViewById(R.id.sj_type1).getVisibility());
        assertEquals(1, broadcasts[0]);
        // The goods-type chip picked in fill stays selected after the clear, unlike the text
        // fields.
        assertEquals("纸浆 ", selectedChip(form));
        // Appending "t" keeps this template's remark apart from the order's, so the two stored
        // lookups cannot match each other's record.
        type(form, R.id.dbz_remark, remark + "t");
        press(form, R.id.create_template);
        // The template saved from the cleared form keeps goods type 2, but the receiver company,
        // percentage and info come back empty.
        assertEquals("2   ", fields(stored(AppTestRunner.server.templates, "dbz_remark", remark + "t"),
                "dbz_goodstype zc_companyid zc_customer_percentage zc_customer_info"));
        // started() takes the Min_order intent that AppIndex fired, and Steps.start opens it so
        // that the new order can be looked for in its list.
        Min_order orders = Steps.start(Min_order.class, started(index, Min_order.class));
        waitRow((ListView) orders.findViewById(R.id.order_list), remark);
    }

    @Test
    public void pickersWithNothingToChooseOpenTheAuthenticationOrSaySo() throws Exception {
        // Locking the server guards its shared lists. The find check adds the users only once,
        // even when the test runs again against the same server.
        synchronized (AppTestRunner.server) {
            if (find(AppTestRunner.server.users, "id", "816001") == null) {
                // A type d user and a type z user, linked by a mine entry, give this shipper a
                // receiver who has no company and a login with nothing for the location picker to
                // list.
                AppTestRunner.server.users.add(map("id", "816001", "customerid", "816001", "type", "d",
                        "phone", "13800816001", "password", "123456", "name", "无地址货主"));
                AppTestRunner.server.users.add(map("id", "816002", "customerid", "816002", "type", "z",
                        "phone", "13900816002", "password", "123456", "name", "无厂家收货人"));
                AppTestRunner.server.mine.add(map("id", "816003", "customer_id", "816001", "zc_customer_id", "816002"));
            }
        }
        AppIndex index = Steps.start(AppIndex.class, Steps.login("13800816001", "123456").putExtra("index", 1));
        View form = page(index, Deliver_goods_Fragment.class).getView();
        // Tapping the location asks Inter_getCompanyByCustomer for a result with tag "1". With no
        // companies to show, that screen starts Authentication and finishes itself.
        press(form, R.id.dbz_loacaltion);
        ShadowActivity.IntentForResult request = forResult(index);
        assertEquals("1", request.intent.getStringExtra("tag"));
        Activity companies = Steps.start(Inter_getCompanyByCustomer.class, request.intent);
        started(companies, Authentication.class);
        assertTrue(companies.isFinishing());

        press(form, R.id.choose_zc);
        // The receiver can be picked, but having no company he makes the form show the 请先认证 toast.
        pick(index, Act_contacts_list.class, R.id.company_list, "无厂家收货人");
        waitToast("暂无企业信息，请先认证");
        // The reset leaves only the toast from choose_zcuser to be compared.
        ShadowToast.reset();
        press(form, R.id.choose_zcuser);
        assertEquals("没有接货厂家可以选择", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void carOrderTakesTheDriverFoundByPhoneAndThePickedTypes() throws Exception {
        AppIndex index = index(1);
        View form = page(index, Deliver_goods_Fragment.class).getView();
        String remark = "派车 " + System.nanoTime();
        fill(index, form, "派车标题", remark);
        // cart_type_linear1 switches to the mode that asks for a driver, as the checks in
        // shippingFormChecksBothModesInOrder show.
        press(form, R.id.cart_type_linear1);
        type(form, R.id.sj_phone, "13700000004");
        // go_choose_sj sends the typed phone to Choose_SJ. pick() returns the request intent, so
        // the phone extra can be checked.
        press(form, R.id.go_choose_sj);
        assertEquals("13700000004", pick(index, Choose_SJ.class, R.id.search_list, "赵师傅").getStringExtra("phone"));
        // Picking 赵师傅 fills name, plate and car type from the driver record. Each text ends with
        // the space added by text().
        assertEquals("赵师傅 浙A12345 高栏车 ", text(form.findViewById(R.id.sj_name)) + text(form.findViewById(R.id.chepaihao))
                + text(form.findViewById(R.id.chexing)));
        press(form, R.id.chexing);
        choose("选择车类型", "厢式车");
        press(form, R.id.yunfei);
        choose("选择运费", "按吨");
        press(form, R.id.fufei);
        choose("垫付方式", "垫付");
        type(form, R.id.yunfei_number, "95");
        photo(index, form);
        press(form, R.id.register_end_button);
        // The three picker choices 厢式车, 按吨 and 垫付 are stored as 3, 2 and 1 in sj_cartype,
        // sj_chargetype and sj_paytype. 4 is the picked driver's id.
        assertEquals("4 赵师傅 13700000004 浙A12345 3 2 1 95 30", fields(stored(AppTestRunner.server.orders, "dbz_remark", remark),
                "sj_customerid sj_name sj_phone sj_carnumber sj_cartype sj_chargetype sj_paytype sj_charge status"));
    }

    @Test
    public void formSavedAsTemplateShowsInMinesTemplateList() throws Exception {
        AppIndex index = index(1);
        View form = page(index, Deliver_goods_Fragment.class).getView();
        String remark = "存为模版 " + System.nanoTime();
        fill(index, form, "存为模版标题", remark);
        type(form, R.id.packagecount, "819");
        type(form, R.id.yunfei_number2, "600");
        press(form, R.id.create_template);
        // No photo was added, so dbz_picture is empty and the expected string ends in a space
        // after the charge type 1.
        assertEquals("1 1 2 819 3.5 " + today() + " 存为模版标题 11 2 13 10% 600 1 ", fields(stored(AppTestRunner.server.templates,
                "dbz_remark", remark), "type dbz_customerid dbz_goodstype dbz_packagecount dbz_weight dbz_begindate dbz_title"
                + " dbz_companyid zc_customerid zc_companyid zc_customer_percentage sj_charge sj_chargetype dbz_picture"));
        waitToast("模版保存成功");

        ((ViewPager) index.findViewById(R.id.mViewPager)).setCurrentItem(4);
        ShadowLooper.idleMainLooper();
        press(page(index, Mine_Fragment.class).getView(), R.id.mine_muban);
        Activity list = Steps.start(Inter_getDbzTemplateList.class, started(index, Inter_getDbzTemplateList.class));
        ListView rows = (ListView) list.findViewById(R.id.template_list);
        // Template rows show the package count followed by 包. 819 is unique enough to find the row
        // just saved.
        int row = waitRow(rows, "819包");
        // getView builds the row again, so the row's full text can be searched for the 普通发布 label.
        assertTrue(text(rows.getAdapter().getView(row, null, rows)).contains("普通发布"));
    }

    @Test
    public void shippingFormChecksBothModesInOrder() throws Exception {
        AppIndex index = index(1);
        View form = page(index, Deliver_goods_Fragment.class).getView();
        // Each check() taps submit and expects the first failing rule's toast, so the sequence
        // pins the order of the checks. On an empty form, package count fails first.
        check(form, App.context.getString(R.string.fail_packagecount));
        type(form, R.id.packagecount, "5");
        check(form, "总货重未填写");
        press(form, R.id.cart_type_linear1);
        // The weight rule is worded 总货重 in the starting mode and 总重量 after cart_type_linear1, so
        // the two modes check the same field under different messages.
        check(form, "总重量未填写");
        type(form, R.id.dbz_weight, "2");
        check(form, "发货日期未选择");
        date(form);
        // Once the date is set, the car mode asks for a unit, while the other mode asks for the
        // location first.
        check(form, "请选择单位");
        press(form, R.id.cart_type_linear2);
        check(form, App.context.getString(R.string.fail_location));
        press(form, R.id.dbz_loacaltion);
        pick(index, Inter_getCompanyByCustomer.class, R.id.company_list, "示例货运有限公司");
        // The two modes word the missing-receiver rule differently: 请选接货厂家 here and 请选择接货厂家 in the
        // car mode.
        check(form, "请选接货厂家");
        press(form, R.id.cart_type_linear1);
        check(form, "请选择接货厂家");
        press(form, R.id.choose_zc);
        pick(index, Act_contacts_list.class, R.id.company_list, "李四");
        choose("接货厂家", "杭州纸业有限公司");
        // With an empty driver phone, the car mode's next rule is the phone format.
        check(form, "司机电话格式错误");
        press(form, R.id.cart_type_linear2);
        // The non-car mode skips all driver rules and asks for freight in yunfei_number2.
        check(form, "运费未输入");
        type(form, R.id.yunfei_number2, "300");
        check(form, App.context.getString(R.string.fail_photo));

        press(form, R.id.cart_type_linear1);
        // The 10-digit phone is turned away by go_choose_sj itself with a toast, before any screen
        // is started.
        type(form, R.id.sj_phone, "1370000000");
        ShadowToast.reset();
        press(form, R.id.go_choose_sj);
        assertEquals("手机格式不正确", ShadowToast.getTextOfLatestToast());
        type(form, R.id.sj_phone, "13700000005");
        press(form, R.id.go_choose_sj);
        // A valid phone starts Choose_SJ for a result. It is left unanswered, so no driver is set
        // and submit then reports 司机未选择.
        assertEquals(Choose_SJ.class.getName(), forResult(index).intent.getComponent().getClassName());
        check(form, "司机未选择");
        type(form, R.id.sj_phone, "13712345678");
        press(form, R.id.go_choose_sj);
        // For a phone that has no driver on the server, a dialog with content_edi is shown.
        // Confirming it reveals no_data_linear for manual entry.
        Dialog none = dialog(R.id.content_edi);
        assertEquals("没有查询到司机信息,请录入司机名称车牌号 ", text(none.findViewById(R.id.content_edi)));
        Steps.tap(none.findViewById(R.id.queding));
        assertEquals(View.VISIBLE, form.findViewById(R.id.no_data_linear).getVisibility());
        // Manual entry requires name, then plate, then the car mode's own freight field
        // yunfei_number, then the photo.
        check(form, "司机姓名未输入");
        type(form, R.id.input_name, "孙师傅");
        check(form, "车牌号未录入");
        type(form, R.id.input_number, "浙B00001");
        check(form, "运费未输入");
        type(form, R.id.yunfei_number, "300");
        check(form, App.context.getString(R.string.fail_photo));
        String remark = "录入司机 " + System.nanoTime();
        type(form, R.id.dbz_remark, remark);
        photo(index, form);
        press(form, R.id.register_end_button);
        // A manually entered driver is stored with sj_customerid 0. 12 is the company id for
        // 杭州纸业有限公司 chosen above.
        assertEquals("0 孙师傅 浙B00001 13712345678 12 30", fields(stored(AppTestRunner.server.orders, "dbz_remark", remark),
                "sj_customerid sj_name sj_carnumber sj_phone zc_companyid status"));
    }

    /** The car type tapped before its list came does nothing; an order the server refuses keeps the form and says why. */
    @Test
    public void carTypeBeforeItsListIsIgnoredAndARefusedOrderKeepsTheForm() throws Exception {
        Intent login = Steps.login(Steps.PHONE, Steps.PASSWORD);
        AppIndex index;
        View form;
        synchronized (AppTestRunner.server) {  // the car types have not come yet
            index = Steps.start(AppIndex.class, login.putExtra("index", 1));
            form = page(index, Deliver_goods_Fragment.class).getView();
            // Tapping chexing2 while the car-type list is still missing opens no picker, so no
            // alert dialog exists yet in this test.
            press(form, R.id.chexing2);
            assertNull(ShadowAlertDialog.getLatestAlertDialog());
        }
        String remark = "拒绝 " + System.nanoTime();
        fill(index, form, "拒绝标题", remark);
        type(form, R.id.yunfei_number2, "800");
        photo(index, form);
        // The lambda fits Step, which may throw the checked InterruptedException that press
        // declares.
        refused(() -> press(form, R.id.register_end_button));
        // The refusal toast uses the Toasty error colour, read from its background by toastColour.
        assertEquals(Color.parseColor(ToasyDefaultConfig.COLOR_ERROR), toastColour());
        // The refused order leaves the form filled: the title stays and the package count stays
        // 12.
        assertEquals("拒绝标题 12 ", text(form.findViewById(R.id.title)) + text(form.findViewById(R.id.packagecount)));
        // The photo grid still has the two items photo() left behind, so the picture is kept for a
        // retry.
        assertEquals(2, ((RecyclerView) form.findViewById(R.id.recycler)).getAdapter().getItemCount());
    }

    /** A self-pickup order and template the server refuses say why, and the form stays open. */
    @Test
    public void refusedPickupOrderAndTemplateSayWhyAndTheFormStays() throws Exception {
        AppIndex index = index(2);
        // go_release on page 2 starts Act_TiHuo_Release for a result, and forResult hands that
        // intent over to start it.
        Steps.tap(page(index, Take_goods_fragment.class).getView(), R.id.go_release);
        Act_TiHuo_Release form = Steps.start(Act_TiHuo_Release.class, forResult(index).intent);
        // This form is an activity, so the helpers search its decor view rather than a fragment
        // view.
        View f = root(form);
        chip(f, "原纸");
        type(f, R.id.dbz_weight, "1.5");
        date(f);
        Steps.tap(f, R.id.dbz_loacaltion);
        pick(form, Inter_getCompanyByCustomer.class, R.id.company_list, "示例货运有限公司");
        photo(form, f);
        refused(() -> Steps.tap(f, R.id.register_end_button));
        // A refused submit must not finish the release screen.
        assertFalse(form.isFinishing());
        refused(() -> Steps.tap(f, R.id.create_template));
        assertEquals(Color.parseColor(ToasyDefaultConfig.COLOR_ERROR), toastColour());
    }

    /** Does the step while the server knows no sample shipper (its account gone), waiting for the server's refusal. */
    private static void refused(Step step) throws Exception {
        // The user record and its index are taken before removal, so the finally block can put the
        // same map back at the same place.
        Map<String, Object> me = find(AppTestRunner.server.users, "id", "1");
        int at;
        synchronized (AppTestRunner.server) {
            at = AppTestRunner.server.users.indexOf(me);
            // Removal happens under the server lock because the server reads this list while
            // answering the app.
            AppTestRunner.server.users.remove(at);
        }
        try {
            // Clearing earlier toasts keeps an older 用户不存在 from satisfying the wait.
            ShadowToast.reset();
            step.run();
            waitToast("用户不存在");
        } finally {
            synchronized (AppTestRunner.server) {
                AppTestRunner.server.users.add(at, me);
            }
        }
    }

    /**
     * A Runnable-like step that may throw checked exceptions, which the refused callers need.
     */
    private interface Step {
        void run() throws Exception;
    }

    /**
     * Reads the latest toast's background colour. It works only when the background is a
     * GradientDrawable, otherwise the cast throws.
     */
    private static int toastColour() {
        return ((GradientDrawable) ShadowToast.getLatestToast().getView().getBackground()).getColor().getDefaultColor();
    }

    // ---- steps shared with TemplateTest ----

    static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    /** Taps submit and asserts the toast its check shows. */
    static void check(View root, String toast) throws InterruptedException {
        // The reset keeps an older toast from passing. If submit shows none, the latest text is
        // null and the assert fails.
        ShadowToast.reset();
        press(root, R.id.register_end_button);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    /** Goods type 纸浆, 12 packages, 3.5 t, today, dispatch company 11, receiver 2 with 富阳造纸厂, title (where the form has one), remark. */
    static void fill(Activity host, View form, String title, String remark) throws Exception {
        chip(form, "纸浆");
        // The self-pickup form has no title field, so the title is typed only when the form holds
        // one.
        if (form.findViewById(R.id.title) != null) {
            type(form, R.id.title, title);
        }
        type(form, R.id.packagecount, "12");
        type(form, R.id.dbz_weight, "3.5");
        type(form, R.id.dbz_remark, remark);
        date(form);
        press(form, R.id.dbz_loacaltion);
        pick(host, Inter_getCompanyByCustomer.class, R.id.company_list, "示例货运有限公司");
        // The location field now shows the address of the company picked in
        // Inter_getCompanyByCustomer.
        assertEquals("浙江省杭州市西湖区文三路1号 ", text(form.findViewById(R.id.dbz_loacaltion)));
        press(form, R.id.choose_zc);
        // The contacts picker must be asked with tag "1". After the pick, the 接货厂家 options picker
        // lists that contact's factories.
        assertEquals("1", pick(host, Act_contacts_list.class, R.id.company_list, "李四").getStringExtra("tag"));
        choose("接货厂家", "富阳造纸厂");
    }

    /** Taps the goods-type chip showing name once the dictionary has filled the chips. */
    static void chip(View form, final String name) throws Exception {
        final RecyclerView chips = (RecyclerView) form.findViewById(R.id.relist);
        // Chips come from a dictionary load, so the check is polled. The tap happens inside the
        // callable on the first child whose text is name plus the trailing space.
        Steps.waitFor("chip " + name, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (int i = 0; i < chips.getChildCount(); i++) {
                    if (text(chips.getChildAt(i)).equals(name + " ")) {
                        Steps.tap(chips.getChildAt(i));
                        return true;
                    }
                }
                return false;
            }
        });
    }

    /** Opens the date dialog and confirms the day it opens at (today). */
    static void date(View form) throws Exception {
        press(form, R.id.dbz_begindate);
        // Waiting for a dialog that holds date_ok avoids tapping before the date dialog is
        // showing.
        Steps.tap(dialog(R.id.date_ok).findViewById(R.id.date_ok));
        assertEquals(today() + " ", text(form.findViewById(R.id.dbz_begindate)));
    }

    /** The text of the goods-type chip drawn selected. */
    static String selectedChip(View form) {
        RecyclerView chips = (RecyclerView) form.findViewById(R.id.relist);
        for (int i = 0; i < chips.getChildCount(); i++) {
            // Selection is read from each chip's type_name view, not from the chip root.
            if (chips.getChildAt(i).findViewById(R.id.type_name).isSelected()) {
                return text(chips.getChildAt(i));
            }
        }
        // "none " keeps the text() format with its trailing space, so a failed assert prints
        // readably.
        return "none ";
    }

    static String today() {
        // Pads month and day to two digits: month 3 and day 7 give "-03-07", matching the text the
        // form shows after date().
        return String.format("%d-%02d-%02d", DateUtil.getYear(), DateUtil.getMonth(), DateUtil.getDay());
    }

    /** The dialog showing now that holds the view id. */
    static Dialog dialog(final int id) throws Exception {
        Steps.waitFor("a dialog", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Dialog d = ShadowDialog.getLatestDialog();
                // The dialog must be showing and contain the id, so an older or dismissed dialog
                // is not picked.
                return d != null && d.isShowing() && d.findViewById(id) != null;
            }
        });
        return ShadowDialog.getLatestDialog();
    }

    /** Picks item in the options picker with the given title once it shows. */
    static void choose(final String title, String item) throws Exception {
        Steps.waitFor("picker " + title, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
                // The options picker is matched by title, so another alert dialog shown earlier
                // does not count.
                return d != null && d.isShowing() && title.equals(shadowOf(d).getTitle().toString());
            }
        });
        ShadowAlertDialog picker = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        int at = Arrays.asList(picker.getItems()).indexOf(item);
        // The failure message lists the picker's items, which shows what was offered when the item
        // is missing.
        assertTrue(item + " in " + Arrays.toString(picker.getItems()), at >= 0);
        picker.clickOnItem(at);
        // Idling the looper runs the form's handler for the click before the caller asserts on it.
        ShadowLooper.idleMainLooper();
    }

    /** The next activity of that type the activity started (others passed over). */
    static Intent started(final Activity from, final Class<?> type) throws Exception {
        final Intent[] r = {null};
        Steps.waitFor(type.getSimpleName(), new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // getNextStartedActivity consumes the queue, so intents of other types are dropped
                // and later calls cannot see them.
                for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; ) {
                    // Intents with no component, such as implicit ones, are skipped instead of
                    // throwing.
                    if (i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) {
                        r[0] = i;
                        return true;
                    }
                }
                return false;
            }
        });
        return r[0];
    }

    /** Opens the screen the host started for a result, taps its row showing text and hands its result back. */
    static Intent pick(Activity host, Class<? extends Activity> type, int listId, String text) throws Exception {
        ShadowActivity.IntentForResult request = forResult(host);
        // The request must target the expected screen. The intent's toString is the failure
        // message.
        assertEquals(request.intent.toString(), type.getName(), request.intent.getComponent().getClassName());
        Activity screen = Steps.start(type, request.intent);
        ListView list = (ListView) screen.findViewById(listId);
        int row = waitRow(list, text);
        // performItemClick with a null view and the row as id runs the screen's item listener,
        // which must set a result and finish.
        list.performItemClick(null, row, row);
        assertTrue(screen.isFinishing());
        // Handing the screen's result code and intent back to the host runs the host's
        // onActivityResult, as a real return would.
        shadowOf(host).receiveResult(request.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        ShadowLooper.idleMainLooper();
        return request.intent;
    }

    /** Adds a picture through the photo grid: the picker's request answered with a small PNG file. */
    static void photo(Activity host, View form) throws Exception {
        RecyclerView grid = (RecyclerView) form.findViewById(R.id.recycler);
        // The self-pickup form names its grid recycler_take_goods, so that id is tried when
        // recycler is absent.
        if (grid == null) {
            grid = (RecyclerView) form.findViewById(R.id.recycler_take_goods);
        }
        // The last child of the grid is tapped to start the image request.
        Steps.tap(grid.getChildAt(grid.getChildCount() - 1));
        ShadowActivity.IntentForResult request = forResult(host);
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.getAction());
        File png = Steps.png(System.nanoTime() + ".png");
        // The image request is answered with RESULT_OK and a file URI to a fresh PNG. Its nanoTime
        // name keeps uploads apart.
        shadowOf(host).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        ShadowLooper.idleMainLooper();
        // After the answer the grid must hold two items.
        assertEquals(2, grid.getAdapter().getItemCount());
    }

    /** The index of the list's first row whose text holds text, waiting for the rows to come. */
    static int waitRow(final ListView list, final String text) throws Exception {
        Steps.waitFor("a row with " + text, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows(list).contains(text);
            }
        });
        // Row indexes are recovered by splitting the joined text on line breaks. The wait above
        // guarantees a match, so the loop ends inside the array.
        String[] rows = rows(list).split("\n");
        int at = 0;
        while (!rows[at].contains(text)) {
            at++;
        }
        return at;
    }

    /** The texts of the list's rows, one line a row. */
    static String rows(ListView list) {
        StringBuilder b = new StringBuilder();
        ListAdapter a = list.getAdapter();
        // A list with no adapter yet gives an empty string, so waitRow keeps polling instead of
        // failing.
        for (int i = 0; a != null && i < a.getCount(); i++) {
            // getView with no recycled view builds each row fresh, even rows that are not on
            // screen.
            b.append(text(a.getView(i, null, list))).append('\n');
        }
        return b.toString();
    }

    /** The texts of a view and its children, each followed by a space. */
    static String text(View v) {
        // TextViews return their text plus a space. Other views recurse into their children, and a
        // leaf that is not a TextView gives "". For example, a layout holding "a" and "b" gives "a
        // b ".
        if (v instanceof TextView) {
            return ((TextView) v).getText() + " ";
        }
        StringBuilder b = new StringBuilder();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            b.append(text(((ViewGroup) v).getChildAt(i)));
        }
        return b.toString();
    }

    static void waitFinish(final Activity activity) throws Exception {
        // Polls until the activity reports isFinishing, with the class name in the wait's
        // description.
        Steps.waitFor(activity.getClass().getSimpleName() + " to finish", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing();
            }
        });
    }
}
