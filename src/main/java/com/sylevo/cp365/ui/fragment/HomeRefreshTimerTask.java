/*
 * Periodic task that does no loading itself. It only hands a message to the fragment's refresh
 * handler.
 */
package com.sylevo.cp365.ui.fragment;

import android.os.Message;

import java.util.TimerTask;

class HomeRefreshTimerTask extends TimerTask {
    final HomeFirstPageFragmentNew fragment;

    HomeRefreshTimerTask(HomeFirstPageFragmentNew fragment) {
        super();
        this.fragment = fragment;
    }

    /**
     * Runs on the Timer thread. Posting what = 100 moves the refresh onto refreshHandler's thread.
     */
    @Override
    public void run() {
        // obtainMessage makes refreshHandler the message target, and sendToTarget delivers the
        // message there.
        Message msg = fragment.refreshHandler.obtainMessage();
        msg.what = 100;
        msg.sendToTarget();
    }
}
