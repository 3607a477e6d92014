// Stand-in for the Tencent QQ open SDK's com.tencent.tauth.Tencent (the SDK is not served).
// QQ is never installed here: the check answers false and a share reports "not installed".
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class Tencent {
    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    /** Whether the QQ app is installed: never here. */
    public static boolean isQQInstalled(Context context) {
        return false;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    /** No QQ screen was ever started, so there is no QQ result to hand over. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    /**
     * The body is empty, so the listener hears nothing; the QQ SDK hands the returned result to
     * it.
     */
    public static void handleResultData(Intent data, IUiListener listener) {
    }

    /** QQ is not installed, so the listener hears an error. */
    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        if (listener != null) {
            listener.onError(new UiError(-1, "QQ not installed", "appId " + appId));
        }
    }
}
