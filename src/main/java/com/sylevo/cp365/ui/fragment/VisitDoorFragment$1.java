package com.sylevo.cp365.ui.fragment;

import com.google.gson.Gson;
import com.sylevo.cp365.caibodata.VisitDoorIndexData;
import com.sylevo.cp365.util.ACache;

import java.util.List;

import rx.functions.Action1;

/**
 * Handles the home data response for the fragment.
 */
class VisitDoorFragment$1 implements Action1 {
    final VisitDoorFragment fragment;

    VisitDoorFragment$1(VisitDoorFragment visitDoorFragment) {
        this.fragment = visitDoorFragment;
    }

    @Override
    public void call(Object orgData) {
        VisitDoorIndexData info = (VisitDoorIndexData) orgData;
        this.fragment.closeDialog();
        if ("0000".equals(info.getCode())) {
            // Caches the whole response as JSON under "visitdoor" before using it.
            ACache.get(this.fragment.getActivity()).put("visitdoor", new Gson().toJson(info));
            List<VisitDoorIndexData.ServiceItem> list = info.getList();
            this.fragment.serviceItems.clear();
            int i = 0;
            // Only the first item with code "002" is kept, so serviceItems ends with zero or one
            // entry.
            while (i < list.size()) {
                if (list.get(i).getCode().equals("002")) {
                    VisitDoorIndexData.ServiceItem item = list.get(i);
                    this.fragment.serviceItems.add(item);
                    break;
                }
                i++;
            }
            this.fragment.serviceAdapter.notifyDataSetChanged();
            this.fragment.hotList.clear();
            // getHotList must be non-null.
            this.fragment.hotList.addAll(info.getHotList());
            this.fragment.hotAdapter.notifyDataSetChanged();
        }
    }
}
