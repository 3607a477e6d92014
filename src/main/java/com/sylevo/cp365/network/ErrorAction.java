/*
 * Turns any request failure into the same user feedback, whatever the throwable says. The tag is
 * resolved to a Context only when the error arrives. The feedback then runs on the main thread,
 * since toasts and dialogs must be touched from there. ErrorHandlerSubscriber and the activity's
 * address-error handler both end up in this call.
 */
package com.sylevo.cp365.network;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.sylevo.cp365.ui.activity.BaseActivity;

import rx.functions.Action1;

/**
 * The default error handler of a request: a "network error" toast, and the progress dialog of a
 * BaseActivity closed. The tag is the caller: a Context, a Fragment (its activity is used) or any
 * other object (then nothing is shown).
 */
public class ErrorAction implements Action1<Throwable> {
    private final Object tag;

    public ErrorAction(Object tag) {
        this.tag = tag;
    }

    @Override
    public void call(Throwable throwable) {
        // The Fragment's activity is looked up at call time rather than at construction, so a
        // Fragment that is no longer attached yields null, which the check below rejects.
        Object target = tag instanceof Fragment ? ((Fragment) tag).getActivity() : tag;
        // A null tag or a non-Context object fails this check, so the error is dropped with no
        // toast and no dialog closed.
        if (!(target instanceof Context)) {
            return;
        }
        final Context context = (Context) target;
        Runnable show = new Runnable() {
            @Override
            public void run() {
                // The dialog is closed before the toast, and only when the Context is a
                // BaseActivity; any other Context gets the toast alone.
                if (context instanceof BaseActivity) {
                    ((BaseActivity) context).closeDialog();
                }
                Toast.makeText(context, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
            }
        };
        // On the main thread the feedback runs at once; from a worker thread it is posted to the
        // main looper and runs after the messages already queued there.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            new Handler(Looper.getMainLooper()).post(show);
        }
    }
}
