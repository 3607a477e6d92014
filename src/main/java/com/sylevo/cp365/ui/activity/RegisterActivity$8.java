package com.sylevo.cp365.ui.activity;

import android.os.Handler;

/**
 * The screen's handler. Nothing sends it messages.
 */
class RegisterActivity$8 extends Handler {
    final RegisterActivity activity;

    RegisterActivity$8(RegisterActivity activity) {
        this.activity = activity;
    }
}
