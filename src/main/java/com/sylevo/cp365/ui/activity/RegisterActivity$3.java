package com.sylevo.cp365.ui.activity;

import android.content.Context;

import com.sylevo.cp365.network.ErrorAction;

/**
 * The code request failed: the default error toast, the progress dialog closed and the code
 * button enabled again.
 */
class RegisterActivity$3 extends ErrorAction {
    final RegisterActivity activity;

    RegisterActivity$3(RegisterActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void call(Throwable throwable) {
        super.call(throwable);
        activity.closeDialog();
        activity.registerGetconfirmcode.setEnabled(true);
    }
}
