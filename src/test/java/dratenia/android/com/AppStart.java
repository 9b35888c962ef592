package dratenia.android.com;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import dratenia.android.com.activity.Login;
import dratenia.android.com.activity.WelcomeGuideActivity;

import static org.junit.Assert.fail;

/**
 * Not a test: the app as a user starts it, against the replacement server. From the launch intent
 * (SplashActivity) through the guide, the privacy consent and the login (the sample shipper, or the
 * system properties app.phone / app.password) to the main screen; prints the text each screen shows
 * and saves each as target/app-start-N.png. Run: mvn -B test -Dtest=AppStart (left out of mvn test).
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        Intent next = App.context.getPackageManager().getLaunchIntentForPackage(App.context.getPackageName());
        Activity screen = open(next);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        next = Steps.next(screen);
        if (next.getComponent().getClassName().equals(WelcomeGuideActivity.class.getName())) {
            screen = open(next);
            final ViewPager pager = (ViewPager) screen.findViewById(R.id.pager);
            Steps.waitFor("the guide pages", new Callable<Boolean>() {
                public Boolean call() {
                    return pager.getAdapter() != null;
                }
            });
            ViewGroup dots = (ViewGroup) screen.findViewById(R.id.bottom_id);
            Steps.tap(dots.getChildAt(dots.getChildCount() - 1));
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);  // the pager scrolls there
            print("the guide's last page", screen.getWindow().getDecorView());
            Steps.tap(screen, R.id.textbtn);
            next = Steps.next(screen);
        }
        final Login login = (Login) open(next);
        Dialog privacy = ShadowDialog.getLatestDialog();
        if (privacy != null && privacy.isShowing()) {
            print("the privacy dialog", privacy.getWindow().getDecorView());
            Steps.tap(privacy.findViewById(R.id.queding));
        }
        Steps.type(login, R.id.login_phone, System.getProperty("app.phone", Steps.PHONE));
        Steps.type(login, R.id.login_pass, System.getProperty("app.password", Steps.PASSWORD));
        print("Login, filled in", login.getWindow().getDecorView());
        Steps.tap(login, R.id.login_btn);
        Steps.waitFor("the login's answer", new Callable<Boolean>() {
            public Boolean call() {
                return login.isFinishing() || ShadowToast.getTextOfLatestToast() != null;
            }
        });
        if (!login.isFinishing()) {
            fail("login refused: " + ShadowToast.getTextOfLatestToast());
        }
        screen = open(Steps.next(login));
        Dialog prompt = ShadowDialog.getLatestDialog();
        if (prompt != null && prompt.isShowing() && prompt != privacy) {
            print("its dialog", prompt.getWindow().getDecorView());
        }
    }

    /** Starts the activity the intent names, lets the server's answers arrive for a second and prints it. */
    private static Activity open(Intent intent) throws Exception {
        Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
        for (int i = 0; i < 50; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        print(activity.getClass().getSimpleName(), activity.getWindow().getDecorView());
        return activity;
    }

    private static int shots;

    /** Prints the screen's text and saves it as target/app-start-N.png, N counting the screens from 1. */
    private static void print(String screen, View root) throws Exception {
        System.out.println("== " + screen);
        StringBuilder text = new StringBuilder();
        collect(root, text);
        System.out.print(text);
        File png = new File("target", "app-start-" + (++shots) + ".png");
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        OutputStream out = new FileOutputStream(png);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("== saved " + png.getAbsolutePath());
    }

    /** The text the user sees: every TextView on screen's text as drawn (passwords as dots), or its hint when empty. */
    private static void collect(View view, StringBuilder text) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            CharSequence t = tv.getText().length() == 0 ? tv.getHint()
                    : tv.getTransformationMethod() == null ? tv.getText() : tv.getTransformationMethod().getTransformation(tv.getText(), tv);
            if (t != null && t.toString().trim().length() > 0) {
                text.append("  ").append(t.toString().trim().replace('\n', ' ')).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
