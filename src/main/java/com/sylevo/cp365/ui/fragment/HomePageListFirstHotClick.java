/*
 * Handles taps in the hot service list built on a first page list load. It reads entries from the
 * fragment's shared hotServices list through the parent success handler.
 */
package com.sylevo.cp365.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.sylevo.cp365.caibodata.HotServiceData;
import com.sylevo.cp365.callback.MyClickListener;
import com.sylevo.cp365.ui.activity.BaseActivity;
import com.sylevo.cp365.ui.activity.MGMakeAppoimentActivityFactory;
import com.sylevo.cp365.ui.activity.MGNewLoginActivity;

class HomePageListFirstHotClick implements MyClickListener {
    final HomePageListLoaded parent;

    HomePageListFirstHotClick(HomePageListLoaded parent) {
        this.parent = parent;
    }

    /**
     * Hot service click. Position 0 is the header view, so position - 1 indexes hotServices. Users
     * who are not logged in go to login instead of booking.
     */
    @Override
    public final void onItemClick(View view, int position) {
        // The entry is fetched before the login check, so the index must be valid even when the
        // tap only leads to login. Example: position 3 reads hotServices entry 2.
        HotServiceData.DataEntity data = parent.fragment.hotServices.get(position - 1);
        if (!HomeFirstPageFragmentNew.isLogin()) {
            Intent in = new Intent(parent.fragment.getActivity(), MGNewLoginActivity.class);
            parent.fragment.startActivity(in);
        } else {
            MGMakeAppoimentActivityFactory.start((BaseActivity)parent.fragment.getActivity(), data);
        }
    }
}
