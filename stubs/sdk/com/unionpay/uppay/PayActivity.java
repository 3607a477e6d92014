// Stand-in for the UnionPay SDK's pay screen com.unionpay.uppay.PayActivity (the SDK is not served).
// Nothing is paid: it returns at once with pay_result=cancel, the way the app reads the result.
package com.unionpay.uppay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class PayActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent result = new Intent();
        result.putExtra("pay_result", "cancel");
        setResult(RESULT_OK, result);
        finish();
    }
}
