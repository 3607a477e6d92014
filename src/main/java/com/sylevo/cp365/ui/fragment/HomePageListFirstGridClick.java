/*
 * Handles taps on the header grid that HomePageListLoaded installs when no page list response was
 * cached yet. It reaches the fragment through the parent success handler and reads the tapped item
 * from the fragment's shared pageList at tap time. Because of that, the index always matches the
 * list as it stands now, after the 010 entry was dropped.
 */
package com.sylevo.cp365.ui.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.sylevo.cp365.caibodata.HomePageListData;
import com.sylevo.cp365.callback.MyClickListener;
import com.sylevo.cp365.dialog.HomeNoBusinessDialog;
import com.sylevo.cp365.ui.activity.BaseActivity;
import com.sylevo.cp365.ui.activity.MGNewLoginActivity;
import com.sylevo.cp365.ui.activity.MGServiceListActivityFactory;

class HomePageListFirstGridClick implements MyClickListener {
    final HomePageListLoaded parent;

    HomePageListFirstGridClick(HomePageListLoaded parent) {
        this.parent = parent;
    }

    /**
     * Header grid click for the first load with no cached page list. Open status 0 shows the
     * no-business dialog. Code 011 requires login first. Otherwise the service list opens.
     */
    @Override
    public final void onItemClick(View view, int position) {
        // An empty list ignores the tap. position is not range-checked, so it must come from the
        // adapter bound to this same pageList.
        if (parent.fragment.pageList != null && parent.fragment.pageList.size() > 0) {
            HomePageListData.PageItem item = parent.fragment.pageList.get(position);
            if (!TextUtils.isEmpty(item.getOpenStatus()) && item.getOpenStatus().equals("0")) {
                parent.fragment.noBusinessDialog = new HomeNoBusinessDialog(parent.fragment.getActivity(), item.getName());
                parent.fragment.noBusinessDialog.show();
                return;
            }
            // The open-status test above returns first, so a closed 011 item shows the dialog even
            // to a logged-out user. Only open 011 items check login.
            if ("011".equals(item.getCode()) && !HomeFirstPageFragmentNew.isLogin()) {
                parent.fragment.startActivity(new Intent(parent.fragment.getActivity(), MGNewLoginActivity.class));
            } else {
                MGServiceListActivityFactory.start((BaseActivity)parent.fragment.getActivity(), item);
            }
        }
    }
}
