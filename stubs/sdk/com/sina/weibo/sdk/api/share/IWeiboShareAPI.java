// Stand-in for the Weibo SDK's com.sina.weibo.sdk.api.share.IWeiboShareAPI (the SDK is not served).
// The app only holds it as a type.
package com.sina.weibo.sdk.api.share;

public interface IWeiboShareAPI {
}
