/*
 * Click handler for the live header service grid. It reads the tapped PageItem from the fragment's
 * pageList and either shows the no-business dialog, sends the user to login first, or opens that
 * service's list.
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

class HomeHeaderGridClick implements MyClickListener {
    final HomeFirstPageFragmentNew fragment;

    HomeHeaderGridClick(HomeFirstPageFragmentNew fragment) {
        this.fragment = fragment;
    }


    /**
     * Header grid click. Open status 0 shows the no-business dialog. Code 011 requires login
     * first. Other items open the service list. position indexes pageList directly because this
     * grid has no header cell.
     */
    @Override
    public final void onItemClick(View view, int position) {
        // A null or empty pageList ignores the tap. position must still be below the list size.
        if (fragment.pageList != null && fragment.pageList.size() > 0) {
            HomePageListData.PageItem item = fragment.pageList.get(position);
            // code is read before the open status check but used only after it. The literal-first
            // comparison means a null code never counts as "011".
            String code = item.getCode();
            if (!TextUtils.isEmpty(item.getOpenStatus()) && item.getOpenStatus().equals("0")) {
               fragment.noBusinessDialog = new HomeNoBusinessDialog(fragment.getActivity(), item.getName());
                fragment.noBusinessDialog.show();
                return;
            }
            // Only code "011" needs login before its list opens. Other codes open even when logged
            // out.
            if ("011".equals(code) && !HomeFirstPageFragmentNew.isLogin()) {
                Intent intent = new Intent(fragment.getActivity(), MGNewLoginActivity.class);
                fragment.startActivity(intent);
            } else {
                // The hosting activity must be a BaseActivity, or the cast throws
                // ClassCastException.
                MGServiceListActivityFactory.start((BaseActivity)fragment.getActivity(), item);
            }
        }
    }
}
