package dratenia.android.com;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;

import dratenia.android.com.activity.Login;
import dratenia.android.com.util.PreferenceUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** What the job tests share: waiting for the server's answers on the main looper, taps, and the login. */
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

    /** Taps a view; the looper is run after it, since ButterKnife re-enables its clicks through a post. */
    public static void tap(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    public static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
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

    /** Logs in through the Login screen (privacy already agreed) and returns the intent that opens AppIndex. */
    public static Intent login(String phone, String password) throws Exception {
        PreferenceUtils.setPrefString(App.context, "yinsi", "ok");
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        type(login, R.id.login_phone, phone);
        type(login, R.id.login_pass, password);
        tap(login, R.id.login_btn);
        Intent intent = next(login);
        assertEquals("dratenia.android.com.activity.AppIndex", intent.getComponent().getClassName());
        return intent;
    }

    /** What the app logged of the server's answers (tag "data:"). */
    public static String logged() {
        StringBuilder b = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("data:")) {
            b.append(item.msg);
        }
        return b.toString();
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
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
}
