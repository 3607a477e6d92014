/*
 * The charge button trims the amount and passes it to charge. charge asks the server for a
 * recharge order, runs the Alipay payment on a worker thread with the returned data, and switches
 * back to the UI thread to post the event and finish. orderId and orderType stay "" when the
 * caller sends none, so the request never gets null for them.
 */
package com.sylevo.cp365.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.alipay.sdk.app.PayTask;
import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.alipay.Result;
import com.sylevo.cp365.caibodata.ChargeData;
import com.sylevo.cp365.events.CloseChargeActivityEvent;
import com.sylevo.cp365.network.ErrorAction;

import de.greenrobot.event.EventBus;
import rx.functions.Action1;

/**
 * 充值: the amount (prefilled with "needpaymoney" when the payment screen sends one) is charged
 * through Alipay. The outcome is posted as CloseChargeActivityEvent ("充值成功" on success) and the
 * screen closes.
 */
public class ChargeActivity extends BaseActivity {
    EditText et_amount;
    String orderId = "";
    String orderType = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charge);
        setTitle("充值");
        et_amount = (EditText) findViewById(R.id.charge_amount_et);
        if (getIntent().hasExtra("needpaymoney")) {
            et_amount.setText(getIntent().getStringExtra("needpaymoney"));
        }
        if (getIntent().hasExtra("orderId")) {
            orderId = getIntent().getStringExtra("orderId");
        }
        if (getIntent().hasExtra("orderType")) {
            orderType = getIntent().getStringExtra("orderType");
        }
        findViewById(R.id.charge_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                charge(et_amount.getText().toString().trim());
            }
        });
    }

    void charge(String amount) {
        // Only an empty amount is refused here. Any other text, such as "abc", is sent as it is.
        if (TextUtils.isEmpty(amount)) {
            showToast("请输入充值金额");
            return;
        }
        showDialog("请稍后");
        // getCurrentAccount() is dereferenced without a check, so this screen must only be opened
        // for a signed-in user.
        bindObservable(mAppClient.createRechargeOrder(CaiboApp.getInstance().getCurrentAccount().userId, amount, "1", orderId, orderType),
                new Action1<ChargeData>() {
                    @Override
                    public void call(final ChargeData data) {
                        // The dialog closes before the code check, so it never stays up when the
                        // server refuses the order.
                        closeDialog();
                        if (!"0000".equals(data.getCode())) {
                            showToast(data.getMessage());
                            return;
                        }
                        // PayTask.pay blocks until the Alipay flow ends, so it runs off the main
                        // thread.
                        new Thread() {
                            public void run() {
                                // The payload from createRechargeOrder goes to PayTask.pay
                                // unchanged. Result parses the reply, and only its status is kept.
                                final String status = new Result(new PayTask(ChargeActivity.this).pay(data.getData())).getResultStatus();
                                runOnUiThread(new Runnable() {
                                    public void run() {
                                        // Only status "9000" gives the success text; every other
                                        // status posts 充值未完成. The screen closes in both cases.
                                        EventBus.getDefault().post(new CloseChargeActivityEvent("9000".equals(status) ? "充值成功" : "充值未完成"));
                                        finish();
                                    }
                                });
                            }
                        }.start();
                    }
                }, new ErrorAction(this));
    }
}
