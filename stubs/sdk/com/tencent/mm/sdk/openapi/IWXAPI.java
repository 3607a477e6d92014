// Stand-in for the old WeChat SDK's com.tencent.mm.sdk.openapi.IWXAPI (that SDK is not served).
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseReq;

public interface IWXAPI {
    boolean isWXAppInstalled();

    boolean sendReq(BaseReq req);
}
