// Stand-in for the old WeChat SDK's com.tencent.mm.sdk.modelbase.BaseReq (that SDK is not served).
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
}
