/*
 * RxJava success action for the banner request. It compares the response's update time with the
 * copy stored under the "banner" key in ACache and rebuilds the fragment's banner pager when they
 * differ. It then records the update time on the fragment and overwrites the cache with the whole
 * response. The next response is compared against that stored copy.
 */
package com.sylevo.cp365.ui.fragment;

import com.google.gson.Gson;
import com.sylevo.cp365.caibodata.BannarData;
import com.sylevo.cp365.util.ACache;
import com.sylevo.cp365.util.StringUtil;

import rx.functions.Action1;

class HomeBannerLoaded implements Action1 {
    final HomeFirstPageFragmentNew fragment;

    HomeBannerLoaded(HomeFirstPageFragmentNew fragment) {
        this.fragment = fragment;
    }

    /**
     * Banner success handler. Rebuilds the pager when nothing is cached, or when the cached update
     * time is empty or differs from the response, and only if the response has banners. Every 0000
     * response is cached.
     */
    @Override
    public void call(Object response) {
        // The observable must emit a BannarData, or the cast throws ClassCastException.
        BannarData data = (BannarData) response;
        // getCode() must be non-null because equals is called on it. Any code other than "0000"
        // leaves the screen and the cache untouched.
        if (data.getCode().equals("0000")) {
            //先把数据读出来，然后进行判断  update_time
            String cacheBannerStr = ACache.get(fragment.getActivity()).getAsString("banner");

            Gson gson = new Gson();
            // A null result from getAsString means nothing has been cached yet, so there is
            // nothing to compare against.
            if (cacheBannerStr == null) {
                if (data.getData().size() > 0) {
                    fragment.bannerList.clear();
                    fragment.bannerList.addAll(data.getData());
                    // Dots are created before selectDot(0) so that dot 0 exists, and the pager is
                    // set up only after bannerList holds the new banners.
                    fragment.createDots(fragment.bannerList.size());
                    fragment.selectDot(0);

                    fragment.setupBannerPager();
                    fragment.bannerAdapter.notifyDataSetChanged();
                }
            } else {
                // The cache holds the previous full response, serialized by the same Gson at the
                // end of this method. For example, cached "t1" against a response "t1" means no
                // rebuild, while a response "t2" rebuilds the pager, and in both cases the cache
                // is rewritten.
                BannarData cacheBanner = gson.fromJson(cacheBannerStr, BannarData.class);
                if ((StringUtil.isEmpty(cacheBanner.getUpdateTime())) || (!cacheBanner.getUpdateTime().equals(data.getUpdateTime()))) {
                    if (data.getData().size() > 0) {
                        fragment.bannerList.clear();
                        fragment.bannerList.addAll(data.getData());
                        fragment.createDots(fragment.bannerList.size());
                        fragment.selectDot(0);

                        fragment.setupBannerPager();
                        fragment.bannerAdapter.notifyDataSetChanged();
                    }
                }
            }
            // loadBannerData compares its cached update time with this value to avoid a second
            // rebuild.
            fragment.bannerUpdateTime = data.getUpdateTime();
            // Only a "0000" response is cached, even one with no banners, so an empty response can
            // replace a cached copy that had banners.
            ACache.get(fragment.getActivity()).put("banner", gson.toJson(data));
        }
    }
}
