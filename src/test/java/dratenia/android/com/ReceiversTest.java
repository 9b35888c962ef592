/*
 * Robolectric tests of the receiver screens, run against the replacement server whose store the
 * tests seed and read through Steps.server(), always under that object's lock. A test seeds users,
 * companies or orders, starts a screen with Steps.start, and loops the main looper with
 * Steps.waitFor until the server's answers are drawn into lists or logged under "data:". Screens
 * the app opens do not run by themselves: Steps.next or child catches the started intent and
 * starts it by hand, and back hands a finished screen's result to its parent, so each step of a
 * flow is driven in order.
 */
package dratenia.android.com;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import dratenia.android.com.activity.Act_JH_info;
import dratenia.android.com.activity.Act_add_contacts_list;
import dratenia.android.com.activity.Act_contacts_list;
import dratenia.android.com.activity.Act_contacts_list_info;
import dratenia.android.com.activity.All_Customer_info;
import dratenia.android.com.activity.Car_info;
import dratenia.android.com.activity.Car_user_page;
import dratenia.android.com.activity.Cartype;
import dratenia.android.com.activity.Inter_getCompanyByCustomer;
import dratenia.android.com.activity.Inter_getCustomerList;
import dratenia.android.com.activity.choose.ContactByCustomer;
import dratenia.android.com.activity.choose.CustomerByInfo;
import dratenia.android.com.url.Url;
import dratenia.android.com.util.PreferenceUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static dratenia.android.com.Steps.back;
import static dratenia.android.com.Steps.child;
import static dratenia.android.com.Steps.click;
import static dratenia.android.com.Steps.confirm;
import static dratenia.android.com.Steps.logged;
import static dratenia.android.com.Steps.map;
import static dratenia.android.com.Steps.server;
import static dratenia.android.com.Steps.shown;
import static dratenia.android.com.Steps.text;
import static org.robolectric.Shadows.shadowOf;

/** My receivers, all receivers, adding and deleting one, the search by phone, the score, the wizard. */
@RunWith(AppTestRunner.class)
public class ReceiversTest {

    @Test
    public void myReceiversAddOneFromAllReceiversAndDeleteIt() throws Exception {
        // The sample shipper logs in first, so the lists below are his receivers, and saved()
        // checks his rows (customer_id "1").
        Steps.login(Steps.PHONE, Steps.PASSWORD);
        receiver("925001", "13925000001", "赵六", "赵六纸厂");
        Act_contacts_list mine = Steps.start(Act_contacts_list.class, new Intent(App.context, Act_contacts_list.class));
        ListView mineList = mine.findViewById(R.id.company_list);
        // Before the add, the list shows 李四 but not 赵六, so the later waits prove that the add and
        // the delete changed it.
        Steps.waitFor("my receivers", () -> shown(mineList).contains("李四"));
        assertFalse(shown(mineList).contains("赵六"));

        // The button starts the all-receivers screen for a result; child waits for that start and
        // runs the screen.
        Steps.tap(mine, R.id.go_authentication);
        Inter_getCustomerList all = child(mine, Inter_getCustomerList.class);
        ListView allList = all.findViewById(R.id.company_list);
        Steps.waitFor("all receivers", () -> shown(allList).contains("赵六"));
        // The tag extra decides what the detail offers: "add" from the all-receivers list hides
        // the delete button, and "delect" from my list below hides the add button.
        All_Customer_info add = open(all, allList, "赵六");
        assertEquals("add", add.getIntent().getStringExtra("tag"));
        Steps.waitFor("the receiver's companies and score", () -> shown(add.findViewById(R.id.company_list_info)).contains("赵六纸厂")
                && text(add, R.id.xinyu).contains("暂无评价"));
        assertEquals(View.GONE, add.findViewById(R.id.delect_customer).getVisibility());
        Steps.tap(add, R.id.add_customer);
        confirm("是否要添加到我的接货人?");
        // The mine screen stays open throughout, so this passes only when its own list is redrawn
        // with the added receiver.
        Steps.waitFor("the added receiver in my list", () -> shown(mineList).contains("赵六"));
        assertTrue(saved("925001"));
        // After the add, both the detail and the all-receivers screen finish, leaving my list on
        // top.
        assertTrue(add.isFinishing() && all.isFinishing());

        All_Customer_info delete = open(mine, mineList, "赵六");
        assertEquals("delect", delete.getIntent().getStringExtra("tag"));
        assertEquals(View.GONE, delete.findViewById(R.id.add_customer).getVisibility());
        Steps.tap(delete, R.id.delect_customer);
        confirm("是否要删除联系人?");
        // 李四 must remain, so the delete removes only the chosen receiver.
        Steps.waitFor("the deleted receiver gone from my list", () -> !shown(mineList).contains("赵六") && shown(mineList).contains("李四"));
        // The store row pairing shipper 1 with 925001 is gone too, not just the list row.
        assertFalse(saved("925001"));
    }

    @Test
    public void receiverListsStopListeningOnceClosed() throws Exception {
        Steps.login(Steps.PHONE, Steps.PASSWORD);
        // Both list screens are fully set up, so each has registered its listener for the action
        // before the count.
        ActivityController<Act_contacts_list> mine = Robolectric.buildActivity(Act_contacts_list.class).setup();
        ActivityController<Inter_getCustomerList> all = Robolectric.buildActivity(Inter_getCustomerList.class).setup();
        // heard clears the log, sends the local broadcast and counts the "lxr" log lines, one per
        // live listener.
        int open = Steps.heard("android.intent.action.lxr", "lxr");
        mine.pause().stop().destroy();
        all.pause().stop().destroy();
        // Destroying both screens must lower the count by exactly two, one per screen: if open is
        // 2, no listener may be left.
        assertEquals(open - 2, Steps.heard("android.intent.action.lxr", "lxr"));
    }

    @Test
    public void companyPictureOpensTheTappedRowsOwn() throws Exception {
        // Seeding holds the store's lock, as every access to the store in these tests does.
        synchronized (server()) {
            for (String n : new String[]{"1", "2"}) {
                // Ids 925101 and 925102, names 图片厂1 and 图片厂2, each with its own picture path, both
                // under customer 925010.
                server().companies.add(map("id", "92510" + n, "customer_id", "925010", "name", "图片厂" + n, "typename", "发货地址",
                        "phone", "13925000010", "address", "浙江省湖州市", "lat", "30.5", "lng", "120.5", "status", "1",
                        "picture_machine", "/upload/machine-" + n + ".png"));
            }
        }
        // Set directly instead of through a login, the "id" preference makes 925010 the customer
        // whose companies the screen lists.
        PreferenceUtils.setPrefString(App.context, "id", "925010");
        Activity companies = Steps.start(Inter_getCompanyByCustomer.class,
                new Intent(App.context, Inter_getCompanyByCustomer.class).putExtra("tag", "2"));
        ListView list = companies.findViewById(R.id.company_list);
        // Waiting for the second seeded row means both rows are drawn before the taps.
        Steps.waitFor("the companies", () -> shown(list).contains("图片厂2"));
        // Tapping the second row before the first means that a screen opening a fixed row or a
        // stale picture fails one of the two checks.
        for (String n : new String[]{"2", "1"}) {
            click(list, "图片厂" + n);
            Intent album = Steps.next(companies);
            // The album intent carries the whole image list and the index to open; the indexed
            // entry must be the tapped row's path behind Url.IMG, e.g. Url.IMG +
            // "/upload/machine-2.png" on the first pass.
            assertEquals(Url.IMG + "/upload/machine-" + n + ".png", album.getStringArrayListExtra("extra_image").get(album.getIntExtra("extra_index", -1)));
        }
    }

    @Test
    public void carScreenTakesTheTypeTapAndThePickedDriverBeforeTheCarTypesCame() throws Exception {
        synchronized (server()) {  // the car type dictionary not answered yet
            Car_info car = Steps.start(Car_info.class, new Intent(App.context, Car_info.class));
            Steps.tap(car, R.id.cartype);
            // Without the dictionary, tapping the type opens nothing for a result.
            assertNull(shadowOf(car).getNextStartedActivityForResult());
            // A driver pick arriving as request 100 with result code 0 must still fill the name
            // and car number, although the car types never came.
            car.onActivityResult(100, 0, new Intent().putExtra("id", "4").putExtra("customerid", "4").putExtra("name", "赵师傅")
                    .putExtra("cartype", "2").putExtra("carnumber", "浙A12345"));
            assertEquals("赵师傅 浙A12345", text(car, R.id.name) + " " + text(car, R.id.car_number));
        }
    }

    @Test
    public void theScoreIsNoRatingOrItsStarsAndTheProbeAsksForIt() throws Exception {
        receiver("925002", "13925000002", "钱七", "钱七纸厂");
        synchronized (server()) {
            // One order of receiver 925002, status "40" and score 4; the screens below count it
            // and show its score.
            server().orders.add(map("id", "925102", "type", "1", "status", "40", "zc_customerid", "925002", "zc_score", "4"));
        }
        All_Customer_info info = Steps.start(All_Customer_info.class, new Intent(App.context, All_Customer_info.class)
                .putExtra("tag", "delect").putExtra("id", "925002").putExtra("name", "钱七").putExtra("phone", "13925000002"));
        // "1 单" is the count of that single order; waiting on it ensures the answer is drawn
        // before the star is checked.
        Steps.waitFor("the score", () -> text(info, R.id.ordercount_txt).contains("1 单"));
        assertEquals("接货人电话:  13925000002", text(info, R.id.phone));
        // A score of 4 is drawn with the mipmap s4.
        assertEquals(R.mipmap.s4, shadowOf(((ImageView) info.findViewById(R.id.star)).getDrawable()).getCreatedFromResId());
        assertFalse(text(info, R.id.xinyu).contains("暂无评价"));

        // Clearing the log keeps the answer the info screen logged from satisfying the wait on the
        // probe below.
        ShadowLog.clear();
        Steps.start(Act_contacts_list_info.class, new Intent(App.context, Act_contacts_list_info.class).putExtra("customerid", "925002"));
        // Nothing on the probe screen is checked; only its logged answer, with the order count "1"
        // and score 4, is asserted.
        Steps.waitFor("the probe's answer", () -> logged().contains("\"ordercount\":\"1\""));
        assertTrue(logged().contains("\"score\":4"));
    }

    @Test
    public void searchByPhoneChecksTheLengthAndAddsTheFoundReceiver() throws Exception {
        Steps.login(Steps.PHONE, Steps.PASSWORD);
        receiver("925003", "13925000003", "孙八", "孙八纸厂");
        Act_add_contacts_list search = Steps.start(Act_add_contacts_list.class, new Intent(App.context, Act_add_contacts_list.class));
        ListView list = search.findViewById(R.id.company_list);
        // Ten digits are rejected with a toast at once, with no wait for the server.
        Steps.type(search, R.id.sj_phone, "1392500000");
        Steps.tap(search, R.id.go_choose_sj);
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
        Steps.type(search, R.id.sj_phone, "13925009999");
        Steps.tap(search, R.id.go_choose_sj);
        // An eleven-digit number no user has gets an answer logged with 未找到.
        Steps.waitFor("the search that finds none", () -> logged().contains("未找到"));
        Steps.type(search, R.id.sj_phone, "13900000002");
        Steps.tap(search, R.id.go_choose_sj);
        // Finding 李四 first fills the list, so the next search has to replace that row.
        Steps.waitFor("the first search's receiver", () -> shown(list).contains("李四"));
        Steps.type(search, R.id.sj_phone, "13925000003");
        Steps.tap(search, R.id.go_choose_sj);
        Steps.waitFor("the found receiver", () -> shown(list).contains("孙八"));
        // A single row: the result for 13925000003 replaced the earlier 李四 row instead of being
        // appended to it.
        assertEquals(1, list.getAdapter().getCount());

        click(list, "孙八");
        confirm("是否要添加联系人?");
        Steps.waitFor("the screen closing", search::isFinishing);
        assertTrue(saved("925003"));
        // Besides storing the row, the screen returns "up" = "1" to whoever started it.
        assertEquals("1", shadowOf(search).getResultIntent().getStringExtra("up"));
    }

    @Test
    public void theWizardPublishesTheOrderWithReceiverAndCar() throws Exception {
        Steps.login(Steps.PHONE, Steps.PASSWORD);
        // The extras carry the goods type, count, weight, begin date, title, remark and sender
        // company 11 at 30.2741, 120.1551 that the published order must keep.
        Act_JH_info wizard = Steps.start(Act_JH_info.class, new Intent(App.context, Act_JH_info.class)
                .putExtra("dbz_goodstype", "1").putExtra("dbz_packagecount", "8").putExtra("dbz_weight", "12")
                .putExtra("dbz_begindate", "2024-06-01").putExtra("dbz_title", "向导标题").putExtra("dbz_remark", "向导备注")
                .putExtra("dbz_picture", "").putExtra("company_id", "11").putExtra("lat", "30.2741").putExtra("lng", "120.1551"));
        Steps.tap(wizard, R.id.go_search_button);
        // With the company field empty, the search shows the fail_phone string instead of opening
        // a chooser.
        assertEquals(App.context.getString(R.string.fail_phone), ShadowToast.getTextOfLatestToast());
        Steps.type(wizard, R.id.jh_manufactor, "示例货运有限公司");
        Steps.tap(wizard, R.id.go_search_button);
        // Each pick opens the next chooser for a result: customers from the typed company name,
        // then that customer's contacts.
        CustomerByInfo customers = child(wizard, CustomerByInfo.class);
        ListView customerList = customers.findViewById(R.id.search_list);
        Steps.waitFor("the customers found", () -> shown(customerList).contains("张三"));
        click(customerList, "张三");
        ContactByCustomer contacts = child(customers, ContactByCustomer.class);
        ListView contactList = contacts.findViewById(R.id.search_list);
        Steps.waitFor("the customer's contacts", () -> shown(contactList).contains(Steps.PHONE));
        click(contactList, Steps.PHONE);
        // Results go back innermost first: the contact pick returns through CustomerByInfo to the
        // wizard, which then shows 张三 and the sample phone.
        back(contacts, customers);
        back(customers, wizard);
        assertEquals("张三 " + Steps.PHONE, text(wizard, R.id.jh_manufactor_username) + " " + text(wizard, R.id.jh_phone));

        Steps.tap(wizard, R.id.register_end_button);
        Car_info car = child(wizard, Car_info.class);
        // Waiting until the car type dictionary is logged lets the type tap below open its
        // chooser, which it does not do before (see the car screen test above).
        Steps.waitFor("the car type dictionary", () -> logged().contains("厢式车"));
        // Typing the driver's phone is what starts Car_user_page for a result; there is no tap.
        Steps.type(car, R.id.jh_phone, "13700000004");
        Car_user_page drivers = child(car, Car_user_page.class);
        ListView driverList = drivers.findViewById(R.id.search_list);
        Steps.waitFor("the driver found", () -> shown(driverList).contains("赵师傅"));
        click(driverList, "赵师傅");
        back(drivers, car);
        // Picking the driver fills the car number from the driver's row.
        assertEquals("浙A12345", text(car, R.id.car_number));
        Steps.tap(car, R.id.cartype);
        Cartype types = child(car, Cartype.class);
        ListView typeList = types.findViewById(R.id.search_list);
        Steps.waitFor("the car types", () -> shown(typeList).contains("厢式车"));
        click(typeList, "厢式车");
        back(types, car);
        assertEquals("厢式车", text(car, R.id.cartype));
        Steps.type(car, R.id.departure_txt, "杭州市西湖区向导路");
        Steps.type(car, R.id.destination_txt, "嘉兴市南湖区向导路");
        Steps.type(car, R.id.charge, "1500");
        Steps.tap(car, R.id.register_end_button);
        Steps.waitFor("the order sent", car::isFinishing);
        back(car, wizard);
        assertTrue(wizard.isFinishing());
        // The wizard finishes with "clean" set to true in its result.
        assertTrue(shadowOf(wizard).getResultIntent().getBooleanExtra("clean", false));

        Map<String, Object> order = null;
        synchronized (server()) {
            // The order is found by its title under the store lock; if several match, the last one
            // wins.
            for (Map<String, Object> o : server().orders) if ("向导标题".equals(o.get("dbz_title"))) order = o;
        }
        assertNotNull(order);
        // Shipper side: customer 1 (the logged-in sample shipper), goods type 1, 8 packages,
        // weight 12, the begin date, company 11, the departure typed on the car screen as
        // dbz_address, and the remark.
        assertEquals("1 1 8 12 2024-06-01 11 杭州市西湖区向导路 向导备注", String.join(" ", s(order, "dbz_customerid"), s(order, "dbz_goodstype"),
                s(order, "dbz_packagecount"), s(order, "dbz_weight"), s(order, "dbz_begindate"), s(order, "dbz_companyid"),
                s(order, "dbz_address"), s(order, "dbz_remark")));
        // Driver side: customer 4 赵师傅, the typed phone, car type 3 for the picked 厢式车, the plate,
        // charge 1500, and status 30.
        assertEquals("4 赵师傅 13700000004 3 浙A12345 1500 30", String.join(" ", s(order, "sj_customerid"), s(order, "sj_name"),
                s(order, "sj_phone"), s(order, "sj_cartype"), s(order, "sj_carnumber"), s(order, "sj_charge"), s(order, "status")));
        // Receiver side: customer 1 张三 with phone 13800000001, and the destination typed on the
        // car screen as zc_address.
        assertEquals("1 张三 13800000001 嘉兴市南湖区向导路", String.join(" ", s(order, "zc_customerid"), s(order, "zc_name"),
                s(order, "zc_phone"), s(order, "zc_address")));
    }

    // ---- helpers ----

    private static String s(Map<String, Object> m, String k) {
        // String.valueOf turns a missing key into "null" and a number into its digits, so the
        // joined checks report a gap instead of throwing.
        return String.valueOf(m.get(k));
    }

    /** A receiver (type z) of this test with one company, unless the store has it already. */
    private static void receiver(String id, String phone, String name, String company) {
        synchronized (server()) {
            // The early return makes seeding repeatable: a second call with the same id adds
            // neither user nor company.
            for (Map<String, Object> u : server().users) if (id.equals(u.get("id"))) return;
            server().users.add(map("id", id, "customerid", id, "type", "z", "phone", phone, "password", "123456", "name", name,
                    "costomername", company, "bank_name", "中国银行", "bank_number", "6216" + id));
            // The company id is "1" + id, e.g. "1925001" for receiver 925001, just as the bank
            // number is "6216" + id.
            server().companies.add(map("id", "1" + id, "customer_id", id, "name", company, "typename", "收货企业", "phone", phone,
                    "address", "浙江省" + company, "lat", "30.5", "lng", "120.5", "status", "1", "picture_machine", ""));
        }
    }

    /** Whether the sample shipper (id 1) has the receiver among his own. */
    private static boolean saved(String receiver) {
        synchronized (server()) {
            List<Map<String, Object>> mine = server().mine;
            // A match needs both the shipper id "1" and the receiver id, so rows of other shippers
            // are ignored.
            for (Map<String, Object> l : mine) if ("1".equals(l.get("customer_id")) && receiver.equals(l.get("zc_customer_id"))) return true;
        }
        return false;
    }

    /** Taps a row and starts the detail it opens. */
    private static All_Customer_info open(Activity from, ListView list, String text) throws Exception {
        click(list, text);
        // Steps.next waits for the intent the row tap started; starting the detail from that very
        // intent hands it the extras, such as "tag", that the tests read.
        return Steps.start(All_Customer_info.class, Steps.next(from));
    }
}
