package com.sylevo.cp365.ui.activity;

import android.content.Context;

import com.sylevo.cp365.network.ErrorAction;

/**
 * The request failed: the default error toast, then the progress dialog is closed.
 */
class PatientInformationSetActivity$7 extends ErrorAction {
    final PatientInformationSetActivity activity;

    PatientInformationSetActivity$7(PatientInformationSetActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void call(Throwable throwable) {
        super.call(throwable);
        activity.closeDialog();
    }
}
