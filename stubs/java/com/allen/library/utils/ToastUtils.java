// Stand-in for the unserved library com.allen.library RxHttpUtils: its short toast.
package com.allen.library.utils;

import android.widget.Toast;

import com.allen.library.RxHttpUtils;

public class ToastUtils {

    /** Shows msg briefly, with the context given to RxHttpUtils.init. Main thread only. */
    public static void showToast(String msg) {
        Toast.makeText(RxHttpUtils.getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
