package com.sylevo.cp365.ui.activity;

import android.os.CountDownTimer;

/**
 * 60 s countdown on the code button: it stays disabled and shows the seconds left, then offers a
 * new code.
 */
class RegisterActivity$11 extends CountDownTimer {
    final RegisterActivity activity;

    RegisterActivity$11(RegisterActivity activity) {
        super(60000, 1000);
        this.activity = activity;
        activity.registerGetconfirmcode.setEnabled(false);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        activity.registerGetconfirmcode.setText(millisUntilFinished / 1000 + "秒后重发");
    }

    @Override
    public void onFinish() {
        activity.registerGetconfirmcode.setText("获取验证码");
        activity.registerGetconfirmcode.setEnabled(true);
    }
}
