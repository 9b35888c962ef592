/*
 * A dialog in the alert_dialog style whose layout holds the number progress bar, which it hands to
 * the caller to update.
 */
package dratenia.android.com.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import dratenia.android.com.R;

/**
 * Download dialog holding a NumberProgressBar.
 */
public class CustomDialog_ProgressBar extends Dialog {

    public CustomDialog_ProgressBar(Context context) {
        super(context, R.style.alert_dialog);
        setContentView(R.layout.dialog_progressbar);
    }

    /**
     * Returns a plain View that callers cast themselves; findViewById gives null if the layout
     * lacks this id.
     */
    public View getProgressBar() {
        return findViewById(R.id.number_progress_bar);
    }
}
