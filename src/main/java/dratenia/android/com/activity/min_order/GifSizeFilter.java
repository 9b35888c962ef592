/*
 * Checks the size of picked GIFs for the Matisse picker. filter returns null to let a path pass
 * and a message to refuse it.
 */
package dratenia.android.com.activity.min_order;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.zhihu.matisse.filter.Filter;

import java.io.File;

/**
 * Leaves out a picked GIF smaller than minWidth x minHeight pixels or larger than maxSize bytes;
 * other pictures pass.
 */
class GifSizeFilter extends Filter {
    private final int minWidth;
    private final int minHeight;
    private final int maxSize;

    GifSizeFilter(int minWidth, int minHeight, int maxSize) {
        this.minWidth = minWidth;
        this.minHeight = minHeight;
        this.maxSize = maxSize;
    }

    @Override
    public String filter(Context context, String path) {
        // The test is on the file name's ending, so a GIF with another extension passes unchecked.
        if (!path.toLowerCase().endsWith(".gif")) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Decoding bounds only reads the width and height without loading pixels. An undecodable
        // file reports -1, which fails any positive minimum.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // Example: with limits 320, 320 and 5 MB, a 400x200 GIF fails on height.
        if (options.outWidth < minWidth || options.outHeight < minHeight || new File(path).length() > maxSize) {
            return "GIF图片需不小于" + minWidth + "x" + minHeight + "，且不超过" + maxSize / K / K + "M";
        }
        return null;
    }
}
