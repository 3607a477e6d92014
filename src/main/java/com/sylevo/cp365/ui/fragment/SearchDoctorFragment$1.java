package com.sylevo.cp365.ui.fragment;

import com.sylevo.cp365.caibodata.SearchData;
import com.sylevo.cp365.ui.activity.SearchTabActivity;

import rx.functions.Action1;

/**
 * Handles searchDoctor responses for the fragment.
 */
class SearchDoctorFragment$1 implements Action1 {
    final SearchDoctorFragment fragment;

    SearchDoctorFragment$1(SearchDoctorFragment searchDoctorFragment) {
        this.fragment = searchDoctorFragment;
    }

    @Override
    public void call(Object orgData) {
        SearchData data = (SearchData) orgData;
        this.fragment.closeDialog();
        if (data.getCode().equals("0000")) {
            // Empty when either the list or the reported size is zero; getRetList must be
            // non-null. The visibility values are View.VISIBLE (0) and View.GONE (8).
            if (data.getRetList().size() <= 0 || data.getSize() <= 0) {
                ((SearchTabActivity) this.fragment.getActivity()).tv_search_title_back.setVisibility(0);
                // Toasts only when index is "0"; otherwise it resets index silently, so later
                // empty results do toast.
                if (this.fragment.index.equals("0")) {
                    this.fragment.showToast("暂无相关数据");
                } else {
                    this.fragment.index = "0";
                }
                this.fragment.doctorList.clear();
                this.fragment.adapter.notifyDataSetChanged();
            } else {
                ((SearchTabActivity) this.fragment.getActivity()).tv_search_title_back.setVisibility(8);
                this.fragment.doctorList.clear();
                this.fragment.doctorList.addAll(data.getRetList());
                this.fragment.adapter.notifyDataSetChanged();
            }
        }
        // Runs for every response code, so pull-to-refresh also ends on failure codes.
        this.fragment.mPtrFrameLayout.refreshComplete();
        this.fragment.firstLoad = false;
    }
}
