package com.sylevo.cp365.ui.activity;

import com.sylevo.cp365.caibodata.RequestDefaultData;

import rx.functions.Action1;

/**
 * Text code sent: keeps the verifyToken (the answer's data) and starts the countdown. Any other
 * code shows the server message.
 */
class RegisterActivity$2 implements Action1<RequestDefaultData> {
    final RegisterActivity activity;

    RegisterActivity$2(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(RequestDefaultData result) {
        activity.closeDialog();
        if ("0000".equals(result.getCode())) {
            activity.verifyToken = result.getData();
            RegisterActivity.startCountDown(activity);
        } else {
            activity.showToast(result.getMessage());
        }
    }
}
