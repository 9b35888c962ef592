// Stand-in for the unserved library com.allen.library RxHttpUtils: saving a download with its progress.
package com.allen.library.download;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.allen.library.RxHttpUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import okhttp3.ResponseBody;

public abstract class DownloadObserver implements Observer<ResponseBody> {

    private final String fileName;
    private final Handler main = new Handler(Looper.getMainLooper());

    /** The body is saved as fileName in the app's download folder (files/ when there is no external one). */
    public DownloadObserver(String fileName) {
        this.fileName = fileName;
    }

    protected abstract void onError(String errorMsg);

    /**
     * Called on the main thread each time the whole percent (progress, 0..100) grows, and once more
     * with done true when the file is complete at filePath.
     */
    protected abstract void onSuccess(long bytesRead, long contentLength, float progress, boolean done, String filePath);

    /** The name the download's failures are logged under. */
    protected String setTag() {
        return "DownloadObserver";
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(ResponseBody body) {
        Context context = RxHttpUtils.getContext();
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        dir.mkdirs();
        File file = new File(dir, fileName);
        long length = body.contentLength();
        long read = 0;
        int shown = -1;
        try {
            InputStream in = body.byteStream();
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    read += n;
                    float progress = length > 0 ? read * 100f / length : 0;
                    if ((int) progress > shown) {
                        shown = (int) progress;
                        post(read, length, progress, false, file.getAbsolutePath());
                    }
                }
            } finally {
                out.close();
            }
        } catch (Exception e) {
            onError(e);
            return;
        } finally {
            body.close();
        }
        post(read, length, 100, true, file.getAbsolutePath());
    }

    private void post(final long read, final long length, final float progress, final boolean done, final String path) {
        main.post(new Runnable() {
            @Override
            public void run() {
                onSuccess(read, length, progress, done, path);
            }
        });
    }

    @Override
    public void onError(Throwable e) {
        final String errorMsg = e.getMessage() != null ? e.getMessage() : e.toString();
        Log.e(setTag(), errorMsg);
        main.post(new Runnable() {
            @Override
            public void run() {
                onError(errorMsg);
            }
        });
    }

    @Override
    public void onComplete() {
    }
}
