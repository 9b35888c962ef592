package dratenia.android.com;

import android.app.Application;
import android.content.Context;

import com.allen.library.RxHttpUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import dratenia.android.com.url.Url;

/**
 * Application: keeps the app context for the static helpers (toasts, image compression), the
 * screen height and sets up the HTTP helper and the image loader.
 */
public class App extends Application {
    public static Context context;
    /** Screen height in pixels. */
    public static int H;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        H = getResources().getDisplayMetrics().heightPixels;
        RxHttpUtils.init(this, Url.IP_2);
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }
}
