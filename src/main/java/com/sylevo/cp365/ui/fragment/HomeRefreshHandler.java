/*
 * Receives the periodic refresh messages sent by HomeRefreshTimerTask. The loaders run on the
 * thread whose looper this handler was created on.
 */
package com.sylevo.cp365.ui.fragment;

import android.os.Handler;
import android.os.Message;

/**
 * Receives what == 100 from the ten-minute TimerTask and reloads the banners and hot services.
 * The page list is left to pull-to-refresh, whose loading dialog this would otherwise race.
 */
class HomeRefreshHandler extends Handler {
    final HomeFirstPageFragmentNew fragment;

    HomeRefreshHandler(HomeFirstPageFragmentNew fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // Any other message code is ignored.
        if (msg.what == 100) {
            fragment.loadBannerData();
            fragment.loadHotServices();
        }
    }
}
