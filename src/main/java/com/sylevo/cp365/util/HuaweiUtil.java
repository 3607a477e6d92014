// Stand-in for the Huawei sign-in SDK: the Huawei account service is not here, so every sign-in
// attempt reports that it is not installed.
package com.sylevo.cp365.util;

import android.app.Activity;

public class HuaweiUtil {
    /** Error code passed to onAuthFailed: the Huawei account service is not installed. */
    public static final int ERROR_NOT_INSTALLED = -1;
    /**
     * Static, so the listener set last stays in place for every later signIn until it is replaced.
     */
    private static OnAuthListener listener;

    /** Sets the listener that the next sign-in reports to. */
    public static void setAuthListener(Activity activity, OnAuthListener authListener) {
        listener = authListener;
    }

    /** Starts the sign-in: it fails at once with ERROR_NOT_INSTALLED. */
    public static void signIn() {
        // With no listener set, signIn does nothing; onAuthResult and onAuthCancel are never
        // called from this class, and onAuthFailed is called at once, on the caller's thread.
        if (listener != null) {
            listener.onAuthFailed(ERROR_NOT_INSTALLED);
        }
    }

    public interface OnAuthListener {
        void onAuthResult(int errorCode, String openId);

        void onAuthCancel();

        void onAuthFailed(int errorCode);
    }
}
