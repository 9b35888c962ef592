/*
 * Hides the soft keyboard for the given Activity's window.
 */
package dratenia.android.com.util;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;

/**
 * Soft keyboard helper.
 */
public class Keyboard {

    /**
     * 隐藏软键盘
     */
    public static void jianpan(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Using the decor view's token hides the keyboard whichever view in the window has
            // focus.
            imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
        }
    }
}
