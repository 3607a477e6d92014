package com.sylevo.cp365.ui.fragment;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/**
 * Refresh is allowed only when the content is scrolled to its top, and starting it reruns
 * loadDoctors.
 */
class SearchDoctorFragment$4 implements PtrHandler {
    final SearchDoctorFragment fragment;

    SearchDoctorFragment$4(SearchDoctorFragment searchDoctorFragment) {
        this.fragment = searchDoctorFragment;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        this.fragment.loadDoctors();
    }
}
