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

    /** createInstance under its obfuscated name. */
    public static QQAuth a(String appId, Context context) {
        return new QQAuth(appId);
    }

    /** isSessionValid under its obfuscated name. */
    public boolean b() {
        return false;
    }

    /** login under its obfuscated name. */
    public void a(Activity activity, String scope, IUiListener listener) {
        listener.onError(new UiError(-1, "QQ not installed", "appId " + appId));
    }

    /** logout under its obfuscated name: there is no session to end. */
    public void a(Context context) {
    }
}
