// Stand-in for the unserved library com.allen.library RxHttpUtils: the app's Retrofit services on one server address.
package com.allen.library;

import android.app.Application;
import android.content.Context;

import com.allen.library.download.DownloadHelper;

import io.reactivex.Observable;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class RxHttpUtils {

    private static Context context;
    private static Retrofit retrofit;

    /**
     * Called once by the Application: every service of createApi resolves its paths against baseUrl
     * (which must end with "/"), and the toasts use the context.
     */
    public static void init(Application app, String baseUrl) {
        context = app;
        // Bodies come back as plain strings, calls as Observables.
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(new OkHttpClient())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public static Context getContext() {
        return context;
    }

    public static <T> T createApi(Class<T> api) {
        return retrofit.create(api);
    }

    public static Observable<ResponseBody> downloadFile(String fileUrl) {
        return DownloadHelper.downloadFile(fileUrl);
    }
}
