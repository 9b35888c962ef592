package dratenia.android.com.view;

import android.app.Dialog;
import android.content.Context;

/**
 * Dialog with the given style and layout; the caller looks up the layout's views after show().
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context, int themeResId, int layoutResId) {
        super(context, themeResId);
        setContentView(layoutResId);
    }
}
