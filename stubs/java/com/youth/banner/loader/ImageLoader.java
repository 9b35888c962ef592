// Stand-in for the unserved library com.youth.banner (1.4): how the banner gets its pictures drawn.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    /** Draws the picture path (one entry of Banner.setImages) into imageView. */
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
