/*
 * Binds a hot-service cell's three views by id into the ViewHolder's fields, and findRequiredView
 * throws if any of them is missing from the item layout. unbind sets those fields back to null.
 * There is no base binder and no listener, because the holder sets its own click listener.
 */
package com.sylevo.cp365.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class HomeFirstPageFragmentNew$MyRecyclerViewAdapter$ViewHolder$$ViewBinder<T extends HomeFirstPageFragmentNew.MyRecyclerViewAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.name_tv, "field 'tv_name'");
        target.tv_name = finder.castView(view, R.id.name_tv, "field 'tv_name'");
        view = finder.findRequiredView(source, R.id.desc_tv, "field 'tv_desc'");
        target.tv_desc = finder.castView(view, R.id.desc_tv, "field 'tv_desc'");
        view = finder.findRequiredView(source, R.id.homepage_ll, "field 'll_homepage'");
        target.ll_homepage = finder.castView(view, R.id.homepage_ll, "field 'll_homepage'");
    }

    @Override
    public void unbind(T target) {
        target.tv_name = null;
        target.tv_desc = null;
        target.ll_homepage = null;
    }
}
