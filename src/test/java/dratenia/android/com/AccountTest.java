/*
 * Drives the account flows from start to end under Robolectric. Each test builds activities, taps
 * and types through the Steps helpers, and follows the intents they start. It then checks toasts,
 * dialogs, stored preferences and the rows held by the in-process server AppTestRunner.server. The
 * test reads and adds to that server's lists while holding its monitor. Tests that change an
 * account's password or need an unverified user create their own shipper with newShipper. This
 * leaves the shared sample account Steps.PHONE / Steps.PASSWORD unchanged for the other tests.
 */
package dratenia.android.com;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.allen.library.RxHttpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import dratenia.android.com.activity.AppIndex;
import dratenia.android.com.activity.Change_pass;
import dratenia.android.com.activity.Forget_password;
import dratenia.android.com.activity.Login;
import dratenia.android.com.activity.Register_End;
import dratenia.android.com.activity.SplashActivity;
import dratenia.android.com.activity.WebviewAvtivity;
import dratenia.android.com.activity.WelcomeGuideActivity;
import dratenia.android.com.activity.authentication.Authentication;
import dratenia.android.com.activity.location.MainActivity;
import dratenia.android.com.fragment.Deliver_goods_Fragment;
import dratenia.android.com.fragment.HomeFragment_no_banner;
import dratenia.android.com.fragment.Min_order_fragment;
import dratenia.android.com.fragment.Mine_Fragment;
import dratenia.android.com.fragment.Take_goods_fragment;
import dratenia.android.com.util.PreferenceUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Guide, privacy consent, login, register, passwords, logout and exit, the main screen. */
@RunWith(AppTestRunner.class)
public class AccountTest {

    @Test
    public void guideHasOnePagePerYBannerAndEnterStoresFirstOpenAndOpensLogin() throws Exception {
        // The expected count is the server's banner rows with type y and customertype d. The guide
        // must show one page and one dot for each of them.
        int rows = 0;
        synchronized (AppTestRunner.server) {
            for (Map<String, Object> b : AppTestRunner.server.banners) {
                rows += "y".equals(b.get("type")) && "d".equals(b.get("customertype")) ? 1 : 0;
            }
        }
        final WelcomeGuideActivity guide = Robolectric.buildActivity(WelcomeGuideActivity.class).setup().get();
        final ViewPager pager = (ViewPager) guide.findViewById(R.id.pager);
        // Waits for the pager's adapter before counting, since the pages are built from the
        // server's banners.
        Steps.waitFor("the guide pages", new Callable<Boolean>() {
            public Boolean call() {
                return pager.getAdapter() != null;
            }
        });
        ViewGroup dots = (ViewGroup) guide.findViewById(R.id.bottom_id);
        assertEquals(rows, pager.getAdapter().getCount());
        assertEquals(rows, dots.getChildCount());
        // first_open is already "ok" right after setup, before Enter is tapped. The no-network
        // test checks that it stays empty when the banners fail.
        assertEquals("ok", PreferenceUtils.getPrefString(guide, "first_open", ""));
        View enter = guide.findViewById(R.id.textbtn);
        // Enter stays hidden until the last page; tapping the last dot jumps straight there.
        assertEquals(View.GONE, enter.getVisibility());
        // rows - 1 is the last page's index, so the server data must hold at least one matching
        // banner for this tap to make sense.
        Steps.tap(dots.getChildAt(rows - 1));
        assertEquals(rows - 1, pager.getCurrentItem());
        assertEquals(View.VISIBLE, enter.getVisibility());
        Steps.tap(enter);
        assertEquals(Login.class.getName(), Steps.next(guide).getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }

    @Test
    public void guideWithoutNetworkShowsTheErrorAndTheWayToLoginAndAGuideOpenedLaterGoesOnToTheSplash() throws Exception {
        ServerSocket none = new ServerSocket(0);  // a port nothing listens on: the banner request fails
        none.close();
        // Re-initialising RxHttpUtils sends the app's requests to the closed port, so the guide's
        // banner request fails.
        RxHttpUtils.init(RuntimeEnvironment.getApplication(), "http://127.0.0.1:" + none.getLocalPort() + "/zw/");
        WelcomeGuideActivity guide = Robolectric.buildActivity(WelcomeGuideActivity.class).setup().get();
        View enter = guide.findViewById(R.id.textbtn);
        Steps.waitFor("the way to the login", () -> enter.getVisibility() == View.VISIBLE);
        // The failure toast includes the refused address, identified here by the port number.
        assertTrue(ShadowToast.getTextOfLatestToast().contains(":" + none.getLocalPort()));
        Steps.tap(enter);
        assertEquals(Login.class.getName(), Steps.next(guide).getComponent().getClassName());
        // A guide that never loaded leaves first_open empty, so the next launch shows the guide
        // again.
        assertEquals("", PreferenceUtils.getPrefString(guide, "first_open", ""));

        // With first_open set, a new guide goes straight on to SplashActivity and finishes itself.
        PreferenceUtils.setPrefString(App.context, "first_open", "ok");
        WelcomeGuideActivity later = Robolectric.buildActivity(WelcomeGuideActivity.class).setup().get();
        assertEquals(SplashActivity.class.getName(), Steps.next(later).getComponent().getClassName());
        assertTrue(later.isFinishing());
    }

    @Test
    public void privacyDialogShowsTheServerTextCancelClosesLoginAgreeStoresConsentAndAsksPermissions() throws Exception {
        // Picks the privacy param by code. If several rows share the code, the last one wins.
        String value = null, name = null;
        synchronized (AppTestRunner.server) {
            for (Map<String, Object> p : AppTestRunner.server.params) {
                if ("para_privacy_greement".equals(p.get("code"))) {
                    value = (String) p.get("value");
                    name = (String) p.get("name");
                }
            }
        }
        // The dialog shows the HTML as plain text, so the expected text goes through the same
        // conversion.
        String text = Html.fromHtml(value).toString();
        // On the first Login, cancelling the privacy dialog closes the screen and leaves the yinsi
        // consent unstored.
        Login refused = Robolectric.buildActivity(Login.class).setup().get();
        Dialog dialog = privacyDialog();
        assertEquals(text, ((TextView) dialog.findViewById(R.id.txt)).getText().toString());
        Steps.tap(dialog.findViewById(R.id.qx));
        assertTrue(refused.isFinishing());
        assertEquals("", PreferenceUtils.getPrefString(refused, "yinsi", ""));

        // No consent was stored, so a fresh Login shows the dialog again; agreeing keeps the
        // screen open and stores yinsi = "ok".
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        Steps.tap(privacyDialog().findViewById(R.id.queding));
        assertFalse(login.isFinishing());
        assertEquals("ok", PreferenceUtils.getPrefString(login, "yinsi", ""));
        // Agreeing leads to a permission request that includes camera, fine location and phone
        // calls; containsAll allows others as well.
        ShadowActivity.PermissionsRequest asked = shadowOf(login).getLastRequestedPermission();
        assertTrue(Arrays.asList(asked.requestedPermissions).containsAll(Arrays.asList(
                Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CALL_PHONE)));

        // The yinsi link opens WebviewAvtivity with the same server text and uses the param's name
        // as the title.
        Steps.tap(login, R.id.yinsi);
        final WebviewAvtivity web = Steps.start(WebviewAvtivity.class, Steps.next(login));
        Steps.waitFor("the privacy text", new Callable<Boolean>() {
            public Boolean call() {
                return Steps.text(web, R.id.text).length() > 0;
            }
        });
        assertEquals(text, Steps.text(web, R.id.text));
        assertEquals(name, Steps.text(web, R.id.title));
    }

    @Test
    public void loginChecksFieldsShowsTheServerMessageAndRemembersTheAccountForThirtyDays() throws Exception {
        Login login = Steps.loginScreen();
        // An empty phone, and then a missing password, both give login_error. The toast is reset
        // before the second tap, so the check cannot pass on the first toast.
        Steps.tap(login, R.id.login_btn);
        assertEquals(login.getString(R.string.login_error), ShadowToast.getTextOfLatestToast());
        Steps.type(login, R.id.login_phone, Steps.PHONE);
        ShadowToast.reset();
        Steps.tap(login, R.id.login_btn);
        assertEquals(login.getString(R.string.login_error), ShadowToast.getTextOfLatestToast());
        // The server turns down a wrong password, its message arrives as a toast, and the screen
        // stays open.
        Steps.type(login, R.id.login_pass, "wrong-" + Steps.PASSWORD);
        Steps.tap(login, R.id.login_btn);
        Steps.waitToast("密码错误");
        assertFalse(login.isFinishing());

        // The sample account is authenticated, so AppIndex receives authentication = 1. The id,
        // name and today's login_time are the values written to preferences on login.
        Intent index = rememberedLogin(Steps.PHONE, Steps.PASSWORD);
        assertEquals(1, index.getIntExtra("authentication", -1));
        assertEquals("1", PreferenceUtils.getPrefString(App.context, "id", ""));
        assertEquals("张三", PreferenceUtils.getPrefString(App.context, "name", ""));
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()),
                PreferenceUtils.getPrefString(App.context, "login_time", ""));
        // With remember-me ticked, the next Login screen prefills both fields while login_time is
        // recent.
        Login next = Steps.loginScreen();
        assertEquals(Steps.PHONE, Steps.text(next, R.id.login_phone));
        assertEquals(Steps.PASSWORD, Steps.text(next, R.id.login_pass));

        // A login_time 30 days old still counts as remembered, but 32 days clears both fields.
        // These two cases bracket the cut-off.
        PreferenceUtils.setPrefString(App.context, "login_time", daysAgo(30));
        assertEquals(Steps.PHONE, Steps.text(Steps.loginScreen(), R.id.login_phone));
        PreferenceUtils.setPrefString(App.context, "login_time", daysAgo(32));
        Login expired = Steps.loginScreen();
        assertEquals("", Steps.text(expired, R.id.login_phone));
        assertEquals("", Steps.text(expired, R.id.login_pass));
        // The default of true means false can only come from a stored value, which proves
        // check_pass was written off.
        assertFalse(PreferenceUtils.getPrefBoolean(App.context, "check_pass", true));
    }

    @Test
    public void registerChecksInOrderTakesTheCodeAndPlaceThenTheShipperLogsIn() throws Exception {
        final String phone = newPhone();
        Login login = Steps.loginScreen();
        Steps.tap(login, R.id.register_view);
        final Register_End reg = Steps.start(Register_End.class, Steps.next(login));
        // Adding one field before each submit pins the order of the screen's checks.
        // register_fail_2 shows until both passwords are typed, then register_fail_3 for a
        // mismatch, then register_fail_4 once they match.
        submitShows(reg, R.id.register_end_button, reg.getString(R.string.register_fail_2));
        Steps.type(reg, R.id.contacts_name, "注册测试");
        Steps.type(reg, R.id.contacts_phone, phone);
        Steps.type(reg, R.id.contacts_pass, "pw-reg");
        submitShows(reg, R.id.register_end_button, reg.getString(R.string.register_fail_2));
        Steps.type(reg, R.id.contacts_pass2, "pw-other");
        submitShows(reg, R.id.register_end_button, reg.getString(R.string.register_fail_3));
        Steps.type(reg, R.id.contacts_pass2, "pw-reg");
        submitShows(reg, R.id.register_end_button, reg.getString(R.string.register_fail_4));

        // The code is read from the server's store, not from a text message; see code().
        Steps.type(reg, R.id.verification_code, code(reg, phone));
        Steps.type(reg, R.id.shipper_company, "注册测试公司");

        // Sets the location fix before the address picker opens, so the picker can show these
        // coordinates.
        Steps.fix(30.25, 120.5);
        Steps.tap(reg, R.id.shipper_address);
        Intent pick = Steps.next(reg);
        // The picker is started for a result with request code 100. Its result is passed back to
        // reg by hand with receiveResult below.
        assertEquals(100, shadowOf(reg).getNextStartedActivityForResult().requestCode);
        final MainActivity place = Steps.start(MainActivity.class, pick);
        Steps.waitFor("the location fix", new Callable<Boolean>() {
            public Boolean call() {
                return Steps.text(place, R.id.location_txt).contains("30.25");
            }
        });
        Steps.type(place, R.id.ad_name, "杭州市西湖区注册测试路");
        Steps.tap(place, R.id.confirm_button);
        assertTrue(place.isFinishing());
        shadowOf(reg).receiveResult(pick, shadowOf(place).getResultCode(), shadowOf(place).getResultIntent());
        assertEquals("杭州市西湖区注册测试路", Steps.text(reg, R.id.shipper_address));

        Steps.tap(reg, R.id.register_end_button);
        Steps.waitFor("the registration", new Callable<Boolean>() {
            public Boolean call() {
                return reg.isFinishing();
            }
        });
        // The activity finishing is the sign of success; "注册成功" is the toast it leaves.
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        Map<String, Object> u = Steps.stored(AppTestRunner.server.users, "phone", phone);
        synchronized (AppTestRunner.server) {
            assertEquals("注册测试公司", u.get("costomername"));
            assertEquals("杭州市西湖区注册测试路", u.get("address"));
            // The server keeps latitude as a string, so it is parsed and compared within 1e-9.
            assertEquals(30.25, Double.parseDouble((String) u.get("latitude")), 1e-9);
        }
        // The new account can log in with the password it registered, and gets authentication 0,
        // unlike the sample account's 1.
        assertEquals(0, Steps.login(phone, "pw-reg").getIntExtra("authentication", -1));
    }

    @Test
    public void forgottenPasswordChecksInOrderAndTheNewPasswordLogsInTheOldOneNot() throws Exception {
        String phone = newShipper("old-pw");
        Login login = Steps.loginScreen();
        Steps.tap(login, R.id.forget_password);
        final Forget_password forget = Steps.start(Forget_password.class, Steps.next(login));
        // Dropping the first digit leaves 10 digits, which fails the phone check before any other
        // field is looked at.
        Steps.type(forget, R.id.contacts_phone, phone.substring(1));
        submitShows(forget, R.id.login_btn, forget.getString(R.string.fail_phone));
        Steps.type(forget, R.id.contacts_phone, phone);
        Steps.type(forget, R.id.contacts_pass, "new-pw");
        // With no confirmation typed, the mismatch toast comes before the code is asked for.
        submitShows(forget, R.id.login_btn, forget.getString(R.string.register_fail_3));
        Steps.type(forget, R.id.contacts_pass2, "new-pw");
        submitShows(forget, R.id.login_btn, forget.getString(R.string.register_fail_4));
        Steps.type(forget, R.id.verification_code, code(forget, phone));
        Steps.tap(forget, R.id.login_btn);
        Steps.waitFor("the reset", new Callable<Boolean>() {
            public Boolean call() {
                return forget.isFinishing();
            }
        });
        // The new password must log in, and then the old one must get the wrong-password toast
        // from the server.
        Steps.login(phone, "new-pw");
        Login old = Steps.loginScreen();
        Steps.type(old, R.id.login_phone, phone);
        Steps.type(old, R.id.login_pass, "old-pw");
        Steps.tap(old, R.id.login_btn);
        Steps.waitToast("密码错误");
    }

    @Test
    public void changePasswordFromTheMineTabChecksSendsAndResetsTheRememberedPassword() throws Exception {
        String phone = newShipper("old-pw");
        // A fresh shipper has authentication 0, so mineTab dismisses the authentication prompt
        // before opening the Mine tab.
        AppIndex index = mineTab(rememberedLogin(phone, "old-pw"));
        Steps.press(index, R.id.change_pass);
        final Change_pass change = Steps.start(Change_pass.class, Steps.next(index));
        // The phone is prefilled from the remembered account.
        assertEquals(phone, Steps.text(change, R.id.phone));
        Steps.type(change, R.id.phone, "");
        // The submits pin the order of the checks: phone first, then old password, then new
        // password.
        submitShows(change, R.id.login_btn, "手机号码不正确");
        Steps.type(change, R.id.phone, phone);
        submitShows(change, R.id.login_btn, "请输入旧密码");
        Steps.type(change, R.id.old_pass, "not-the-pw");
        submitShows(change, R.id.login_btn, "请输入新密码");
        Steps.type(change, R.id.new_pass, "changed-pw");
        Steps.tap(change, R.id.login_btn);
        // A wrong old password passes the local checks and is turned down by the server.
        Steps.waitToast("原密码错误");
        Steps.type(change, R.id.old_pass, "old-pw");
        Steps.tap(change, R.id.login_btn);
        Dialog done = dialogWith("修改密码成功，下次登录请输入新密码");
        Steps.tap(done.findViewById(R.id.queding));
        assertTrue(change.isFinishing());
        // After success the remembered phone stays, the password is stored as empty and
        // remember-me is switched off. The "x" default proves an empty string was actually
        // written.
        assertEquals(phone, PreferenceUtils.getPrefString(App.context, "accounts", ""));
        assertEquals("", PreferenceUtils.getPrefString(App.context, "password", "x"));
        assertFalse(PreferenceUtils.getPrefBoolean(App.context, "check_pass", true));
        Map<String, Object> u = Steps.stored(AppTestRunner.server.users, "phone", phone);
        synchronized (AppTestRunner.server) {
            assertEquals("changed-pw", u.get("password"));
        }
    }

    @Test
    public void mineButtonExitsHomeOrLogsOutAndBackTwiceGoesHome() throws Exception {
        AppIndex index = mineTab(rememberedLogin(Steps.PHONE, Steps.PASSWORD));
        Steps.press(index, R.id.shipper_button);
        // Confirming the exit dialog sends the app home without finishing AppIndex or forgetting
        // the account.
        Steps.tap(dialogWith("是否要退出?").findViewById(R.id.queding));
        assertTrue(wentHome(index));
        assertFalse(index.isFinishing());
        assertEquals(Steps.PHONE, PreferenceUtils.getPrefString(App.context, "accounts", ""));

        Steps.press(index, R.id.shipper_button);
        // The other button logs out: Login opens with empty fields and AppIndex finishes.
        Steps.tap(dialogWith("是否要退出?").findViewById(R.id.qx));
        Intent login = shadowOf(index).getNextStartedActivity();
        assertEquals(Login.class.getName(), login.getComponent().getClassName());
        assertTrue(index.isFinishing());
        Login again = Steps.start(Login.class, login);
        assertEquals("", Steps.text(again, R.id.login_phone));
        assertEquals("", Steps.text(again, R.id.login_pass));

        AppIndex main = Steps.start(AppIndex.class, Steps.login(Steps.PHONE, Steps.PASSWORD));
        // The first back press only shows the exit toast; the second goes home, and the activity
        // still does not finish.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(main.getString(R.string.exit), ShadowToast.getTextOfLatestToast());
        assertFalse(wentHome(main));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(wentHome(main));
        assertFalse(main.isFinishing());
    }

    @Test
    public void mainScreenHasFivePagesNoSwipeIndexPicksThePageAndUnauthenticatedIsPrompted() throws Exception {
        // A fresh shipper is not authenticated, so the authentication prompt is expected on the
        // main screen.
        AppIndex index = Steps.start(AppIndex.class, Steps.login(newShipper("pw-main"), "pw-main"));
        ViewPager pager = (ViewPager) index.findViewById(R.id.mViewPager);
        Class<?>[] pages = {HomeFragment_no_banner.class, Deliver_goods_Fragment.class, Take_goods_fragment.class,
                Min_order_fragment.class, Mine_Fragment.class};
        assertEquals(pages.length, pager.getAdapter().getCount());
        for (int i = 0; i < pages.length; i++) {
            // Checks the fragment class at each of the five positions, in order.
            assertEquals(pages[i], ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(i).getClass());
        }
        assertEquals(0, pager.getCurrentItem());
        // Confirming the prompt opens Authentication with tag "2".
        Steps.tap(dialogWith("您还没有认证信息，是否认证？").findViewById(R.id.queding));
        Intent auth = Steps.next(index);
        assertEquals(Authentication.class.getName(), auth.getComponent().getClassName());
        assertEquals("2", auth.getStringExtra("tag"));
        Steps.start(Authentication.class, auth);

        // The dialog count before the second AppIndex shows that one opened with the index extra
        // shows no new prompt.
        int dialogs = ShadowDialog.getShownDialogs().size();
        AppIndex pickup = Steps.start(AppIndex.class, new Intent(App.context, AppIndex.class).putExtra("index", 2));
        ViewPager pickupPager = (ViewPager) pickup.findViewById(R.id.mViewPager);
        assertEquals(2, pickupPager.getCurrentItem());
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        // A drag from 90% to 10% of the width would page a normal ViewPager. The page staying at 2
        // shows that swiping is off.
        drag(pickupPager, pickupPager.getWidth() * 0.9f, pickupPager.getWidth() * 0.1f);
        assertEquals(2, pickupPager.getCurrentItem());
        // The bottom indicator still switches pages; child 4 is the fifth, Mine page.
        Steps.tap(((ViewGroup) pickup.findViewById(R.id.alphaIndicator)).getChildAt(4));
        assertEquals(4, pickupPager.getCurrentItem());
    }

    // ---- helpers ----

    /** Logs in with "remember me" ticked and returns the intent that opens AppIndex. */
    private static Intent rememberedLogin(String phone, String password) throws Exception {
        Login login = Steps.loginScreen();
        Steps.type(login, R.id.login_phone, phone);
        Steps.type(login, R.id.login_pass, password);
        // check_view is the remember-me box, tapped once to tick it before logging in.
        Steps.tap(login, R.id.check_view);
        Steps.tap(login, R.id.login_btn);
        return Steps.next(login);
    }

    /** AppIndex opened with the intent, on the Mine tab tapped in its bottom bar. */
    private static AppIndex mineTab(Intent intent) throws Exception {
        AppIndex index = Steps.start(AppIndex.class, intent);
        // A missing extra counts as 0. In that case the authentication prompt is expected and is
        // dismissed with qx.
        if (intent.getIntExtra("authentication", 0) == 0) {
            Steps.tap(dialogWith("您还没有认证信息，是否认证？").findViewById(R.id.qx));
        }
        // Child 4 of the bottom bar opens the fifth page, Mine_Fragment.
        Steps.tap(((ViewGroup) index.findViewById(R.id.alphaIndicator)).getChildAt(4));
        return index;
    }

    private static void submitShows(Activity activity, int button, String toast) {
        // Resetting first means an old toast cannot satisfy the check, and the screen must stay
        // open after the rejected submit.
        ShadowToast.reset();
        Steps.tap(activity, button);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    /** Taps get_verification_code and returns the code the server keeps (a real one texts it to the phone). */
    private static String code(Activity activity, final String phone) throws Exception {
        Steps.tap(activity, R.id.get_verification_code);
        // Waits until the server has stored a code for this phone, which is the sign that the
        // request reached it.
        Steps.waitFor("the verify code", new Callable<Boolean>() {
            public Boolean call() {
                synchronized (AppTestRunner.server) {
                    return AppTestRunner.server.codes.containsKey(phone);
                }
            }
        });
        TextView button = (TextView) activity.findViewById(R.id.get_verification_code);
        // During the countdown the button cannot be clicked and shows digits followed by S, such
        // as 60S.
        assertFalse(button.isClickable());
        assertTrue(button.getText().toString().matches("\\d+S"));
        synchronized (AppTestRunner.server) {
            return AppTestRunner.server.codes.get(phone);
        }
    }

    private static Dialog privacyDialog() throws Exception {
        Steps.waitFor("the privacy dialog", new Callable<Boolean>() {
            public Boolean call() {
                // Matches the latest dialog that is showing and contains a txt view.
                Dialog d = ShadowDialog.getLatestDialog();
                return d != null && d.isShowing() && d.findViewById(R.id.txt) != null;
            }
        });
        return ShadowDialog.getLatestDialog();
    }

    private static Dialog dialogWith(final String title) throws Exception {
        Steps.waitFor("the dialog " + title, new Callable<Boolean>() {
            public Boolean call() {
                Dialog d = ShadowDialog.getLatestDialog();
                // Matches only when content_edi's text equals the title exactly, so any difference
                // in punctuation or spacing keeps it from matching.
                TextView text = d == null || !d.isShowing() ? null : (TextView) d.findViewById(R.id.content_edi);
                return text != null && title.equals(text.getText().toString());
            }
        });
        return ShadowDialog.getLatestDialog();
    }

    /** Whether the activity started the home screen since the last look (permission requests passed over). */
    private static boolean wentHome(Activity activity) {
        boolean home = false;
        // Drains every started intent, so a later call sees only intents started after this one.
        // The result is true if any of them carries CATEGORY_HOME.
        for (Intent i = shadowOf(activity).getNextStartedActivity(); i != null; i = shadowOf(activity).getNextStartedActivity()) {
            home |= i.hasCategory(Intent.CATEGORY_HOME);
        }
        return home;
    }

    private static void drag(View view, float fromX, float toX) {
        long t = android.os.SystemClock.uptimeMillis();
        float y = view.getHeight() / 2f;
        // Sends DOWN, then ten MOVE events 10 ms apart, then UP at 110 ms. With a 1000 px width, x
        // goes from 900 to 100 in steps of 80 px.
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, fromX, y, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 10, android.view.MotionEvent.ACTION_MOVE,
                    fromX + (toX - fromX) * i / 10, y, 0));
        }
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 110, android.view.MotionEvent.ACTION_UP, toX, y, 0));
        // Runs pending main-looper work so any scroll set off by the drag has happened before the
        // caller checks the page.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
    }

    private static String daysAgo(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -days);
        // Uses the same yyyy-MM-dd form the login test compares login_time with; Calendar handles
        // month and year boundaries.
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    /**
     * The last 8-digit suffix handed out, shared by every newPhone call in this run.
     */
    private static long last;

    /** An 11-digit phone no other row has (136 + 8 digits from the clock). */
    private static synchronized String newPhone() {
        // Takes the clock's last 8 digits, but at least one more than the previous value, so two
        // calls in the same millisecond still differ. For example, a previous value of 12345678
        // with a clock reading of 12345600 gives 12345679. %08d pads to 8 digits, so the phone has
        // 3 + 8 = 11.
        last = Math.max(last + 1, System.currentTimeMillis() % 100000000L);
        return "136" + String.format("%08d", last);
    }

    /** A shipper of this test's own, stored on the server (the phone is its id too), with no company. */
    private static String newShipper(String password) {
        String phone = newPhone();
        Map<String, Object> u = new LinkedHashMap<String, Object>();
        u.put("id", phone);
        u.put("customerid", phone);
        // type "d" is the same value the guide test uses for customertype, and the password is the
        // one the caller logs in with.
        u.put("type", "d");
        u.put("phone", phone);
        u.put("password", password);
        u.put("name", "账户测试");
        // Added while holding the server's monitor, like the other uses of its lists in this test.
        synchronized (AppTestRunner.server) {
            AppTestRunner.server.users.add(u);
        }
        return phone;
    }
}
