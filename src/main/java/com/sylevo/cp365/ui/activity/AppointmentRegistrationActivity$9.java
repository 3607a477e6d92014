package com.sylevo.cp365.ui.activity;

import android.content.Context;

import com.sylevo.cp365.network.ErrorAction;

class AppointmentRegistrationActivity$9 extends ErrorAction {
    final AppointmentRegistrationActivity activity;

    AppointmentRegistrationActivity$9(AppointmentRegistrationActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    /**
     * Adds nothing to ErrorAction; the base class handles every error.
     */
    @Override
    public void call(Throwable throwable) {
        super.call(throwable);
    }
}
