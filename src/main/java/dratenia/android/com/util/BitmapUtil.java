package dratenia.android.com.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;

import dratenia.android.com.App;

/**
 * Image compression before upload.
 */
public class BitmapUtil {

    /**
     * Writes a JPEG copy (quality 80, longest side at most about 1280 px) into the cache dir and
     * returns its path; returns the given path when the file cannot be decoded or written.
     */
    public static String compressImage(String filePath) {
        if (filePath == null || !new File(filePath).isFile()) {
            return filePath;
        }
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(filePath, options);
            int size = Math.max(options.outWidth, options.outHeight);
            options.inSampleSize = 1;
            while (size / options.inSampleSize > 1280) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
            if (bitmap == null) {
                return filePath;
            }
            File out = File.createTempFile("compress_", ".jpg", App.context.getCacheDir());
            FileOutputStream fos = new FileOutputStream(out);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
            fos.close();
            bitmap.recycle();
            return out.getAbsolutePath();
        } catch (Exception e) {
            return filePath;
        }
    }
}
