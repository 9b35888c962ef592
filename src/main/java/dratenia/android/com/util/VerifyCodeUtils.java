/*
 * Turns a verification-code button into a 60-second countdown label, then restores it as a
 * clickable request button. The one static method builds an anonymous CountDownTimer: each tick
 * restyles the button and writes the seconds left, and the finish callback swaps colour,
 * background and text back. It then starts the timer.
 */
package dratenia.android.com.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.os.CountDownTimer;
import android.support.annotation.RequiresApi;
import android.widget.TextView;

import dratenia.android.com.R;

public class VerifyCodeUtils {
    public static void startBtnTimer(final TextView btn, final Activity activity) {
        // Counts down 60 seconds in one-second ticks; the button stays unclickable until onFinish
        // restores it. It stops at the first tick after the screen is destroyed.
        CountDownTimer countdown = new CountDownTimer(60000, 1000) {
            @Override
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
            public void onTick(long millisUntilFinished) {
                // Checked first so that no colours or drawables are applied to the views of a
                // destroyed screen.
                if (activity.isDestroyed()) {
                    cancel();
                    return;
                }
                btn.setTextColor(activity.getResources().getColor(R.color.white));
                btn.setBackground(activity.getResources().getDrawable(R.drawable.verification_code_bg));
                // Integer division truncates, so 59400 ms left shows as "59S".
                btn.setText((millisUntilFinished / 1000) + "S");
                //设置不能点击
                btn.setClickable(false);
            }

            @Override
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            public void onFinish() {
                // Undoes every change made in onTick, so the button is usable again.
                btn.setTextColor(activity.getResources().getColor(R.color.ff9900));
                btn.setBackground(activity.getResources().getDrawable(R.drawable.text_right_bg));
                //设置可点击
                btn.setClickable(true);
                btn.setText("获取验证码");
            }
        };
        countdown.start();
    }
}
