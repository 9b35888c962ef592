// Stand-in for the unserved library com.zhihu.matisse: a rule a picked file must pass.
package com.zhihu.matisse.filter;

import android.content.Context;

public abstract class Filter {

    /** Bytes in a kilobyte, for sizes. */
    public static final int K = 1024;

    /** Checks the picked file at path: null keeps it, else the reason it is left out (shown in a toast). */
    public abstract String filter(Context context, String path);
}
