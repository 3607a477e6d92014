/*
 * RxJava success action for the dealing order count request. It stores the count on the fragment
 * and shows or hides the order bar from it.
 */
package com.sylevo.cp365.ui.fragment;

import android.text.TextUtils;
import android.view.View;

import com.sylevo.cp365.caibodata.DealingOrderNumData;

import rx.functions.Action1;

/**
 * Dealing order count success: a count other than "" or "0" shows the order bar.
 */
class HomeDealingOrderLoaded implements Action1 {
    final HomeFirstPageFragmentNew fragment;

    HomeDealingOrderLoaded(HomeFirstPageFragmentNew fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Object o) {
        DealingOrderNumData data = (DealingOrderNumData) o;
        // Returning early when ll_message is null leaves orderNum unchanged.
        if (fragment.ll_message == null) {
            return;
        }
        // A non-"0000" code or null data gives "". For example, "0000" with data "3" shows the bar
        // with 3 orders, while "0000" with "0" hides it.
        fragment.orderNum = "0000".equals(data.getCode()) && data.getData() != null ? data.getData() : "";
        if (!TextUtils.isEmpty(fragment.orderNum) && !fragment.orderNum.equals("0")) {
            fragment.tvMessageInfo.setText("您有" + fragment.orderNum + "个订单正在进行中");
            fragment.ll_message.setVisibility(View.VISIBLE);
        } else {
            fragment.ll_message.setVisibility(View.GONE);
        }
    }
}
