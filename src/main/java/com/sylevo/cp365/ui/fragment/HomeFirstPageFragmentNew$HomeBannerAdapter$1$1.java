package com.sylevo.cp365.ui.fragment;

import android.content.Intent;

import com.sylevo.cp365.dialog.AlarmDialog;
import com.sylevo.cp365.ui.activity.MineEditActivity;

/**
 * "完善信息" on the banner type 7 dialog opens the profile editor.
 */
class HomeFirstPageFragmentNew$HomeBannerAdapter$1$1 implements AlarmDialog.IRespAlamarCallBack {
    final HomeFirstPageFragmentNew$HomeBannerAdapter$1 parent;

    HomeFirstPageFragmentNew$HomeBannerAdapter$1$1(HomeFirstPageFragmentNew$HomeBannerAdapter$1 parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(boolean isClear) {
        parent.adapter.fragment.startActivity(new Intent(parent.adapter.fragment.getActivity(), MineEditActivity.class));
    }
}
