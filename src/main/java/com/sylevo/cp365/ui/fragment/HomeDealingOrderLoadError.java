/*
 * RxJava error action for the dealing order count request that hides the order bar when the
 * request fails.
 */
package com.sylevo.cp365.ui.fragment;

import android.content.Context;
import android.view.View;

import com.sylevo.cp365.network.ErrorAction;

/**
 * A failed order count hides the order bar.
 */
class HomeDealingOrderLoadError extends ErrorAction {
    final HomeFirstPageFragmentNew fragment;

    HomeDealingOrderLoadError(HomeFirstPageFragmentNew fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void call(Throwable throwable) {
        // Checked against null, so an error that arrives while ll_message is unset changes
        // nothing.
        if (fragment.ll_message != null) {
            fragment.ll_message.setVisibility(View.GONE);
        }
    }
}
