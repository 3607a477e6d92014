/*
 * RxJava success action for the hot services request. It compares the response with the copy
 * stored under "HotServiceData" in ACache and refills the fragment's hotServices list. It then
 * stores the response, so the error action can tell whether a cached copy exists.
 */
package com.sylevo.cp365.ui.fragment;

import com.google.gson.Gson;
import com.sylevo.cp365.caibodata.HotServiceData;
import com.sylevo.cp365.util.ACache;
import com.sylevo.cp365.util.StringUtil;

import rx.functions.Action1;

class HomeHotServicesLoaded implements Action1 {
    final HomeFirstPageFragmentNew fragment;

    HomeHotServicesLoaded(HomeFirstPageFragmentNew fragment) {
        this.fragment = fragment;
    }

    /**
     * Acts only on code 0000. With no cache it replaces the list (which may hold the bundled
     * fallback) when the new list is non-empty. With a cache it replaces the list only when the
     * update time changed and the new list is non-empty. Every 0000 response is cached.
     */
    @Override
    public void call(Object responses) {
        // The observable must emit a HotServiceData, or the cast throws ClassCastException.
        HotServiceData hotService = (HotServiceData) responses;
        if (hotService.getCode().equals("0000")) {
            String serviceCacheStr = ACache.get(fragment.getActivity()).getAsString("HotServiceData");
            Gson gson = new Gson();
            // No cached copy means the list may still hold the bundled fallback, so any non-empty
            // response replaces it.
            if (serviceCacheStr == null) {
                if (hotService.getData().size() > 0) {
                    fragment.hotServices.clear();
                    fragment.hotServices.addAll(hotService.getData());
                }
                // The adapter is notified even when the list was left unchanged. The null check
                // allows the response to arrive before serviceAdapter is set.
                if (fragment.serviceAdapter != null)
                    fragment.serviceAdapter.notifyDataSetChanged();
            } else {
                HotServiceData serviceCache = gson.fromJson(serviceCacheStr, HotServiceData.class);
                // For example, cached "t1" and response "t1" leave the list alone, while a
                // response "t2" with two entries replaces it with those two.
                if ((StringUtil.isEmpty(serviceCache.getUpdateTime())) || (!serviceCache.getUpdateTime().equals(hotService.getUpdateTime()))) {
                    if (hotService.getData().size() > 0) {
                        fragment.hotServices.clear();
                        fragment.hotServices.addAll(hotService.getData());
                    }
                    if (fragment.serviceAdapter != null)
                        fragment.serviceAdapter.notifyDataSetChanged();
                }
            }
            // Every "0000" response is stored, even an empty one, so later error calls find a
            // cache and skip the fallback.
            ACache.get(fragment.getActivity()).put("HotServiceData", gson.toJson(hotService));
        }
    }
}
