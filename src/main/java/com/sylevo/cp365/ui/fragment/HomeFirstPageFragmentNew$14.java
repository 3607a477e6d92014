package com.sylevo.cp365.ui.fragment;

import android.content.Context;

import com.sylevo.cp365.network.ErrorAction;

/**
 * Service list failure for banner type 6.
 */
class HomeFirstPageFragmentNew$14 extends ErrorAction {
    final HomeFirstPageFragmentNew fragment;

    HomeFirstPageFragmentNew$14(HomeFirstPageFragmentNew fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }
}
