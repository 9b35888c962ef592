// Stand-in for the unserved library com.allen.library RxHttpUtils: the download of a file.
package com.allen.library.download;

import com.allen.library.RxHttpUtils;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.ResponseBody;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public class DownloadHelper {

    interface DownloadApi {
        @Streaming
        @GET
        Observable<ResponseBody> download(@Url String fileUrl);
    }

    /**
     * GETs fileUrl (absolute, or relative to the server address) on an io thread; the body is
     * streamed, so it is read where it is delivered (see DownloadObserver).
     */
    public static Observable<ResponseBody> downloadFile(String fileUrl) {
        return RxHttpUtils.createApi(DownloadApi.class).download(fileUrl).subscribeOn(Schedulers.io());
    }
}
