/*
 * Handles a successful home page list response. It compares the response with the previous copy in
 * ACache under HomePageListData, refills the shared pageList minus one 010 entry, and rebinds the
 * header grid and hot service list. The click handlers installed read back through this object.
 * Afterwards it caches the response, decides from preferences whether to show the red packet
 * dialog, and posts HomePageListMarkLoaded. The two rebuild branches run the same steps and differ
 * only in which click handler classes they install.
 */
package com.sylevo.cp365.ui.fragment;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.sylevo.cp365.adapter.HeaderViewRecyclerAdapter;
import com.sylevo.cp365.adapter.HomeHeaderViewAdapter;
import com.sylevo.cp365.caibodata.HomePageListData;
import com.sylevo.cp365.util.ACache;
import com.sylevo.cp365.util.CaiboSetting;
import com.sylevo.cp365.util.StringUtil;

import rx.functions.Action1;

class HomePageListLoaded implements Action1 {
    final HomeFirstPageFragmentNew fragment;

    HomePageListLoaded(HomeFirstPageFragmentNew fragment) {
        this.fragment = fragment;
    }

    /**
     * Page list success handler. With no cache it always rebuilds both grids. With a cache it
     * rebuilds only when the cached update time is empty or differs. Either way the top tiles
     * refresh and the response is cached.
     */
    @Override
    public void call(Object o) {
        // Action1 is raw here, so the cast is unchecked. A response of another type would throw
        // ClassCastException.
        final HomePageListData data = (HomePageListData) o;
        if(fragment.myHomePtrFrameLayout!=null)
            fragment.myHomePtrFrameLayout.refreshComplete();
        // Closes the dialog opened by initServiceLists only while dataLoaded is false.
        if (!fragment.dataLoaded) {
            fragment.closeDialog();
        }
        //先把数据读出来，然后进行判断  update_time
        String pageListCacheStr = ACache.get(fragment.getActivity()).getAsString("HomePageListData");
        Gson gson = new Gson();
        if (pageListCacheStr == null) {
            fragment.pageList.clear();
            // Only pageList loses the 010 entry below, so pageItems still holds the full server
            // list.
            fragment.pageItems = data.getData();
            fragment.voucherItem = data.getVoucher_item();
            fragment.pageList.addAll(fragment.pageItems);
            // Drops only the first code 010 item. length is read once, but the loop breaks right
            // after the removal.
            for (int i = 0, length = fragment.pageList.size(); i < length; i++) {
                // Example: codes [001, 010, 005] become [001, 005], and a second 010 would stay.
                // Every entry scanned must have a non-null code.
                if (fragment.pageList.get(i).getCode().equals("010")) {
                    fragment.pageList.remove(i);
                    break;
                }
            }
            fragment.updateTopIcons();
            // The handler reads pageList at tap time, so tapped positions index the filtered list.
            fragment.headerViewAdapter = new HomeHeaderViewAdapter(fragment.getActivity(), fragment.pageList, new HomePageListFirstGridClick(this));
            fragment.headRecyclerView.setAdapter(fragment.headerViewAdapter);
            // New adapters are built because pageList was refilled. headView is added back as
            // position 0 of the service list.
            fragment.serviceAdapter = fragment.new MyRecyclerViewAdapter(fragment.hotServices, new HomePageListFirstHotClick(this));
            HeaderViewRecyclerAdapter adapter = new HeaderViewRecyclerAdapter(fragment.serviceAdapter);
            adapter.addHeaderView(fragment.headView);
            fragment.rvType.setAdapter(adapter);

            // The header adapter was set one line earlier; this refreshes the same list it already
            // holds.
            fragment.headerViewAdapter.notifyDataSetChanged();
        } else {
            // The put below writes this same type with Gson, so the cached string parses back as
            // HomePageListData.
            HomePageListData dataCache = gson.fromJson(pageListCacheStr, HomePageListData.class);
            // Examples: an empty cached time or a different time rebuilds. Equal non-empty times
            // skip the rebuild and also leave pageItems and voucherItem as they were. A null time
            // in the response never equals the cached one, so it also rebuilds.
            if ((StringUtil.isEmpty(dataCache.getUpdateTime())) || (!dataCache.getUpdateTime().equals(data.getUpdateTime()))) {
                fragment.pageList.clear();
                fragment.pageItems = data.getData();
                fragment.voucherItem = data.getVoucher_item();
                fragment.pageList.addAll(fragment.pageItems);
                for (int i = 0, length = fragment.pageList.size(); i < length; i++) {
                    if (fragment.pageList.get(i).getCode().equals("010")) {
                        fragment.pageList.remove(i);
                        break;
                    }
                }
                fragment.updateTopIcons();
                // These steps match the no-cache branch, but the Updated click classes are
                // installed instead of the First ones.
                fragment.headerViewAdapter = new HomeHeaderViewAdapter(fragment.getActivity(), fragment.pageList, new HomePageListUpdatedGridClick(this));
                fragment.headRecyclerView.setAdapter(fragment.headerViewAdapter);
                fragment.serviceAdapter = fragment.new MyRecyclerViewAdapter(fragment.hotServices, new HomePageListUpdatedHotClick(this));
                HeaderViewRecyclerAdapter adapter = new HeaderViewRecyclerAdapter(fragment.serviceAdapter);
                adapter.addHeaderView(fragment.headView);
                fragment.rvType.setAdapter(adapter);

                fragment.headerViewAdapter.notifyDataSetChanged();
            }
        }
        // This runs on every success, including when neither branch rebuilt the grids.
        fragment.updateTopIcons();
        // The cache is overwritten every time, so the next response is compared against this one.
        ACache.get(fragment.getActivity()).put("HomePageListData", gson.toJson(data));

        // With no activity, or with an empty name or id, both red packet preferences stay
        // untouched and no dialog shows.
        if (data.getActivity() != null && !TextUtils.isEmpty(data.getActivity().getActivityName())
                && !TextUtils.isEmpty(data.getActivity().getActivityId())) {
            // The red packet dialog shows once per activity id. A stored id equal to the new one
            // clears the flag, a different id sets it, and the new id is stored either way.
            if (CaiboSetting.getString(fragment.getActivity(), "redpacket_registerid", "").equals(data.getActivity().getActivityId())) {
                CaiboSetting.putBoolean(fragment.getActivity(), "redpacket_register", false);
            } else {
                CaiboSetting.putBoolean(fragment.getActivity(), "redpacket_register", true);
            }
            CaiboSetting.putString(fragment.getActivity(), "redpacket_registerid", data.getActivity().getActivityId());
            // The flag is read straight after it was written, so it reflects the id comparison
            // just made.
            if (CaiboSetting.getBoolean(fragment.getActivity(), "redpacket_register")) {
                HomeFirstPageFragmentNew.showRedPacketDialog(fragment, data);
            }
        }

        // Posted so it runs after this callback returns.
        fragment.handler.post(new HomePageListMarkLoaded(this));
    }
}
