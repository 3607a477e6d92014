// Stand-in for the UnionPay SDK's com.unionpay.UPPayAssistEx (the SDK is not served).
// It opens the stand-in pay screen, which pays nothing and answers pay_result=cancel.
package com.unionpay;

import android.app.Activity;
import android.content.Intent;

public class UPPayAssistEx {

    public static void startPayByJAR(Activity activity, Class<?> payActivity, String tn, String mode) {
        Intent intent = new Intent(activity, payActivity);
        intent.putExtra("tn", tn);
        intent.putExtra("mode", mode);
        activity.startActivityForResult(intent, 10);
    }
}
