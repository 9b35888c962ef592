/*
 * Checks the splash screen's two routes: with no "first_open" preference it starts
 * WelcomeGuideActivity at once, and once that preference is "ok" it starts Login only after the
 * main looper has moved on three seconds.
 */
package dratenia.android.com;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import dratenia.android.com.activity.SplashActivity;
import dratenia.android.com.util.PreferenceUtils;

import static org.junit.Assert.assertEquals;

/** The launch screen. */
@RunWith(AppTestRunner.class)
public class StartTest {

    @Test
    public void firstLaunchOpensTheGuideLaterOnesTheLoginAfterThreeSeconds() throws Exception {
        SplashActivity first = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // No looper advance precedes this check, so the guide must be started immediately.
        assertEquals("dratenia.android.com.activity.WelcomeGuideActivity", Steps.next(first).getComponent().getClassName());

        PreferenceUtils.setPrefString(App.context, "first_open", "ok");
        SplashActivity later = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The Login start is delayed, so the looper clock is moved 3 s before looking for it.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        Intent login = Steps.next(later);
        assertEquals("dratenia.android.com.activity.Login", login.getComponent().getClassName());
    }
}
