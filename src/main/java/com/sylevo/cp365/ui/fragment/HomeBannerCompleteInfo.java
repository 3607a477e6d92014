/*
 * Result callback for the dialog that banner type 7 shows to a user whose profile is incomplete:
 * any result opens MineEditActivity through the fragment reached from the parent click handler.
 */
package com.sylevo.cp365.ui.fragment;

import android.content.Intent;

import com.sylevo.cp365.dialog.AlarmDialog;
import com.sylevo.cp365.ui.activity.MineEditActivity;

/**
 * "完善信息" on the banner type 7 dialog opens the profile editor.
 */
class HomeBannerCompleteInfo implements AlarmDialog.IRespAlamarCallBack {
    final HomeBannerClick parent;

    HomeBannerCompleteInfo(HomeBannerClick parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(boolean isClear) {
        // isClear is not checked, so every result opens the editor.
        parent.adapter.fragment.startActivity(new Intent(parent.adapter.fragment.getActivity(), MineEditActivity.class));
    }
}
