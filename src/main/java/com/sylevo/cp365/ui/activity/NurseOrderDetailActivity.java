/*
 * Configures MGCommonOrderDetailActivity for nurse orders: the common layout, showOrderForWho and
 * showInsurance on, showToolsMedicine off.
 */
package com.sylevo.cp365.ui.activity;

import com.sylevo.cp365.R;

/**
 * Order detail of a nurse booking (roleType "002"), with the insurance note. Opened with extra
 * "orderid" and, from the payment screen, "fromorderpayment" "1".
 */
public class NurseOrderDetailActivity extends MGCommonOrderDetailActivity {
    /**
     * These are set in the constructor, so they are in place before the parent's onCreate runs.
     */
    public NurseOrderDetailActivity() {
        layoutId = R.layout.activity_common_order_detail;
        showOrderForWho = true;
        showInsurance = true;
        showToolsMedicine = false;
    }
}
