/*
 * Error action for the home notice request that does nothing, so a failure shows no message.
 */
package com.sylevo.cp365.ui.fragment;

import android.content.Context;

import com.sylevo.cp365.network.ErrorAction;

/**
 * A failed notice request is ignored.
 */
class HomeNoticeLoadError extends ErrorAction {
    final HomeFirstPageFragmentNew fragment;

    HomeNoticeLoadError(HomeFirstPageFragmentNew fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void call(Throwable throwable) {
    }
}
