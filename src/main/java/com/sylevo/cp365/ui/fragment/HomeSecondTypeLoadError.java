/*
 * Error action for the service list request that adds no behavior of its own. Failures go entirely
 * through the inherited ErrorAction call with the given context.
 */
package com.sylevo.cp365.ui.fragment;

import android.content.Context;

import com.sylevo.cp365.network.ErrorAction;

/**
 * Service list failure for banner type 6.
 */
class HomeSecondTypeLoadError extends ErrorAction {
    final HomeFirstPageFragmentNew fragment;

    HomeSecondTypeLoadError(HomeFirstPageFragmentNew fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }
}
