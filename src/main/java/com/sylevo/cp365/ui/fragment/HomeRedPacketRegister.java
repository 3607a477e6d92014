/*
 * Callback given to the red packet dialog. Whatever action id and params arrive, it sends a
 * logged-out user to RegisterActivity and does nothing for one who is logged in.
 */
package com.sylevo.cp365.ui.fragment;

import android.content.Intent;

import com.sylevo.cp365.callback.IRespCallBack;
import com.sylevo.cp365.ui.activity.RegisterActivity;

/**
 * Red packet dialog callback: a user who is not logged in goes to registration.
 */
class HomeRedPacketRegister implements IRespCallBack {
    final HomeFirstPageFragmentNew fragment;

    HomeRedPacketRegister(HomeFirstPageFragmentNew fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onResult(int actionId, Object... params) {
        if (!HomeFirstPageFragmentNew.isLogin()) {
            fragment.startActivity(new Intent(fragment.getActivity(), RegisterActivity.class));
        }
        // It reports true in both cases.
        return true;
    }
}
