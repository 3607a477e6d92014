// Stand-in for the Alipay SDK's com.alipay.sdk.app.PayTask (the SDK is not served).
// Nothing is ever paid: every payment answers "user cancelled" (6001).
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    public PayTask(Activity activity) {
    }

    public String pay(String orderInfo) {
        return "resultStatus={6001};memo={用户取消};result={}";
    }
}
