package com.sylevo.cp365.ui.activity;

/**
 * 充值, opened without extras; the same recharge as ChargeActivity.
 */
public class RechargeActivity extends ChargeActivity {
}
