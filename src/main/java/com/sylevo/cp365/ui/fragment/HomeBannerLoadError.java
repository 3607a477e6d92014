/*
 * RxJava error action for the banner request that does nothing, so bannerList, the dots and the
 * pager keep whatever was shown before.
 */
package com.sylevo.cp365.ui.fragment;

import rx.functions.Action1;

/**
 * A banner failure is ignored, so the cached banners stay on screen.
 */
class HomeBannerLoadError implements Action1<Throwable> {
    final HomeFirstPageFragmentNew fragment;

    HomeBannerLoadError(HomeFirstPageFragmentNew fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Throwable throwable) {
    }
}
