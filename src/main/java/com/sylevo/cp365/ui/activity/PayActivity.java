/*
 * Shows a saved order's number, service, start time and amount from the extras, and starts the
 * payment screen for it. The pay button starts OrderPaymentActivity with request code 1 and adds
 * the order's roleType. When that screen returns result 1234, the order's detail is fetched by the
 * returned id. Its roleType then picks the detail screen to open before this one finishes.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.MakeAppointmentDetailData;
import com.sylevo.cp365.network.ErrorAction;

import rx.functions.Action1;

/**
 * Shows a saved order and leads to its payment in OrderPaymentActivity. Once paid, 查看详情 there
 * (result 1234) opens the order's detail screen for its role, and this screen closes.
 */
public class PayActivity extends BaseActivity {

    public static Intent newIntent(Context context, String amount, String description, String businessId, String serviceTimeStart, String roleType) {
        Intent intent = new Intent(context, PayActivity.class);
        intent.putExtra("amount", amount);
        intent.putExtra("description", description);
        intent.putExtra("businessId", businessId);
        intent.putExtra("serviceTimeStart", serviceTimeStart);
        intent.putExtra("roleType", roleType);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        setTitle("订单支付");
        // intent is final so the click listener below can read the same extras. A missing extra
        // shows as the word null in the info text, because string concatenation turns null into
        // "null".
        final Intent intent = getIntent();
        ((TextView) findViewById(R.id.pay_info_tv)).setText("订单号: " + intent.getStringExtra("businessId")
                + "\n服务: " + intent.getStringExtra("description")
                + "\n开始时间: " + intent.getStringExtra("serviceTimeStart")
                + "\n金额: " + intent.getStringExtra("amount") + "元");
        findViewById(R.id.pay_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // buildPaymentIntent receives businessId as the order id, the amount and "1".
                // roleType is added as an extra after the builder returns.
                startActivityForResult(OrderPaymentActivity.buildPaymentIntent(PayActivity.this,
                        intent.getStringExtra("businessId"), intent.getStringExtra("amount"), "1")
                        .putExtra("roleType", intent.getStringExtra("roleType")), 1);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result leaves this screen open, including RESULT_CANCELED from a back press.
        // The request code is not checked.
        if (resultCode != 1234) {
            return;
        }
        // The id used from here on comes from the result intent, not from the businessId this
        // screen was started with.
        final String orderId = data.getStringExtra("orderId");
        bindObservable(mAppClient.getOrderDetail(orderId, "0"), new Action1<MakeAppointmentDetailData>() {
            @Override
            public void call(MakeAppointmentDetailData detail) {
                // If the code is not "0000", the server's message is toasted and this screen stays
                // open.
                if (!"0000".equals(detail.getCode())) {
                    showToast(detail.getMessage());
                    return;
                }
                // The same screen per role as the order pushes open in MainActivity.
                String type = detail.getData().getRoleType();
                // Example: roleType "006" maps to OrderDetailActivity, "005" maps to
                // HyOrderNewActivity, and an unknown type gives null.
                Class<?> screen = type.equals("003") ? MGRegistrationOrderActivity.class
                        : type.equals("001") || type.equals("006") ? OrderDetailActivity.class
                        : type.equals("002") ? NurseOrderDetailActivity.class
                        : type.equals("004") || type.equals("005") ? HyOrderNewActivity.class
                        : type.equals("011") ? TzMedicallyExamineOrderDetailsActivity.class : null;
                // When no screen matches, nothing opens, but finish below still closes this one.
                if (screen != null) {
                    startActivity(new Intent(PayActivity.this, screen).putExtra("orderid", orderId));
                }
                finish();
            }
        }, new ErrorAction(this));
    }
}
