/*
 * Configures MGCommonOrderDetailActivity for doctor visits. It sets the common layout and a
 * waiting tip, turns showOrderForWho and showToolsMedicine on and turns showInsurance off. All of
 * this happens before the parent's onCreate reads them.
 */
package com.sylevo.cp365.ui.activity;

import com.sylevo.cp365.R;

/**
 * Order detail of a doctor visit (roleType "001" and "006"). Opened with extra "orderid" and,
 * from the payment screen, "fromorderpayment" "1".
 */
public class OrderDetailActivity extends MGCommonOrderDetailActivity {
    public OrderDetailActivity() {
        layoutId = R.layout.activity_common_order_detail;
        waitingTip = "正在等待医生抢约... ...";
        showOrderForWho = true;
        showInsurance = false;
        showToolsMedicine = true;
    }
}
