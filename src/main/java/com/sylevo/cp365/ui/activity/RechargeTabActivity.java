/*
 * createIntent builds an explicit intent for this screen, which inherits all of ChargeActivity's
 * behaviour and adds no extras.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Context;
import android.content.Intent;

/**
 * 充值, opened through createIntent; the same recharge as ChargeActivity.
 */
public class RechargeTabActivity extends ChargeActivity {
    public static Intent createIntent(Context context) {
        return new Intent(context, RechargeTabActivity.class);
    }
}
