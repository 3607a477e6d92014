/*
 * Handles a failed page list request for the home fragment. Pull-to-refresh always stops and a
 * toast reports the failure. The grids are rebuilt from the bundled localData list only when no
 * page list response was ever cached. In that case the fallback click handlers receive this error
 * action as their parent, not the success handler.
 */
package com.sylevo.cp365.ui.fragment;

import android.content.Context;
import android.widget.Toast;

import com.sylevo.cp365.adapter.HeaderViewRecyclerAdapter;
import com.sylevo.cp365.adapter.HomeHeaderViewAdapter;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.util.ACache;

class HomePageListLoadError extends ErrorAction {
    final HomeFirstPageFragmentNew fragment;

    HomePageListLoadError(HomeFirstPageFragmentNew fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    /**
     * Page list failure: ends pull-to-refresh and shows a toast. Only when nothing is cached does
     * it fill the grids from the bundled localData list. Otherwise the cached grids from
     * initServiceLists stay.
     */
    @Override
    public void call(Throwable throwable) {
        fragment.myHomePtrFrameLayout.refreshComplete();
        Toast.makeText(fragment.getActivity(), "数据获取功能列表失败，请检查网络", Toast.LENGTH_LONG).show();
        String pageListCacheStr = ACache.get(fragment.getActivity()).getAsString("HomePageListData");
        // This is the same cache key that HomePageListLoaded writes, so any earlier successful
        // load skips this branch.
        if (pageListCacheStr == null) {
            fragment.pageList.clear();
            fragment.pageList.addAll(fragment.localData.getHomeData().getServiceLise());
            fragment.updateTopIcons();
            // This uses the same adapter steps as the success path, but with
            // HomeFallbackGridClick.
            fragment.headerViewAdapter = new HomeHeaderViewAdapter(fragment.getActivity(), fragment.pageList, new HomeFallbackGridClick(this));
            fragment.headRecyclerView.setAdapter(fragment.headerViewAdapter);
            // Hot services are requested again for the fallback grid.
            fragment.loadHotServices();
            fragment.serviceAdapter = fragment.new MyRecyclerViewAdapter(fragment.hotServices, new HomeFallbackHotClick(this));
            HeaderViewRecyclerAdapter adapter = new HeaderViewRecyclerAdapter(fragment.serviceAdapter);
            // Position 0 of the service list becomes headView, so the fallback hot click must
            // subtract one.
            adapter.addHeaderView(fragment.headView);
            fragment.rvType.setAdapter(adapter);

            fragment.headerViewAdapter.notifyDataSetChanged();
        }
        fragment.updateTopIcons();
        // This failure path never sets dataLoaded. Every failure before the first success
        // therefore closes the loading dialog.
        if (!fragment.dataLoaded) {
            fragment.closeDialog();
        }

    }
}
