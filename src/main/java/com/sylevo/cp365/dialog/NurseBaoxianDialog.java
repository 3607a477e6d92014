/*
 * Shows a notice whose buttons stay unclickable for three seconds while the OK label counts down;
 * after that both buttons are enabled. OK dismisses the dialog. Cancel reports -1 to the callback
 * and leaves the dialog showing.
 */
package com.sylevo.cp365.dialog;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.sylevo.cp365.R;
import com.sylevo.cp365.callback.IRespCallBack;

public class NurseBaoxianDialog extends BaseDialog implements View.OnClickListener {
    private IRespCallBack callback;
    public Button okButton;
    public Button cancelButton;
    TextView titleTv, contentTv;
    CountDownTimer countDownTimer;

    public NurseBaoxianDialog(Context context, IRespCallBack callback) {
        super(context);
        this.setCanceledOnTouchOutside(false);
        this.inflateLayout(R.layout.nurse_baoxian_dialog);
        this.setContentView(this.getLayoutView());
        this.callback = callback;

        okButton = (Button) findViewById(R.id.control_alarmdialog_ok);
        cancelButton = (Button) findViewById(R.id.control_alarmdialog_cancel);
        titleTv = (TextView) findViewById(R.id.nurse_suggest_title_tv);
        contentTv = (TextView) findViewById(R.id.nurse_suggest_content_tv);

        okButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        // Both buttons stay disabled until the timer's onFinish enables them. Before that, taps
        // reach neither button.
        okButton.setClickable(false);
        cancelButton.setClickable(false);
        okButton.setText("我知道了(3)");

        // Runs for 3000 ms and ticks every 1000 ms. onTick divides the remaining milliseconds by
        // 1000 with integer truncation, so 2990 ms left shows 2.
        countDownTimer = new CountDownTimer(3000, 1000) {
            @Override
            public void onFinish() {
                okButton.setText("我知道了");
                okButton.setClickable(true);
                cancelButton.setClickable(true);
            }

            @Override
            public void onTick(long millisUntilFinished) {
                okButton.setText(String.format("我知道了(%d)", millisUntilFinished
                        / 1000));
            }

        };
        countDownTimer.start();

    }

    @Override
    public void onClick(View v) {
        // Both checks run, but a view matches at most one of the two buttons.
        if (v.equals(okButton)) {
            this.dismiss();
        }
        if (v.equals(cancelButton)) {
            // The callback is called without a null check, so a tap on cancel needs a non-null
            // callback.
            callback.onResult(-1);
        }
    }

    @Override
    public void show() {
        super.show();
    }

}
