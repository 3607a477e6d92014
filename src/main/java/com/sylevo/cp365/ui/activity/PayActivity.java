package com.sylevo.cp365.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.sylevo.cp365.R;

/**
 * Shows a saved order and leads to its payment in OrderPaymentActivity.
 */
public class PayActivity extends BaseActivity {

    public static Intent newIntent(Context context, String amount, String description, String businessId, String serviceTimeStart) {
        Intent intent = new Intent(context, PayActivity.class);
        intent.putExtra("amount", amount);
        intent.putExtra("description", description);
        intent.putExtra("businessId", businessId);
        intent.putExtra("serviceTimeStart", serviceTimeStart);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        setTitle("订单支付");
        final Intent intent = getIntent();
        ((TextView) findViewById(R.id.pay_info_tv)).setText("订单号: " + intent.getStringExtra("businessId")
                + "\n服务: " + intent.getStringExtra("description")
                + "\n开始时间: " + intent.getStringExtra("serviceTimeStart")
                + "\n金额: " + intent.getStringExtra("amount") + "元");
        findViewById(R.id.pay_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(OrderPaymentActivity.buildPaymentIntent(PayActivity.this,
                        intent.getStringExtra("businessId"), intent.getStringExtra("amount"), "1"));
            }
        });
    }
}
