package dratenia.android.com.util;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import dratenia.android.com.R;

/**
 * One modal HUD at a time: a spinner with a message, or a message that closes itself after a
 * second. dismiss() may be called whether or not a HUD is showing.
 */
public class SimpleHUD {
    private static Dialog dialog;
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void showLoadingMessage(Context context, String msg, boolean cancelable) {
        show(context, msg, cancelable, true);
    }

    public static void showSuccessMessage(Context context, String msg) {
        show(context, msg, true, false);
        final Dialog shown = dialog;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (dialog == shown) {
                    dismiss();
                }
            }
        }, 1000);
    }

    private static void show(Context context, String msg, boolean cancelable, boolean loading) {
        dismiss();
        dialog = new Dialog(context, R.style.customDialog);
        dialog.setContentView(R.layout.simplehud);
        dialog.findViewById(R.id.simplehud_progress).setVisibility(loading ? View.VISIBLE : View.GONE);
        ((TextView) dialog.findViewById(R.id.simplehud_message)).setText(msg);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    public static void dismiss() {
        if (dialog != null) {
            try {
                dialog.dismiss();
            } catch (Exception e) {
                // The owning Activity is already gone.
            }
            dialog = null;
        }
    }
}
