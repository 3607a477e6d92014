/*
 * Connects SearchDoctorFragment's layout views to its fields after the superclass has bound its
 * own. It looks up each required view by id, casts it to the field's type and assigns it. Tapping
 * tv_type is routed to showDownLl through a debouncing listener. Unbinding first runs the
 * superclass and then clears the same four fields.
 */
package com.sylevo.cp365.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

public class SearchDoctorFragment$$ViewBinder<T extends SearchDoctorFragment> extends BaseFragment$$ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.searchdoctor_tv_type, "field 'tv_type' and method 'showDownLl'");
        target.tv_type = finder.castView(view, R.id.searchdoctor_tv_type, "field 'tv_type'");
        // DebouncingOnClickListener ignores taps that come too quickly after a handled one, so a
        // double tap cannot open and then close the drop-down.
        view.setOnClickListener(new DebouncingOnClickListener() {
                @Override public void doClick(View view) {
                    target.showDownLl();
                }
            });
        target.group = finder.castView(finder.findRequiredView(source, R.id.searchdoctor_group_down, "field 'group'"), R.id.searchdoctor_group_down, "field 'group'");
        target.nameTv = finder.castView(finder.findRequiredView(source, R.id.searchdoctor_name, "field 'nameTv'"), R.id.searchdoctor_name, "field 'nameTv'");
        target.mRecyclerView = finder.castView(finder.findRequiredView(source, R.id.recyclerview_searchdoctor, "field 'mRecyclerView'"), R.id.recyclerview_searchdoctor, "field 'mRecyclerView'");
    }

    @Override public void unbind(T target) {
        super.unbind(target);

        target.tv_type = null;
        target.group = null;
        target.nameTv = null;
        target.mRecyclerView = null;
    }
}
