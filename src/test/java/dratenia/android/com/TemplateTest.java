/*
 * Drives the self-pickup (自提) release flow, the template list and the two template screens end to
 * end, then checks what the test server stored. Each test either goes through the UI to create a
 * record or seeds one with template(), which puts a map straight into
 * AppTestRunner.server.templates. open() logs in when needed, starts a template screen with the
 * seeded id and waits until the form shows that template. Assertions join stored fields into one
 * string and compare it with an expected string, so values line up with the key list passed to
 * fields. Every remark carries System.nanoTime(), so stored() and the waits pick out only this
 * test's records in the shared server store.
 */
package dratenia.android.com;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.Map;
import java.util.concurrent.Callable;

import dratenia.android.com.activity.Act_contacts_list;
import dratenia.android.com.activity.AppIndex;
import dratenia.android.com.activity.Inter_getCompanyByCustomer;
import dratenia.android.com.activity.Inter_getDbzTemplateList;
import dratenia.android.com.activity.Template_info;
import dratenia.android.com.activity.Template_info_ziti;
import dratenia.android.com.activity.min_order.Min_order;
import dratenia.android.com.activity.min_order.order_info.Order_info_Activity;
import dratenia.android.com.fragment.Act_TiHuo_Release;
import dratenia.android.com.fragment.Mine_Fragment;
import dratenia.android.com.fragment.Take_goods_fragment;
import dratenia.android.com.util.PreferenceUtils;

import static dratenia.android.com.PublishTest.check;
import static dratenia.android.com.PublishTest.choose;
import static dratenia.android.com.PublishTest.date;
import static dratenia.android.com.PublishTest.photo;
import static dratenia.android.com.PublishTest.pick;
import static dratenia.android.com.PublishTest.root;
import static dratenia.android.com.PublishTest.selectedChip;
import static dratenia.android.com.PublishTest.started;
import static dratenia.android.com.PublishTest.text;
import static dratenia.android.com.PublishTest.today;
import static dratenia.android.com.PublishTest.type;
import static dratenia.android.com.PublishTest.waitFinish;
import static dratenia.android.com.PublishTest.waitRow;
import static dratenia.android.com.Steps.fields;
import static dratenia.android.com.Steps.find;
import static dratenia.android.com.Steps.forResult;
import static dratenia.android.com.Steps.page;
import static dratenia.android.com.Steps.stored;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The 自提 tab and release form, the template list, and the two template screens. */
@RunWith(AppTestRunner.class)
public class TemplateTest {

    /**
     * The company chosen in the location picker and the dbz_companyname of seeded templates; the
     * expected strings pair it with dbz_companyid 11.
     */
    private static final String COMPANY = "示例货运有限公司";

    @Test
    public void selfPickupOrderIsPublishedFromTheTabAndListed() throws Exception {
        // Tab 2 of AppIndex holds Take_goods_fragment, which the page lookup on the next line
        // relies on.
        AppIndex index = Steps.index(2);
        View tab = page(index, Take_goods_fragment.class).getView();
        Steps.tap(tab, R.id.go_release);
        // The release form is started for a result, and the request is kept so that result can be
        // handed back to the index at the end of the flow.
        ShadowActivity.IntentForResult request = forResult(index);
        Act_TiHuo_Release form = Steps.start(Act_TiHuo_Release.class, request.intent);
        View f = root(form);
        // The nanoTime suffix makes the remark unique, so stored() below matches only the order
        // this run publishes.
        String remark = "自提发布 " + System.nanoTime();
        PublishTest.chip(f, "原纸");
        type(f, R.id.title, "自提发布标题");
        type(f, R.id.packagecount, "7");
        type(f, R.id.dbz_weight, "1.5");
        type(f, R.id.dbz_remark, remark);
        date(f);
        Steps.tap(f, R.id.dbz_loacaltion);
        pick(form, Inter_getCompanyByCustomer.class, R.id.company_list, COMPANY);
        photo(form, f);
        Steps.tap(f, R.id.register_end_button);

        Map<String, Object> o = stored(AppTestRunner.server.orders, "dbz_remark", remark);
        // Traced value by value: type 2 (self-pickup), customer 1, goods type 3 (the 原纸 chip), 7
        // packages, 1.5 weight, today's date from date(f), the typed title, company 11 with its
        // name and address, and status 10.
        assertEquals("2 1 3 7 1.5 " + today() + " 自提发布标题 11 " + COMPANY + " 浙江省杭州市西湖区文三路1号 10", fields(o, "type dbz_customerid"
                + " dbz_goodstype dbz_packagecount dbz_weight dbz_begindate dbz_title dbz_companyid dbz_companyname dbz_address status"));
        String picture = (String) o.get("dbz_picture");
        // The picture is stored as a path relative to the server folder; the path itself is the
        // failure message.
        assertTrue(picture, picture.endsWith(".jpg") && new File(AppTestRunner.server.dir, picture).isFile());
        waitFinish(form);
        // Robolectric does not deliver activity results on its own, so the form's result code and
        // intent are passed back to the index; only then does the tab reload and list the new
        // order.
        shadowOf(index).receiveResult(request.intent, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        ListView list = (ListView) tab.findViewById(R.id.order_list);
        int row = waitRow(list, remark);
        // Clicking the row must open Order_info_Activity with the stored order's id as the "id"
        // extra.
        list.performItemClick(null, row, row);
        assertEquals(o.get("id"), started(index, Order_info_Activity.class).getStringExtra("id"));
    }

    @Test
    public void pickupFormChecksInOrderAndSavesATypeTwoTemplate() throws Exception {
        AppIndex index = Steps.index(2);
        Steps.tap(page(index, Take_goods_fragment.class).getView(), R.id.go_release);
        Act_TiHuo_Release form = Steps.start(Act_TiHuo_Release.class, forResult(index).intent);
        View f = root(form);
        // The count is emptied so the count check is the first to fail, which is the order
        // pickupChecks expects.
        type(f, R.id.packagecount, "");
        pickupChecks(form, f);
        String remark = "自提存模板 " + System.nanoTime();
        type(f, R.id.title, "自提存模板");
        type(f, R.id.dbz_remark, remark);
        Steps.tap(f, R.id.create_template);
        // Count 4, weight 2 and company 11 come from pickupChecks; goods type is 1 because no chip
        // is picked here. No photo is attached, so dbz_picture is empty, which leaves the trailing
        // space.
        assertEquals("2 1 1 4 2 " + today() + " 自提存模板 11 ", fields(stored(AppTestRunner.server.templates, "dbz_remark", remark),
                "type dbz_customerid dbz_goodstype dbz_packagecount dbz_weight dbz_begindate dbz_title dbz_companyid dbz_picture"));
        Steps.waitToast("模版保存成功");
        // Saving a template leaves the form open, unlike publishing, which finishes it.
        assertFalse(form.isFinishing());
    }

    @Test
    public void templateListShowsBothKindsOpensEachAndReloadsOnUp() throws Exception {
        String remark = "模板列表 " + System.nanoTime();
        // Package counts 9221 and 9222 label the two rows ("9221包", "9222包"); the second template
        // is type 2 (self-pickup).
        String one = template("dbz_packagecount", "9221", "dbz_remark", remark);
        String two = template("type", "2", "dbz_packagecount", "9222", "dbz_remark", remark);
        AppIndex index = Steps.index(4);
        Steps.press(page(index, Mine_Fragment.class).getView(), R.id.mine_muban);
        Activity list = Steps.start(Inter_getDbzTemplateList.class, started(index, Inter_getDbzTemplateList.class));
        final ListView rows = (ListView) list.findViewById(R.id.template_list);
        int r1 = waitRow(rows, "9221包"), r2 = waitRow(rows, "9222包");
        View v1 = rows.getAdapter().getView(r1, null, rows), v2 = rows.getAdapter().getView(r2, null, rows);
        assertTrue(text(v1), text(v1).contains("普通发布") && text(v1).contains("杭州纸业有限公司") && text(v1).contains("原纸"));
        assertTrue(text(v2), text(v2).contains("自提发布"));
        // View.VISIBLE is 0 and View.GONE is 8, so the expected string is "0 8": zc_1 shows on the
        // type 1 row and is gone on the type 2 row.
        assertEquals(View.VISIBLE + " " + View.GONE, v1.findViewById(R.id.zc_1).getVisibility() + " " + v2.findViewById(R.id.zc_1).getVisibility());

        rows.performItemClick(null, r1, r1);
        ShadowActivity.IntentForResult open = forResult(list);
        // A type 1 row opens Template_info with request code 2000; the type 2 row below opens
        // Template_info_ziti with 3000.
        assertEquals(Template_info.class.getName() + " " + one + " 2000",
                open.intent.getComponent().getClassName() + " " + open.intent.getStringExtra("id") + " " + open.requestCode);
        rows.performItemClick(null, r2, r2);
        open = forResult(list);
        assertEquals(Template_info_ziti.class.getName() + " " + two + " 3000",
                open.intent.getComponent().getClassName() + " " + open.intent.getStringExtra("id") + " " + open.requestCode);
        synchronized (AppTestRunner.server) {
            // With template two gone from the store, the reload has to drop the 9222 row.
            AppTestRunner.server.templates.remove(find(AppTestRunner.server.templates, "id", two));
        }
        // The current adapter is kept so the reload can be detected by the list getting a
        // different adapter instance.
        final ListAdapter before = rows.getAdapter();
        synchronized (AppTestRunner.server) {  // a row tapped while the reload is under way opens that row's template
            // The template screens return an intent with extra "UP" (see the save and delete
            // tests), and that is what makes the list reload.
            shadowOf(list).receiveResult(open.intent, 0, new Intent().putExtra("UP", "UP"));
            rows.performItemClick(null, r1, r1);
            assertEquals(one, forResult(list).intent.getStringExtra("id"));
        }
        Steps.waitFor("the list reloaded", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows.getAdapter() != before;
            }
        });
        // After the reload, only the template still in the store is listed.
        assertTrue(PublishTest.rows(rows).contains("9221包") && !PublishTest.rows(rows).contains("9222包"));
    }

    @Test
    public void normalTemplateComesBackInTheFormAndIsSavedKeepingItsTitle() throws Exception {
        String remark = "普通模板 " + System.nanoTime();
        // Besides the defaults, this seeds a full driver: sj_cartype 2, sj_chargetype 2 and
        // sj_paytype 1 show as 高栏车, 按吨 and 垫付 in the form, as the next assertion expects.
        String id = template("dbz_title", "普通模板标题", "sj_customerid", "4", "sj_name", "赵师傅", "sj_phone", "13700000004",
                "sj_cartype", "2", "sj_carnumber", "浙A12345", "sj_paytype", "1", "sj_chargetype", "2", "dbz_remark", remark);
        Template_info screen = open(Template_info.class, id, remark);
        View f = root(screen);
        assertEquals("原纸 23 2.3 2031-02-03 浙江省杭州市西湖区文三路1号 李四 杭州纸业有限公司 12% 收货时间 8:00-17:00 赵师傅 浙A12345 高栏车 按吨 垫付 66 ",
                selectedChip(f) + texts(f, R.id.packagecount, R.id.dbz_weight, R.id.dbz_begindate, R.id.dbz_loacaltion, R.id.choose_zc,
                        R.id.choose_zcuser, R.id.percentage, R.id.lxrname, R.id.sj_name, R.id.chepaihao, R.id.chexing, R.id.yunfei,
                        R.id.fufei, R.id.yunfei_number));
        type(f, R.id.dbz_weight, "4.6");
        Steps.tap(f, R.id.create_template);
        waitFinish(screen);
        assertEquals("UP", shadowOf(screen).getResultIntent().getStringExtra("UP"));
        // Only the weight was edited to 4.6; the title, date, goods type and every company,
        // contact and driver id come back from the template unchanged.
        assertEquals("1 4.6 普通模板标题 2031-02-03 3 11 2 12 4 13700000004 2 2 1 66", fields(find(AppTestRunner.server.templates, "id", id),
                "type dbz_weight dbz_title dbz_begindate dbz_goodstype dbz_companyid zc_customerid zc_companyid sj_customerid sj_phone"
                        + " sj_cartype sj_chargetype sj_paytype sj_charge"));
    }

    @Test
    public void normalTemplateShowsTheDriverPanelOfItsCase() throws Exception {
        String remark = "司机栏 " + System.nanoTime();
        // Each case gives sj_phone, sj_customerid and the expected result: four visibility bits
        // for sj_type1, sj_name_phone, no_data_linear and sj_type2, then the texts of input_name
        // and yunfei_number2. With phone and customer 4 the result is 1100; with customer 0 it is
        // 1010 and the name is shown; with both empty only sj_type2 shows, with freight 66.
        String[][] cases = {{"13700000004", "4", "1100   "}, {"13712340000", "0", "1010 孙师傅  "}, {"", "", "0001  66 "}};
        for (int i = 0; i < cases.length; i++) {
            // The remark gets the case index appended, so open() waits for this case's template
            // and not an earlier one.
            String id = template("sj_phone", cases[i][0], "sj_customerid", cases[i][1], "sj_name", "孙师傅", "sj_carnumber", "浙B1",
                    "dbz_remark", remark + i);
            View f = root(open(Template_info.class, id, remark + i));
            String shown = "";
            for (int panel : new int[]{R.id.sj_type1, R.id.sj_name_phone, R.id.no_data_linear, R.id.sj_type2}) {
                shown += f.findViewById(panel).getVisibility() == View.VISIBLE ? "1" : "0";
            }
            assertEquals(cases[i][2], shown + " " + texts(f, R.id.input_name, R.id.yunfei_number2));
        }
    }

    @Test
    public void normalTemplateIsPublishedAsAnOrderOrDeleted() throws Exception {
        String remark = "模板发布 " + System.nanoTime();
        String id = template("dbz_title", "模板发布", "dbz_remark", remark);
        Template_info screen = open(Template_info.class, id, remark);
        photo(screen, root(screen));
        Steps.tap(root(screen), R.id.register_end_button);
        Map<String, Object> o = stored(AppTestRunner.server.orders, "dbz_remark", remark);
        // Publishing copies the template into an order: type 1, the seeded 2031-02-03 date kept,
        // zc 2/12/12%, charge 66 with charge type 1, and status 10. The empty sj_customerid is
        // stored as 0.
        assertEquals("1 1 3 23 2.3 2031-02-03 模板发布 11 2 12 12% 66 1 0 10", fields(o, "type dbz_customerid dbz_goodstype"
                + " dbz_packagecount dbz_weight dbz_begindate dbz_title dbz_companyid zc_customerid zc_companyid zc_customer_percentage"
                + " sj_charge sj_chargetype sj_customerid status"));
        assertTrue(new File(AppTestRunner.server.dir, (String) o.get("dbz_picture")).isFile());
        // After publishing, Min_order is started and the template screen finishes.
        started(screen, Min_order.class);
        waitFinish(screen);

        screen = open(Template_info.class, id, remark);
        Steps.tap(root(screen), R.id.delect_template);
        // The confirm dialog is located by its confirm button id; the test checks its message
        // before tapping that button.
        Dialog ask = PublishTest.dialog(R.id.queding);
        assertEquals("确认删除该模板？ ", text(ask.findViewById(R.id.content_edi)));
        Steps.tap(ask.findViewById(R.id.queding));
        waitFinish(screen);
        assertEquals("UP", shadowOf(screen).getResultIntent().getStringExtra("UP"));
        // The store is shared with the server thread, so it is read under the server's lock.
        synchronized (AppTestRunner.server) {
            assertNull(find(AppTestRunner.server.templates, "id", id));
        }
    }

    @Test
    public void normalTemplateChecksBothModesInOrder() throws Exception {
        String remark = "模板检查 " + System.nanoTime();
        // Every field that a check reads is emptied, so the checks fail one after another as the
        // test fills each field.
        String id = template("dbz_packagecount", "", "dbz_weight", "", "dbz_begindate", "", "dbz_companyid", "", "dbz_lat", "",
                "dbz_address", "", "zc_customerid", "", "zc_name", "", "sj_chargetype", "", "sj_paytype", "", "sj_charge", "",
                "dbz_remark", remark);
        Template_info screen = open(Template_info.class, id, remark);
        View f = root(screen);
        check(f, App.context.getString(R.string.fail_packagecount));
        type(f, R.id.packagecount, "5");
        check(f, App.context.getString(R.string.fail_weight));
        type(f, R.id.dbz_weight, "2");
        check(f, App.context.getString(R.string.fail_time));
        date(f);
        check(f, App.context.getString(R.string.fail_location));
        // cart_type_linear1 and cart_type_linear2 switch the form between two modes, and each mode
        // reports its own first failing check. The test toggles between them to see both checks at
        // each step, then returns to linear2.
        Steps.tap(f, R.id.cart_type_linear1);
        check(f, "请选择单位");
        Steps.tap(f, R.id.cart_type_linear2);
        Steps.tap(f, R.id.dbz_loacaltion);
        pick(screen, Inter_getCompanyByCustomer.class, R.id.company_list, COMPANY);
        check(f, "请选择纸厂联系人");
        Steps.tap(f, R.id.cart_type_linear1);
        check(f, "请选择报货主");
        Steps.tap(f, R.id.cart_type_linear2);
        Steps.tap(f, R.id.choose_zc);
        pick(screen, Act_contacts_list.class, R.id.company_list, "李四");
        choose("接货厂家", "富阳造纸厂");
        check(f, "运费未输入");
        type(f, R.id.yunfei_number2, "50");
        check(f, "运费类型未选择");
        Steps.tap(f, R.id.yunfei2);
        choose("选择运费", "包车");
        check(f, App.context.getString(R.string.fail_photo));

        // From here on the form is in linear1 mode, which adds the driver panel checks ahead of
        // the photo check.
        Steps.tap(f, R.id.cart_type_linear1);
        check(f, "司机电话格式错误");
        type(f, R.id.sj_phone, "13712345670");
        check(f, "司机姓名未输入");
        type(f, R.id.input_name, "孙师傅");
        check(f, "车牌号未录入");
        type(f, R.id.input_number, "浙B00002");
        check(f, "车型未选择");
        Steps.tap(f, R.id.chexing);
        choose("选择车类型", "平板车");
        check(f, "垫付方式未选择");
        Steps.tap(f, R.id.fufei);
        choose("垫付方式", "自付");
        check(f, "运费未输入");
        type(f, R.id.yunfei_number, "50");
        check(f, App.context.getString(R.string.fail_photo));
    }

    @Test
    public void pickupTemplateSavesThePickedDateAndPublishesToTheTab() throws Exception {
        String remark = "自提模板 " + System.nanoTime();
        // The seeded date 2030-01-02 is shown first; date(f) then replaces it, so the saved
        // template and the order carry today's date.
        String id = template("type", "2", "dbz_title", "自提模板标题", "dbz_begindate", "2030-01-02", "dbz_remark", remark);
        Template_info_ziti screen = open(Template_info_ziti.class, id, remark);
        View f = root(screen);
        assertEquals("原纸 自提模板标题 23 2.3 2030-01-02 浙江省杭州市西湖区文三路1号 ",
                selectedChip(f) + texts(f, R.id.title, R.id.packagecount, R.id.dbz_weight, R.id.dbz_begindate, R.id.dbz_loacaltion));
        date(f);
        Steps.tap(f, R.id.create_template);
        waitFinish(screen);
        assertEquals("UP", shadowOf(screen).getResultIntent().getStringExtra("UP"));
        assertEquals("2 " + today() + " 自提模板标题 23 11", fields(find(AppTestRunner.server.templates, "id", id),
                "type dbz_begindate dbz_title dbz_packagecount dbz_companyid"));

        screen = open(Template_info_ziti.class, id, remark);
        photo(screen, root(screen));
        Steps.tap(root(screen), R.id.register_end_button);
        assertEquals("2 1 3 23 2.3 " + today() + " 自提模板标题 11 10", fields(stored(AppTestRunner.server.orders, "dbz_remark", remark),
                "type dbz_customerid dbz_goodstype dbz_packagecount dbz_weight dbz_begindate dbz_title dbz_companyid status"));
        // Publishing a pickup template reopens AppIndex on tab 2 in a new task.
        Intent app = started(screen, AppIndex.class);
        assertEquals(2, app.getIntExtra("index", 0));
        assertTrue((app.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void pickupTemplateChecksInOrder() throws Exception {
        String remark = "自提模板检查 " + System.nanoTime();
        String id = template("type", "2", "dbz_packagecount", "", "dbz_weight", "", "dbz_begindate", "", "dbz_address", "",
                "dbz_remark", remark);
        Template_info_ziti screen = open(Template_info_ziti.class, id, remark);
        pickupChecks(screen, root(screen));
    }

    /** The checks of the self-pickup forms in their order, each field filled after its toast. */
    private static void pickupChecks(Activity form, View f) throws Exception {
        // Each check expects the first failing toast, so the fields must be filled in exactly this
        // order; the photo check comes last and is left failing.
        check(f, App.context.getString(R.string.fail_packagecount));
        type(f, R.id.packagecount, "4");
        check(f, App.context.getString(R.string.fail_weight));
        type(f, R.id.dbz_weight, "2");
        check(f, App.context.getString(R.string.fail_time));
        date(f);
        check(f, App.context.getString(R.string.fail_location));
        Steps.tap(f, R.id.dbz_loacaltion);
        pick(form, Inter_getCompanyByCustomer.class, R.id.company_list, COMPANY);
        check(f, App.context.getString(R.string.fail_photo));
    }

    /** A template of the sample shipper put in the store as the forms save one (a type "1" non-car one by default). */
    private static String template(Object... kv) {
        // For example, nanoTime 123456789012 gives 56789012 after % 100000000, so the id is
        // "956789012".
        String id = "9" + System.nanoTime() % 100000000;
        Map<String, Object> t = Steps.map("id", id, "type", "1", "status", "", "dbz_customerid", "1", "dbz_name", "张三",
                "dbz_phone", "13800000001", "dbz_goodstype", "3", "dbz_packagecount", "23", "dbz_weight", "2.3",
                "dbz_begindate", "2031-02-03", "dbz_title", "模板", "dbz_companyid", "11", "dbz_companyname", COMPANY,
                "dbz_address", "浙江省杭州市西湖区文三路1号", "dbz_lat", "30.2741", "dbz_lng", "120.1551", "zc_customerid", "2",
                "zc_name", "李四", "zc_phone", "13900000002", "zc_companyid", "12", "zc_companyname", "杭州纸业有限公司",
                "zc_lat", "30.1830", "zc_lng", "120.2700", "zc_address", "浙江省杭州市萧山区北干街道",
                "zc_customer_percentage", "12%", "zc_customer_info", "收货时间 8:00-17:00", "sj_customerid", "", "sj_phone", "",
                "sj_paytype", "2", "sj_chargetype", "1", "sj_charge", "66");
        // Pairs given by the caller override the defaults because putAll replaces equal keys; for
        // example, ("type", "2") turns the template into a self-pickup one.
        t.putAll(Steps.map(kv));
        synchronized (AppTestRunner.server) {
            // The store is shared with the server thread, so it is changed under the server's
            // lock.
            AppTestRunner.server.templates.add(t);
        }
        return id;
    }

    /** The template screen as the template list opens it (extra id) after the login, once the template has filled the form. */
    private static <T extends Activity> T open(Class<T> type, String id, final String remark) throws Exception {
        // Logs in only when no user id is saved in the preferences, so later calls reuse the first
        // login.
        if (PreferenceUtils.getPrefString(App.context, "id", "").isEmpty()) {
            Steps.login(Steps.PHONE, Steps.PASSWORD);
        }
        final T screen = Steps.start(type, new Intent(App.context, type).putExtra("id", id));
        // The form fills itself after the screen starts, so the test waits until dbz_remark shows
        // the template's unique remark before reading any field.
        Steps.waitFor("the template in the form", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return remark.equals(((TextView) screen.findViewById(R.id.dbz_remark)).getText().toString());
            }
        });
        return screen;
    }

    /**
     * Concatenates the texts of the given views in the order of ids, with no separator added here.
     */
    private static String texts(View root, int... ids) {
        String s = "";
        for (int id : ids) {
            s += text(root.findViewById(id));
        }
        return s;
    }
}
