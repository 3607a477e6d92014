/*
 * Routes RxJava 2 request errors to the same feedback as ErrorAction: each onError builds a new
 * ErrorAction over the stored Context.
 */
package com.sylevo.cp365.network;

import android.content.Context;

/**
 * The error handler of an RxJava 2 request (BaseActivity.bindObservable hands it the error).
 * By default it does what ErrorAction does.
 */
public class ErrorHandlerSubscriber<T> {
    /**
     * A null context makes onError do nothing visible, because ErrorAction ignores tags that are
     * not a Context.
     */
    private final Context context;

    public ErrorHandlerSubscriber(Context context) {
        this.context = context;
    }

    public void onError(Throwable t) {
        new ErrorAction(context).call(t);
    }
}
