// Stand-in for the LianLian pay SDK: there is no LianLian service here, so every payment ends
// unpaid and the activity is told so through ILianLianPayCallback.
package com.sylevo.cp365.util;

import android.app.Activity;

public class LianLianPayUtil {
    /** The result code for a payment that was not made (1 would mean paid). */
    public static final int RESULT_UNPAID = 0;
    private final Activity activity;

    /** The activity must implement ILianLianPayCallback. */
    public LianLianPayUtil(Activity activity) {
        // The activity is cast to ILianLianPayCallback only when pay runs, so an activity without
        // that interface fails then, not here.
        this.activity = activity;
    }

    /** Reports the payment as not made. */
    public void pay(String payJson) {
        ((ILianLianPayCallback) activity).onPayResult(RESULT_UNPAID, "支付未完成：连连支付不可用");
    }

    /**
     * onPayResult is called from inside pay, before pay returns, always with RESULT_UNPAID.
     */
    public interface ILianLianPayCallback {
        void onPayResult(int result, String msg);
    }
}
