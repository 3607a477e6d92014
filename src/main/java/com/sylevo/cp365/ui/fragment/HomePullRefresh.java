/*
 * Connects the pull-to-refresh frame to the fragment's banner and service list loaders.
 */
package com.sylevo.cp365.ui.fragment;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/**
 * Pull-to-refresh reloads the banners and the service lists; their handlers end the refresh.
 */
class HomePullRefresh implements PtrHandler {
    final HomeFirstPageFragmentNew fragment;

    HomePullRefresh(HomeFirstPageFragmentNew fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // This tests mScrollView rather than the content view passed in, so a pull starts only
        // when that scroll view can't scroll further up.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, fragment.mScrollView, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        fragment.loadBannerData();
        // While dataLoaded is still false, this reload also brings up the loading dialog.
        fragment.initServiceLists();
    }
}
