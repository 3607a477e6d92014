/*
 * Wraps a push Intent so it can travel as one event object; getIntent returns the same Intent
 * reference it was given.
 */
package com.sylevo.cp365.service.apn;

import android.content.Intent;

/** Carries a push message (extras message, title, packetId, from, createTime, uri) to the main screen. */
public class ShowAlertEvnet {
    private Intent intent;

    public ShowAlertEvnet(Intent intent) {
        this.intent = intent;
    }

    public Intent getIntent() {
        return intent;
    }
}
