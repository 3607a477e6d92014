/*
 * Error action for the hot services request. It stops the pull-to-refresh indicator and fills
 * hotServices from the bundled localData only when no cached response exists.
 */
package com.sylevo.cp365.ui.fragment;

import android.content.Context;

import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.util.ACache;

class HomeHotServicesLoadError extends ErrorAction {
    final HomeFirstPageFragmentNew fragment;

    HomeHotServicesLoadError(HomeFirstPageFragmentNew fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    /**
     * On failure, ends pull-to-refresh. Only when no copy is cached does it fall back to the
     * bundled hot service list from localData.
     */
    @Override
    public void call(Throwable throwable) {
        // Checked against null, so the error can arrive when myHomePtrFrameLayout is unset.
        if(fragment.myHomePtrFrameLayout!=null)
            fragment.myHomePtrFrameLayout.refreshComplete();
        String serviceCacheStr = ACache.get(fragment.getActivity()).getAsString("HotServiceData");
        // When a cached entry exists, the list on screen stays as it is.
        if (serviceCacheStr == null) {
            fragment.hotServices.clear();
            // localData must already be loaded, because the fallback list comes from it.
            fragment.hotServices.addAll(fragment.localData.getHomeData().getHotService());
            if (fragment.serviceAdapter != null)
                fragment.serviceAdapter.notifyDataSetChanged();
        }
    }
}
