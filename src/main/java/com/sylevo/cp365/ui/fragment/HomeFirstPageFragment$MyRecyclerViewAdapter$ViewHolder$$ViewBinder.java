/*
 * ButterKnife binder that connects the views of a service row in HomeFirstPageFragment's list to
 * its ViewHolder fields, and clears them again on unbind.
 */
package com.sylevo.cp365.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

/**
 * Binds the service row's views of HomeFirstPageFragment's list.
 */
public class HomeFirstPageFragment$MyRecyclerViewAdapter$ViewHolder$$ViewBinder<T extends HomeFirstPageFragment.MyRecyclerViewAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * Every view is looked up with findRequiredView, so a layout that lacks any of these ids fails
     * at bind time. The quoted field names appear in that failure message.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // Each field is bound in two steps: the lookup finds the view by id, then castView
        // converts it to the field's declared type.
        view = finder.findRequiredView(source, R.id.homepage_service_iv_type, "field 'ivType'");
        target.ivType = finder.castView(view, R.id.homepage_service_iv_type, "field 'ivType'");
        view = finder.findRequiredView(source, R.id.homepage_service_tv_type, "field 'tvType'");
        target.tvType = finder.castView(view, R.id.homepage_service_tv_type, "field 'tvType'");
        view = finder.findRequiredView(source, R.id.homepage_service_tv_explain, "field 'tvExplain'");
        target.tvExplain = finder.castView(view, R.id.homepage_service_tv_explain, "field 'tvExplain'");
        view = finder.findRequiredView(source, R.id.homepage_service_tv_open_city, "field 'tvOpenCity'");
        target.tvOpenCity = finder.castView(view, R.id.homepage_service_tv_open_city, "field 'tvOpenCity'");
        view = finder.findRequiredView(source, R.id.homepage_service_tv_online_number, "field 'tvOnlineNumber'");
        target.tvOnlineNumber = finder.castView(view, R.id.homepage_service_tv_online_number, "field 'tvOnlineNumber'");
        view = finder.findRequiredView(source, R.id.quan, "field 'tvQuan'");
        target.tvQuan = finder.castView(view, R.id.quan, "field 'tvQuan'");
        view = finder.findRequiredView(source, R.id.homepage_ll_id1, "field 'll_homepage_item'");
        target.ll_homepage_item = finder.castView(view, R.id.homepage_ll_id1, "field 'll_homepage_item'");
    }

    /**
     * Nulling the fields drops the view references, so the holder must be bound again before they
     * are used.
     */
    @Override
    public void unbind(T target) {
        target.ivType = null;
        target.tvType = null;
        target.tvExplain = null;
        target.tvOpenCity = null;
        target.tvOnlineNumber = null;
        target.tvQuan = null;
        target.ll_homepage_item = null;
    }
}
