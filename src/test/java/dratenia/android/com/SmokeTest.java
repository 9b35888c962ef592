package dratenia.android.com;

import android.content.Intent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import dratenia.android.com.activity.SplashActivity;
import dratenia.android.com.activity.Login;

import static org.junit.Assert.*;

@RunWith(AppTestRunner.class)
public class SmokeTest {
    @Test
    public void splash() throws Exception {
        SplashActivity a = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = Shadows.shadowOf(a).getNextStartedActivity();
        System.out.println("NEXT " + next);
        Robolectric.buildActivity(Login.class).setup();
        System.out.println("server " + AppTestRunner.server.port() + " " + dratenia.android.com.url.Url.IP_2);
    }
}
