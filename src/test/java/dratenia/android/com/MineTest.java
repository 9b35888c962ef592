/*
 * Exercises the Mine tab and the screens reached from it: messages, my companies, adding a
 * dispatch address, authentication, about and the update check. Tests seed or inspect the shared
 * server's stores (users, messages, companies, codes and app) under its monitor. They start
 * screens through Steps and then poll views, toasts or the log, because every answer is
 * asynchronous. Verification codes are taken from the server's codes map after forgetCode has
 * removed the previous one. The update tests change the version that is served and the signatures
 * the package manager reports, and always put version 1 back in a finally block so later tests see
 * the usual version.
 */
package dratenia.android.com;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ListView;

import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import dratenia.android.com.activity.AppIndex;
import dratenia.android.com.activity.Message_page;
import dratenia.android.com.activity.Message_page_info;
import dratenia.android.com.activity.Min_about;
import dratenia.android.com.activity.authentication.Acthentication_info;
import dratenia.android.com.activity.authentication.Add_address;
import dratenia.android.com.activity.authentication.Authentication;
import dratenia.android.com.activity.authentication.MyCompany;
import dratenia.android.com.activity.location.MainActivity;
import dratenia.android.com.view.CustomDialog_ProgressBar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static dratenia.android.com.Steps.back;
import static dratenia.android.com.Steps.child;
import static dratenia.android.com.Steps.click;
import static dratenia.android.com.Steps.find;
import static dratenia.android.com.Steps.logged;
import static dratenia.android.com.Steps.map;
import static dratenia.android.com.Steps.rowOf;
import static dratenia.android.com.Steps.server;
import static dratenia.android.com.Steps.shown;
import static dratenia.android.com.Steps.text;
import static org.robolectric.Shadows.shadowOf;

/** The Mine tab, messages, companies, dispatch addresses, authentication, about and the update. */
@RunWith(AppTestRunner.class)
public class MineTest {

    @Test
    public void mineTabShowsThePhoneAndOpensEachScreenOnce() throws Exception {
        // mine() opens AppIndex on page 4 and drains the activities that the login had started.
        AppIndex index = mine(Steps.login(Steps.PHONE, Steps.PASSWORD));
        assertEquals(Steps.PHONE, text(index, R.id.mine_phone));
        // entries and screens are parallel arrays. The entry at index i must open the activity
        // named at the same index, under the activity package.
        int[] entries = {R.id.mine_order, R.id.mine_authentication, R.id.mine_contacts, R.id.mine_muban, R.id.mine_message,
                R.id.change_pass, R.id.mine_info};
        String[] screens = {"min_order.Min_order", "authentication.MyCompany", "Act_contacts_list", "Inter_getDbzTemplateList",
                "Message_page", "Change_pass", "Min_about"};
        for (int i = 0; i < entries.length; i++) {
            // Press and tap click the same entry twice in a row. Only one started activity may
            // result, which is what the null check below asserts.
            Steps.press(index, entries[i]);
            Steps.tap(index, entries[i]);
            assertEquals("dratenia.android.com.activity." + screens[i], Steps.next(index).getComponent().getClassName());
            assertNull("a double tap opens one screen", shadowOf(index).getNextStartedActivity());
        }
        // Opening the authentication entry once more checks its extra: MyCompany is opened with
        // tag "2".
        Steps.press(index, R.id.mine_authentication);
        assertEquals("2", Steps.next(index).getStringExtra("tag"));
    }

    @Test
    public void messagesListOpenMarkReadRefreshAndOpenTheNotifiedOne() throws Exception {
        Steps.login(Steps.PHONE, Steps.PASSWORD);
        // message() adds the item only if its id is absent, so the same ids can be used again
        // within one JVM.
        message("936001", "通知消息", "通知消息的正文");
        Message_page page = Steps.start(Message_page.class, new Intent(App.context, Message_page.class));
        ListView list = page.findViewById(R.id.car_list);
        // The expected row has title, time and read state separated by "|". The new message starts
        // out unread, with status "0" in the store.
        Steps.waitFor("my messages", () -> shown(list).contains("通知消息|2024-06-01 10:00:00|未读"));
        click(list, "通知消息");
        Message_page_info info = Steps.start(Message_page_info.class, Steps.next(page));
        assertEquals("通知消息 通知消息的正文 2024-06-01 10:00:00", text(info, R.id.title) + " " + text(info, R.id.text) + " "
                + text(info, R.id.createdatetime));
        // Opening the detail makes the app mark the message read on the server, which shows as
        // status "1" in the store.
        Steps.waitFor("the message marked read", () -> "1".equals(find(server().messages, "id", "936001").get("status")));

        message("936002", "刷新消息", "刷新后出现");
        // The count is taken before the refresh, so the check below proves that exactly one row
        // was added.
        int before = list.getAdapter().getCount();
        Steps.pull((PullToRefreshLayout) page.findViewById(R.id.pulltorefreshlayout), list, true);
        Steps.waitFor("the refreshed list", () -> shown(list).contains("刷新消息|"));
        assertEquals(before + 1, list.getAdapter().getCount());
        // The refreshed list also reflects the read state that the server recorded for the first
        // message.
        assertTrue(shown(list).contains("通知消息|2024-06-01 10:00:00|已读"));

        // When started with businessid, the page opens the detail of that message at once and
        // passes its text as "txt".
        Message_page notified = Steps.start(Message_page.class, new Intent(App.context, Message_page.class).putExtra("businessid", "936002"));
        assertEquals("刷新后出现", Steps.next(notified).getStringExtra("txt"));
    }

    @Test
    public void myCompaniesShowTheirStatusAndOpenTheRecordWithItsPictures() throws Exception {
        Steps.login(Steps.PHONE, Steps.PASSWORD);
        // The company is added only once per JVM. It belongs to customer 1, has status "0", two id
        // pictures in picture_id1 and none in picture_id2.
        synchronized (server()) {
            if (find(server().companies, "id", "938001") == null) {
                server().companies.add(map("id", "938001", "customer_id", "1", "type", "0", "name", "待审公司", "typename", "企业认证",
                        "phone", Steps.PHONE, "address", "浙江省杭州市拱墅区", "lat", "30.3", "lng", "120.2", "status", "0",
                        "picture_machine", "/upload/company/m.png", "picture_id1", "/upload/company/a.png,/upload/company/b.png", "picture_id2", "",
                        "bank_name", "待审银行", "bank_number", "6222938001"));
            }
        }
        MyCompany companies = Steps.start(MyCompany.class, new Intent(App.context, MyCompany.class).putExtra("tag", "2"));
        ListView list = companies.findViewById(R.id.company_list);
        Steps.waitFor("my companies", () -> shown(list).contains("待审公司|企业认证|浙江省杭州市拱墅区|未审核"));
        assertTrue(shown(list).contains("示例货运有限公司|发货地址|浙江省杭州市西湖区文三路1号|已审核"));
        // The row image is visible for the status "0" company shown as 未审核, and invisible for the
        // one shown as 已审核.
        assertEquals(View.VISIBLE, rowView(list, "待审公司").findViewById(R.id.home_list_item_img).getVisibility());
        assertEquals(View.INVISIBLE, rowView(list, "示例货运有限公司").findViewById(R.id.home_list_item_img).getVisibility());
        click(list, "待审公司");
        Acthentication_info record = Steps.start(Acthentication_info.class, Steps.next(companies));
        assertEquals("待审公司 浙江省杭州市拱墅区 13800000001 待审银行 6222938001", text(record, R.id.name) + " " + text(record, R.id.address)
                + " " + text(record, R.id.phone) + " " + text(record, R.id.bankname) + " " + text(record, R.id.bank_number));
        // The empty picture_id2 hides its image, while the machine picture's img_3 stays visible.
        assertEquals(View.GONE, record.findViewById(R.id.img_idcar_2).getVisibility());
        assertEquals(View.VISIBLE, record.findViewById(R.id.img_3).getVisibility());
        // The first id image opens the album with both picture_id1 paths, each turned into a full
        // link that ends with the server port and the path.
        Steps.tap(record, R.id.img_idcar_1);
        Intent album = Steps.next(record);
        assertEquals("dratenia.android.com.gallery.AlbumActivity", album.getComponent().getClassName());
        ArrayList<String> pictures = album.getStringArrayListExtra("extra_image");
        assertEquals(2, pictures.size());
        assertTrue(pictures.get(1).endsWith(":" + server().port() + "/upload/company/b.png"));
    }

    @Test
    public void addAddressSendsTheCompanyWithTheCodeAndLocationAndMyCompaniesReload() throws Exception {
        Steps.login(Steps.PHONE, Steps.PASSWORD);
        MyCompany companies = Steps.start(MyCompany.class, new Intent(App.context, MyCompany.class).putExtra("tag", "2"));
        Steps.tap(companies, R.id.go_address);
        // Steps.child gets the Add_address screen that go_address started from MyCompany; the last
        // argument is passed as shown.
        Add_address add = child(companies, Add_address.class, 200);
        assertEquals(Steps.PHONE, text(add, R.id.dbz_contact_phone));
        // The old code is removed first, so the wait below can only end with the code sent for
        // this request.
        forgetCode(Steps.PHONE);
        // The log is cleared so that logged() holds only the answer to this request.
        ShadowLog.clear();
        Steps.press(add, R.id.get_verification_code);
        Steps.waitFor("the code sent", () -> server().codes.containsKey(Steps.PHONE));
        Steps.waitFor("the answer", () -> logged().contains("\"success\":true"));
        // The server's answer is logged, and the stored code must not appear in it.
        assertFalse("the answer does not carry the code", logged().contains(server().codes.get(Steps.PHONE)));
        // After one second the button must show a countdown: digits followed by S.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(text(add, R.id.get_verification_code).matches("\\d+S"));
        Steps.press(add, R.id.shipper_address);
        // locate() gives the fix 30.25, 120.15 and the place name. The picker's result fills
        // shipper_address.
        locate(add, "调度地点");
        assertEquals("调度地点", text(add, R.id.shipper_address));
        Steps.type(add, R.id.au_company, "调度公司");
        Steps.type(add, R.id.verification_code, server().codes.get(Steps.PHONE));
        Steps.press(add, R.id.confirm_button);
        Steps.waitFor("the address saved", add::isFinishing);
        Map<String, Object> saved = named("调度公司");
        // The saved company must carry customer 1, type "da", the picked place, the login phone
        // and the fix coordinates from locate().
        assertEquals("1 da 调度地点 13800000001 30.25 120.15", saved.get("customer_id") + " " + saved.get("type") + " " + saved.get("address")
                + " " + saved.get("phone") + " " + saved.get("lat") + " " + saved.get("lng"));
        // Returning to MyCompany makes it reload, so the new address appears as an unreviewed row.
        back(add, companies);
        ListView list = companies.findViewById(R.id.company_list);
        Steps.waitFor("the new address in my companies", () -> shown(list).contains("调度公司|发货地址|调度地点|未审核"));
    }

    @Test
    public void myCompaniesReloadThatFindsNoneShowsNoRow() throws Exception {
        // A fresh user has one company, which is removed from the store after it shows. The reload
        // after leaving Add_address then finds none.
        user("906001", "13800906001");
        synchronized (server()) {
            server().companies.add(map("id", "906002", "customer_id", "906001", "type", "0", "name", "已删公司", "typename", "企业认证",
                    "phone", "13800906001", "address", "已删地点", "status", "0", "picture_machine", ""));
        }
        Steps.login("13800906001", "123456");
        MyCompany companies = Steps.start(MyCompany.class, new Intent(App.context, MyCompany.class));
        ListView list = companies.findViewById(R.id.company_list);
        Steps.waitFor("my company", () -> shown(list).contains("已删公司|"));
        synchronized (server()) {
            server().companies.remove(find(server().companies, "id", "906002"));
        }
        Steps.tap(companies, R.id.go_address);
        Add_address add = child(companies, Add_address.class, 200);
        // Add_address is left with its back button without saving, which returns control to
        // MyCompany.
        Steps.press(add, R.id.back);
        back(add, companies);
        // The reload that finds nothing shows the no-company toast. The old row must also be gone,
        // not kept.
        Steps.waitFor("the reload", () -> ShadowToast.showedToast("暂无企业信息，请先认证"));
        assertEquals("", shown(list));
    }

    @Test
    public void addAddressChecksNameLocationAndCodeInTurnAndTheServerTheCode() throws Exception {
        Steps.login(Steps.PHONE, Steps.PASSWORD);
        Add_address add = Steps.start(Add_address.class, new Intent(App.context, Add_address.class));
        // The checks come in a fixed order: name, then address, then code. Each press shows the
        // toast for the first field still missing.
        Steps.press(add, R.id.confirm_button);
        assertEquals(App.context.getString(R.string.fail_dbz_name), ShadowToast.getTextOfLatestToast());
        Steps.type(add, R.id.au_company, "核对公司");
        Steps.press(add, R.id.confirm_button);
        assertEquals(App.context.getString(R.string.fail_dbz_address), ShadowToast.getTextOfLatestToast());
        Steps.press(add, R.id.shipper_address);
        locate(add, "核对地点");
        Steps.press(add, R.id.confirm_button);
        assertEquals(App.context.getString(R.string.fail_dbz_bank_yzm), ShadowToast.getTextOfLatestToast());
        forgetCode(Steps.PHONE);
        Steps.press(add, R.id.get_verification_code);
        Steps.waitFor("the code sent", () -> server().codes.containsKey(Steps.PHONE));
        // A code with "bad" in front can never equal the stored one, so only the server can reject
        // it.
        Steps.type(add, R.id.verification_code, "bad" + server().codes.get(Steps.PHONE));
        Steps.press(add, R.id.confirm_button);
        Steps.waitFor("the server's answer", () -> ShadowToast.showedToast("验证码错误"));
        // After the rejection the screen stays open and no company of that name was stored.
        assertFalse(add.isFinishing());
        assertNull(named("核对公司"));
    }

    @Test
    public void authenticationUploadsThePicturesThenSendsTheFormAndMyCompaniesReload() throws Exception {
        // This user has no company, so MyCompany first shows the no-company toast before the form
        // is opened.
        user("941002", "13800941002");
        Steps.login("13800941002", "123456");
        MyCompany companies = Steps.start(MyCompany.class, new Intent(App.context, MyCompany.class).putExtra("tag", "2"));
        Steps.waitFor("no company yet", () -> ShadowToast.showedToast("暂无企业信息，请先认证"));
        Steps.tap(companies, R.id.go_authentication);
        Authentication form = child(companies, Authentication.class, 100);
        assertEquals("13800941002", text(form, R.id.dbz_contact_phone));
        Steps.type(form, R.id.au_company, "认证公司");
        Steps.type(form, R.id.bank_name, "认证银行");
        Steps.type(form, R.id.bank_number, "6222941002");
        Steps.tap(form, R.id.confirm_button);
        // With name and bank filled but no place, the first complaint is the address.
        assertEquals(App.context.getString(R.string.fail_dbz_address), ShadowToast.getTextOfLatestToast());
        Steps.tap(form, R.id.shipper_address);
        locate(form, "认证地点");
        forgetCode("13800941002");
        Steps.tap(form, R.id.get_verification_code);
        Steps.waitFor("the code sent", () -> server().codes.containsKey("13800941002"));
        Steps.type(form, R.id.verification_code, server().codes.get("13800941002"));
        Steps.tap(form, R.id.confirm_button);
        // With every text field and the code valid, the remaining complaint is the missing photos.
        assertEquals(App.context.getString(R.string.fail_photo), ShadowToast.getTextOfLatestToast());
        int[] tiles = {R.id.picture_id1, R.id.picture_id2, R.id.picture_machine};
        for (int i = 0; i < 3; i++) {
            // Each tile starts a GET_CONTENT pick. The result hands back a png file made by
            // Steps.png.
            Steps.tap(form, tiles[i]);
            ShadowActivity.IntentForResult pick = shadowOf(form).getNextStartedActivityForResult();
            assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
            shadowOf(form).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(Steps.png("tile_" + i + ".png"))));
        }
        Steps.tap(form, R.id.confirm_button);
        // The screen closes only after the pictures are uploaded and the form is accepted.
        Steps.waitFor("the authentication sent", form::isFinishing);
        Map<String, Object> saved = named("认证公司");
        assertEquals("941002 认证地点 13800941002 认证银行 6222941002 0", saved.get("customer_id") + " " + saved.get("address") + " "
                + saved.get("phone") + " " + saved.get("bank_name") + " " + saved.get("bank_number") + " " + saved.get("status"));
        // Each saved picture field is a path relative to the server's dir, and a file must exist
        // there.
        for (String k : new String[]{"picture_id1", "picture_id2", "picture_machine"}) {
            assertTrue(k, new File(server().dir, (String) saved.get(k)).isFile());
        }
        back(form, companies);
        ListView list = companies.findViewById(R.id.company_list);
        Steps.waitFor("the new company in my companies", () -> shown(list).contains("认证公司|企业认证|认证地点|未审核"));
    }

    @Test
    public void aboutShowsTheServersTitleAndText() throws Exception {
        // The about screen is started without a login, and its title and text come from the
        // server.
        Min_about about = Steps.start(Min_about.class, new Intent(App.context, Min_about.class));
        Steps.waitFor("the about text", () -> text(about, R.id.text).contains("客服电话：400-000-0000"));
        assertEquals("关于我们", text(about, R.id.title));
        assertEquals("关于我们", text(about, R.id.txt_name));
    }

    @Test
    public void aNewerVersionDownloadsAndInstallsTheUpdateSignedLikeTheApp() throws Exception {
        AppIndex index = mine(Steps.login(Steps.PHONE, Steps.PASSWORD));
        // Here the signer matches the installed app's 0a0b0c, so the downloaded package is
        // accepted for install.
        File apk = update(index, new Signature("0a0b0c"));
        // An installer activity is registered for VIEW on content URIs with the package-archive
        // type, so the install intent has somewhere to resolve.
        ComponentName installer = new ComponentName("com.android.packageinstaller", "com.android.packageinstaller.InstallStart");
        shadowOf(index.getPackageManager()).addActivityIfNotPresent(installer);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addDataScheme("content");
        filter.addDataType("application/vnd.android.package-archive");
        shadowOf(index.getPackageManager()).addIntentFilterForActivity(installer, filter);
        try {
            Steps.press(index, R.id.mine_updata);
            Steps.waitFor("the download dialog", () -> ShadowDialog.getLatestDialog() instanceof CustomDialog_ProgressBar);
            Dialog progress = ShadowDialog.getLatestDialog();
            assertTrue(progress.findViewById(R.id.number_progress_bar) != null);
            Steps.waitFor("the download", () -> ShadowToast.showedToast("下载完成：" + apk.getPath()));
            Intent install;
            // Other started activities are skipped until the first VIEW intent is found.
            do {
                install = shadowOf(index).getNextStartedActivity();
            } while (install != null && !Intent.ACTION_VIEW.equals(install.getAction()));
            // The package is handed over through the app's file provider, using the path of
            // DBZ.apk in Downloads.
            assertEquals("content://dratenia.android.com.fileprovider/external_files/" + Environment.DIRECTORY_DOWNLOADS + "/DBZ.apk",
                    install.getData().toString());
            assertEquals("application/vnd.android.package-archive", install.getType());
            assertEquals("newer version", new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));
            // The download dialog must be closed once the download has finished.
            assertFalse(progress.isShowing());
        } finally {
            // Version 1 is restored in finally, so a failing check does not leave the newer
            // version for later tests.
            server().app.put("version", 1);
        }
    }

    @Test
    public void theSameVersionDownloadsNothingAndAnotherSignerIsDeleted() throws Exception {
        AppIndex index = mine(Steps.login(Steps.PHONE, Steps.PASSWORD));
        // The log is cleared so that waiting for "version":1 sees this check's answer and not an
        // earlier one.
        ShadowLog.clear();
        Steps.press(index, R.id.mine_updata);
        Steps.waitFor("the version answer", () -> logged().contains("\"version\":1"));
        // The same version means no download starts, so no progress dialog appears.
        assertFalse(ShadowDialog.getLatestDialog() instanceof CustomDialog_ProgressBar);

        // A signer different from 0a0b0c makes the downloaded package count as signed by another.
        File apk = update(index, new Signature("0d0e0f"));
        try {
            Steps.press(index, R.id.mine_updata);
            Steps.waitFor("the download", () -> ShadowToast.showedToast("下载完成：" + apk.getPath()));
            // The file must be deleted after the download, and no started activity may be an
            // install VIEW.
            assertFalse("a package signed by another is deleted", apk.exists());
            Intent started;
            while ((started = shadowOf(index).getNextStartedActivity()) != null) assertFalse(Intent.ACTION_VIEW.equals(started.getAction()));
        } finally {
            server().app.put("version", 1);
        }
    }

    // ---- helpers ----

    /** AppIndex opened on the Mine page as the login opens it. */
    private static AppIndex mine(Intent login) {
        // The index extra 4 opens the Mine page, as the login does.
        AppIndex index = Steps.start(AppIndex.class, login.putExtra("index", 4));
        // Activities started by the login are drained, so later checks on started activities see
        // only new ones.
        while (shadowOf(index).getNextStartedActivity() != null) {
            // what the login started is passed over
        }
        return index;
    }

    /**
     * Serves a newer version whose package file (a few bytes) reads as this app's package signed with the given
     * signer, the installed app being signed with 0a0b0c; returns where the download lands.
     */
    private static File update(Activity a, Signature signer) throws Exception {
        synchronized (server()) {
            // Version 2 is served with a package file of a few text bytes, written where the
            // server serves downloads.
            server().app.put("version", 2);
            Files.write(new File(server().dir, "download/DBZ.apk").toPath(), "newer version".getBytes(StandardCharsets.UTF_8));
        }
        // This is where the app's download lands: DBZ.apk in the app's external Downloads folder.
        File apk = new File(a.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "DBZ.apk");
        PackageManager pm = a.getPackageManager();
        PackageInfo archive = new PackageInfo();
        archive.packageName = a.getPackageName();
        archive.signatures = new Signature[]{signer};
        // Robolectric's package manager is told to report this signer for the archive at that
        // path, since the file itself is not a real package.
        shadowOf(pm).setPackageArchiveInfo(apk.getAbsolutePath(), archive);
        // The installed package's signatures are fixed to 0a0b0c, so the comparison always has the
        // same reference.
        shadowOf(pm).getInternalMutablePackageInfo(a.getPackageName()).signatures = new Signature[]{new Signature("0a0b0c")};
        return apk;
    }

    /** Drops the phone's last code, so that waiting for a code waits for the one asked for next. */
    private static void forgetCode(String phone) {
        synchronized (server()) {
            // Removal happens under the monitor, so the app cannot write the map at the same time.
            server().codes.remove(phone);
        }
    }

    /** A shipper with no company yet. */
    private static void user(String id, String phone) {
        synchronized (server()) {
            // Added once per JVM, with the password that tests use when they log in as this user.
            if (find(server().users, "id", id) == null) {
                server().users.add(map("id", id, "customerid", id, "type", "d", "phone", phone, "password", "123456", "name", "无公司用户",
                        "costomername", "", "address", ""));
            }
        }
    }

    /**
     * Each message goes to the login phone, so it shows in that user's list, unread with status
     * "0".
     */
    private static void message(String id, String title, String text) {
        synchronized (server()) {
            if (find(server().messages, "id", id) == null) {
                server().messages.add(map("id", id, "phone", Steps.PHONE, "title", title, "text", text, "createdatetime",
                        "2024-06-01 10:00:00", "status", "0"));
            }
        }
    }

    /** With a location fix at hand, names the place in the picker the caller opened and hands the result back. */
    private static void locate(Activity caller, String place) throws Exception {
        // This is the same fix that the saved address later has to carry as its lat and lng.
        Steps.fix(30.25, 120.15);
        MainActivity picker = child(caller, MainActivity.class, 100);
        // The picker shows the fix's latitude once the fix has arrived, so naming the place waits
        // for it.
        Steps.waitFor("the fix", () -> text(picker, R.id.location_txt).contains("30.25"));
        Steps.type(picker, R.id.ad_name, place);
        Steps.tap(picker, R.id.confirm_button);
        // Steps.back hands control from the picker back to the caller with the picker's result.
        back(picker, caller);
    }

    /** A copy of the company of that name in the store, or null. */
    private static Map<String, Object> named(String name) {
        synchronized (server()) {
            Map<String, Object> c = find(server().companies, "name", name);
            // A copy is returned, so assertions read a snapshot outside the lock while the app may
            // go on changing the store.
            return c == null ? null : new LinkedHashMap<>(c);
        }
    }

    private static View rowView(ListView list, String text) {
        // rowOf finds the position of the row that contains the text, and getView builds a fresh
        // row at that position to inspect.
        return list.getAdapter().getView(rowOf(list, text), null, list);
    }
}
