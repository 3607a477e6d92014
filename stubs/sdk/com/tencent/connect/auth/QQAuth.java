// Stand-in for the Tencent QQ open SDK's com.tencent.connect.auth.QQAuth (the SDK is not served).
// No session is ever valid, and a login reports "not installed".
package com.tencent.connect.auth;

import android.app.Activity;
import android.content.Context;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

public class QQAuth {
    private final String appId;

    private QQAuth(String appId) {
        this.appId = appId;
    }

    public static QQAuth createInstance(String appId, Context context) {
        return new QQAuth(appId);
    }

    public boolean isSessionValid() {
        return false;
    }

    public void login(Activity activity, String scope, IUiListener listener) {
        listener.onError(new UiError(-1, "QQ not installed", "appId " + appId));
    }

    /** There is no session to end. */
    public void logout(Context context) {
    }
}
