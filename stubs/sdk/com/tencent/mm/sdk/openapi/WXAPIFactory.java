// Stand-in for the old WeChat SDK's com.tencent.mm.sdk.openapi.WXAPIFactory (that SDK is not served).
// WeChat is never installed here: no request is sent, so no sign-in or payment happens.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class WXAPIFactory {

    /**
     * Both arguments are ignored here; WeChat's factory binds the API to appId.
     */
    public static IWXAPI createWXAPI(Context context, String appId) {
        return new NotInstalledApi();
    }

    static class NotInstalledApi implements IWXAPI {
        @Override
        public boolean isWXAppInstalled() {
            return false;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            return false;
        }
    }
}
