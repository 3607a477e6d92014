/*
 * Click handler for the live hot service cells. It maps the grid position to an entry in the
 * fragment's hotServices and opens login or booking for it.
 */
package com.sylevo.cp365.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.sylevo.cp365.caibodata.HotServiceData;
import com.sylevo.cp365.callback.MyClickListener;
import com.sylevo.cp365.ui.activity.BaseActivity;
import com.sylevo.cp365.ui.activity.MGMakeAppoimentActivityFactory;
import com.sylevo.cp365.ui.activity.MGNewLoginActivity;

class HomeHotServiceClick implements MyClickListener {
    final HomeFirstPageFragmentNew fragment;

    HomeHotServiceClick(HomeFirstPageFragmentNew fragment) {
        this.fragment = fragment;
    }

    /**
     * position counts the header cell at 0, so hot service i is at position i + 1. Login is
     * required before booking.
     */
    @Override
    public final void onItemClick(View view, int position) {
        // The entry is read before the login check. Position 0 (the header) or one past the list
        // throws IndexOutOfBoundsException.
        HotServiceData.DataEntity data = fragment.hotServices.get(position - 1);
        if (!HomeFirstPageFragmentNew.isLogin()) {
            Intent in = new Intent(fragment.getActivity(), MGNewLoginActivity.class);
            fragment.startActivity(in);
        } else {
            // The hosting activity must be a BaseActivity for this cast to succeed.
            MGMakeAppoimentActivityFactory.start((BaseActivity)fragment.getActivity(), data);
        }
    }
}
