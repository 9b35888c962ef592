/*
 * Shows a short Toast whose view is a TextView of 18 sp text, padded and given a rounded
 * background in the chosen ToasyDefaultConfig colour. Every toast uses App.context, so any thread
 * that can show a Toast can call these without an Activity.
 */
package dratenia.android.com.toasty;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.widget.TextView;
import android.widget.Toast;

import dratenia.android.com.App;

/**
 * Big coloured toasts in the colours of ToasyDefaultConfig, shown with the app context.
 */
public class MyToast {

    public static void errorBig(String msg) {
        show(msg, ToasyDefaultConfig.COLOR_ERROR);
    }

    public static void errorBig(int resId) {
        // The resource is resolved with App.context before display.
        show(App.context.getString(resId), ToasyDefaultConfig.COLOR_ERROR);
    }

    public static void successBig(String msg) {
        show(msg, ToasyDefaultConfig.COLOR_SUCCESS);
    }

    private static void show(String msg, String color) {
        Toast toast = Toast.makeText(App.context, msg, Toast.LENGTH_SHORT);
        // Sizes are in dp times the density. For example, at density 2 the padding is 48 px by 28
        // px and the corner radius is 16 px.
        float dp = App.context.getResources().getDisplayMetrics().density;
        TextView view = new TextView(App.context);
        view.setText(msg);
        // The text colour is the same for all variants. Only the background changes.
        view.setTextColor(Color.parseColor(ToasyDefaultConfig.COLOR_DEFAULT_TEXT));
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        view.setPadding((int) (24 * dp), (int) (14 * dp), (int) (24 * dp), (int) (14 * dp));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.parseColor(color));
        bg.setCornerRadius(8 * dp);
        view.setBackground(bg);
        // Replacing the view drops the default toast layout. The makeText message is shown only
        // through this TextView.
        toast.setView(view);
        toast.show();
    }
}
