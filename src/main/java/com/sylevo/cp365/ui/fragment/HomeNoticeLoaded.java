/*
 * RxJava success action for the home notice request that shows the notice text as a toast through
 * the fragment.
 */
package com.sylevo.cp365.ui.fragment;

import android.text.TextUtils;

import com.sylevo.cp365.caibodata.HomeNoticeData;

import rx.functions.Action1;

/**
 * Home notice success: a non-empty notice is shown as a toast.
 */
class HomeNoticeLoaded implements Action1 {
    final HomeFirstPageFragmentNew fragment;

    HomeNoticeLoaded(HomeFirstPageFragmentNew fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Object o) {
        HomeNoticeData data = (HomeNoticeData) o;
        // The literal-first comparison lets a null code through without throwing. A null or empty
        // notice shows nothing.
        if ("0000".equals(data.getCode()) && !TextUtils.isEmpty(data.getData())) {
            fragment.showToast(data.getData());
        }
    }
}
