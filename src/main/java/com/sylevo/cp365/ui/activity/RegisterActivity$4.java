package com.sylevo.cp365.ui.activity;

import com.sylevo.cp365.caibodata.RequestDefaultData;
import com.sylevo.cp365.dialog.RegisterYuyinDialog;

import rx.functions.Action1;

/**
 * Voice code requested: keeps the verifyToken, starts the countdown and tells the user a call is
 * coming. Any other code shows the server message.
 */
class RegisterActivity$4 implements Action1<RequestDefaultData> {
    final RegisterActivity activity;

    RegisterActivity$4(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(RequestDefaultData result) {
        activity.closeDialog();
        if ("0000".equals(result.getCode())) {
            activity.verifyToken = result.getData();
            RegisterActivity.startCountDown(activity);
            activity.voiceCodeDialog = new RegisterYuyinDialog(activity);
            activity.voiceCodeDialog.show();
        } else {
            activity.showToast(result.getMessage());
        }
    }
}
