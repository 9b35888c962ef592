package dratenia.android.com;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.LocalBroadcastManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.allen.library.RxHttpUtils;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import backend.Server;
import dratenia.android.com.activity.AppIndex;
import dratenia.android.com.activity.Login;
import dratenia.android.com.url.ApiService;
import dratenia.android.com.util.B64;
import dratenia.android.com.util.PreferenceUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests share: waiting for the server's answers on the main looper, taps, dialogs, lists and the
 * screens started for a result, the login, the store of the replacement server, a location fix, a picture file
 * and the pull of the refreshing lists.
 */
public class Steps {

    /** The sample shipper of stubs/server/resources/backend/data.json. */
    public static final String PHONE = "13800000001";
    public static final String PASSWORD = "123456";

    /** Runs the main looper until the condition holds (answers arrive on it), failing after 30 s. */
    public static void waitFor(String what, Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper();
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("timed out waiting for " + what);
    }

    /** Waits until a toast with the text has shown (among all shown since the last reset). */
    public static void waitToast(final String text) throws Exception {
        waitFor("toast " + text, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowToast.showedToast(text);
            }
        });
    }

    /** Taps a view; the looper is run after it, since ButterKnife re-enables its clicks through a post. */
    public static void tap(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    public static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    public static void tap(View root, int id) {
        tap(root.findViewById(id));
    }

    private static long pressed;

    /**
     * A tap at least 0.5 s after the one before made this way: Add_address, the 发货 form (Deliver_goods_Fragment)
     * and the Mine tab drop closer ones (Util.isFastDoubleClick, which reads the wall clock; ShadowSystemClock does
     * not move that, so the wait is a real one).
     */
    public static void press(View root, int id) throws InterruptedException {
        Thread.sleep(Math.max(0, pressed + 510 - System.currentTimeMillis()));
        tap(root, id);
        pressed = System.currentTimeMillis(); // after the tap: the guard took its time during it
    }

    public static void press(Activity activity, int id) throws InterruptedException {
        press(activity.getWindow().getDecorView(), id);
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Checks the question of the Dialog_cancel_ok shown last and taps its 确认. */
    public static void confirm(String question) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(question, text(dialog.getWindow().getDecorView(), R.id.content_edi));
        tap(dialog.findViewById(R.id.queding));
    }

    /** The next activity the given one started (permission requests passed over), failing when it started none. */
    public static Intent next(final Activity activity) throws Exception {
        final Intent[] started = new Intent[1];
        waitFor("an activity started by " + activity.getClass().getSimpleName(), new Callable<Boolean>() {
            @Override
            public Boolean call() {
                do {
                    started[0] = shadowOf(activity).getNextStartedActivity();
                } while (started[0] != null && started[0].getComponent() == null);
                return started[0] != null;
            }
        });
        return started[0];
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        return controller.setup().get();
    }

    /** The next activity the host started for a result (plain starts and permission requests passed over). */
    public static ShadowActivity.IntentForResult forResult(Activity host) throws Exception {
        return forResult(host, null);
    }

    /** As forResult(host), of the given type only (others passed over; null: of any). */
    private static ShadowActivity.IntentForResult forResult(final Activity host, final Class<?> type) throws Exception {
        final ShadowActivity.IntentForResult[] r = {null};
        waitFor(type == null ? "an activity for result" : type.getSimpleName() + " started for a result", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                do {  // plain starts (request code -1) and permission requests passed over
                    r[0] = shadowOf(host).getNextStartedActivityForResult();
                } while (r[0] != null && (r[0].requestCode < 0
                        || "android.content.pm.action.REQUEST_PERMISSIONS".equals(r[0].intent.getAction())
                        || type != null && (r[0].intent.getComponent() == null
                        || !r[0].intent.getComponent().getClassName().equals(type.getName()))));
                return r[0] != null;
            }
        });
        return r[0];
    }

    /** Starts the screen of the given type that the activity started for a result. */
    public static <T extends Activity> T child(Activity a, Class<T> type) throws Exception {
        return start(type, forResult(a, type).intent);
    }

    /** As child(a, type), checking the request code. */
    public static <T extends Activity> T child(Activity a, Class<T> type, int requestCode) throws Exception {
        ShadowActivity.IntentForResult r = forResult(a, type);
        assertEquals(requestCode, r.requestCode);
        return start(type, r.intent);
    }

    /** Hands a finished screen's result back to the one that started it. */
    public static void back(Activity child, Activity parent) {
        assertTrue(child.isFinishing());
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        ShadowLooper.idleMainLooper();
    }

    /** The Login screen, the privacy already agreed. */
    public static Login loginScreen() {
        PreferenceUtils.setPrefString(App.context, "yinsi", "ok");
        return Robolectric.buildActivity(Login.class).setup().get();
    }

    /** Logs in through the Login screen (privacy already agreed) and returns the intent that opens AppIndex. */
    public static Intent login(String phone, String password) throws Exception {
        Login login = loginScreen();
        type(login, R.id.login_phone, phone);
        type(login, R.id.login_pass, password);
        tap(login, R.id.login_btn);
        Intent intent = next(login);
        assertEquals("dratenia.android.com.activity.AppIndex", intent.getComponent().getClassName());
        return intent;
    }

    /** AppIndex as the login of the sample shipper opens it, on the given page. */
    public static AppIndex index(int page) throws Exception {
        return start(AppIndex.class, login(PHONE, PASSWORD).putExtra("index", page));
    }

    /** The fragment of that type the manager holds. */
    public static <T extends Fragment> T fragment(FragmentManager manager, Class<T> type) {
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    /** The page of that type of AppIndex. */
    public static <T extends Fragment> T page(AppIndex index, Class<T> type) {
        return fragment(index.getSupportFragmentManager(), type);
    }

    /** What the app logged of the server's answers (tag "data:"). */
    public static String logged() {
        StringBuilder b = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("data:")) {
            b.append(item.msg);
        }
        return b.toString();
    }

    /** How many receivers logged their tag on hearing a local broadcast of the action (the screens log one on each). */
    public static int heard(String action, String tag) {
        ShadowLog.clear();
        LocalBroadcastManager.getInstance(App.context).sendBroadcast(new Intent(action));
        ShadowLooper.idleMainLooper();
        return ShadowLog.getLogsForTag(tag).size();
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    public static String text(View in, int id) {
        return ((TextView) in.findViewById(id)).getText().toString();
    }

    /** The texts of every row a list shows, as drawn by its adapter, each followed by "|". */
    public static String shown(ListView list) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            texts(list.getAdapter().getView(i, null, list), b);
        }
        return b.toString();
    }

    public static void texts(View v, StringBuilder b) {
        if (v instanceof TextView) {
            b.append(((TextView) v).getText()).append('|');
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            texts(((ViewGroup) v).getChildAt(i), b);
        }
    }

    /** The position of the row that shows the text. */
    public static int rowOf(ListView list, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            StringBuilder b = new StringBuilder();
            texts(list.getAdapter().getView(i, null, list), b);
            if (b.toString().contains(text)) {
                return i;
            }
        }
        throw new AssertionError("no row shows " + text + " in " + shown(list));
    }

    /** Taps the row that shows the text. */
    public static void click(ListView list, String text) {
        int i = rowOf(list, text);
        list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
        ShadowLooper.idleMainLooper();
    }

    /** A finger drag over the layout, down at the list's top or up at its end; the layout acts 2 s after it. */
    public static void pull(PullToRefreshLayout layout, ListView list, boolean down) {
        list.setSelection(down ? 0 : list.getAdapter().getCount() - 1);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        if (!down) {
            list.scrollListBy(list.getHeight());
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        float from = 400, to = down ? 900 : -100;
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        float[] ys = {from, (from + to) / 2, to, to};
        for (int i = 0; i < actions.length; i++) {
            MotionEvent e = MotionEvent.obtain(t, t + i * 20, actions[i], 100, ys[i], 0);
            layout.dispatchTouchEvent(e);
            e.recycle();
        }
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
    }

    /** Grants the fine location and makes (lat, lng) the GPS provider's last fix, which the app's location client reports. */
    public static void fix(double lat, double lng) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(lat);
        here.setLongitude(lng);
        shadowOf((LocationManager) App.context.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
    }

    /** A picture file of that name in the app's cache: an 8x8 PNG. */
    public static File png(String name) throws Exception {
        File file = new File(App.context.getCacheDir(), name);
        FileOutputStream out = new FileOutputStream(file);
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return file;
    }

    // ---- the store of the replacement server ----

    public static Server server() {
        return AppTestRunner.server;
    }

    public static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    /** The row of a store table whose key holds value, or null. */
    public static Map<String, Object> find(List<Map<String, Object>> table, String key, String value) {
        synchronized (AppTestRunner.server) {
            for (Map<String, Object> row : table) {
                if (value.equals(String.valueOf(row.get(key)))) {
                    return row;
                }
            }
            return null;
        }
    }

    /** The row of a store table whose key holds value, waiting for the app's call to store it. */
    public static Map<String, Object> stored(final List<Map<String, Object>> table, final String key, final String value) throws Exception {
        waitFor(key + " " + value + " stored", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return find(table, key, value) != null;
            }
        });
        return find(table, key, value);
    }

    /** The values of the keys, joined by spaces. */
    public static String fields(Map<String, Object> row, String keys) {
        StringBuilder b = new StringBuilder();
        synchronized (AppTestRunner.server) {
            for (String k : keys.split(" ")) {
                b.append(b.length() > 0 ? " " : "").append(row.get(k));
            }
        }
        return b.toString();
    }

    /**
     * Publishes an order as the 发货 form does: Inter_dbzCreateOrder with each of its fields taken from the map by
     * name, the ones the app encodes Base64 encoded. The server's answer.
     */
    public static String createOrder(Map<String, Object> o) {
        return RxHttpUtils.createApi(ApiService.class).Inter_dbzCreateOrder(value(o, "type"), value(o, "dbz_customerid"),
                encoded(o, "zc_customer_info"), encoded(o, "dbz_name"), value(o, "dbz_phone"), value(o, "dbz_goodstype"),
                value(o, "dbz_packagecount"), value(o, "dbz_weight"), value(o, "dbz_begindate"), encoded(o, "dbz_title"),
                value(o, "dbz_companyid"), encoded(o, "dbz_companyname"), value(o, "dbz_lat"), value(o, "dbz_lng"),
                encoded(o, "dbz_address"), value(o, "dbz_picture"), value(o, "sj_customerid"), encoded(o, "sj_name"),
                value(o, "sj_phone"), value(o, "sj_cartype"), encoded(o, "sj_carnumber"), value(o, "sj_paytype"),
                value(o, "sj_chargetype"), value(o, "sj_charge"), value(o, "zc_customerid"), encoded(o, "zc_name"),
                value(o, "zc_phone"), value(o, "zc_companyid"), encoded(o, "zc_companyname"), value(o, "zc_lat"),
                value(o, "zc_lng"), encoded(o, "zc_address"), encoded(o, "dbz_remark"), value(o, "zc_customer_percentage"))
                .blockingFirst();
    }

    private static String value(Map<String, Object> fields, String name) {
        if (!fields.containsKey(name)) {
            throw new AssertionError("no field " + name);
        }
        return (String) fields.get(name);
    }

    private static String encoded(Map<String, Object> fields, String name) {
        return B64.getBase64(value(fields, name));
    }
}
