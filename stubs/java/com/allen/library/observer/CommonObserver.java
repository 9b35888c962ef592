// Stand-in for the unserved library com.allen.library RxHttpUtils: the observer that hands on a request's answer.
package com.allen.library.observer;

import android.util.Log;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class CommonObserver<T> implements Observer<T> {

    /** The failure of the request: an HTTP error ("HTTP 500 ...") or the I/O failure's message. */
    protected abstract void onError(String errorMsg);

    /** The answer's body. */
    protected abstract void onSuccess(T t);

    /** The name the request's failures are logged under. */
    protected String setTag() {
        return "RxHttpUtils";
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        String errorMsg = e.getMessage() != null ? e.getMessage() : e.toString();
        Log.e(setTag(), errorMsg);
        onError(errorMsg);
    }

    @Override
    public void onComplete() {
    }
}
