package com.sylevo.cp365.ui.activity;

import android.view.View;

/**
 * Scrolls to the bottom once the address block is laid out, so the user sees it.
 */
class AppointmentRegistrationActivity$OtherServiceListAdapter$1$1 implements Runnable {
    final AppointmentRegistrationActivity$OtherServiceListAdapter$1 listener;

    AppointmentRegistrationActivity$OtherServiceListAdapter$1$1(AppointmentRegistrationActivity$OtherServiceListAdapter$1 listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        this.listener.adapter.activity.scrollView.fullScroll(View.FOCUS_DOWN);
    }
}
