/*
 * ButterKnife binder for TzSearchViewHolder rows: bind looks up each required child of the row
 * view by id and stores it, cast to the field's type, in the holder's fields, and unbind sets
 * those same eight fields back to null. bind has to run on a row before the holder's fields are
 * read, and the two methods must name the same fields.
 */
package com.sylevo.cp365.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

/**
 * Binds one search result row of SearchDoctorFragment.
 */
public class SearchDoctorFragment$TzSearchDoctorAdapter$TzSearchViewHolder$$ViewBinder<T extends SearchDoctorFragment.TzSearchDoctorAdapter.TzSearchViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView fails when the id is missing from the row layout; the quoted text names
        // the field that could not be bound in that failure.
        view = finder.findRequiredView(source, R.id.doctordetails_img_head, "field 'img_item_head'");
        target.img_item_head = finder.castView(view, R.id.doctordetails_img_head, "field 'img_item_head'");
        view = finder.findRequiredView(source, R.id.doctordetails_tv_name, "field 'tv_item_name'");
        target.tv_item_name = finder.castView(view, R.id.doctordetails_tv_name, "field 'tv_item_name'");
        view = finder.findRequiredView(source, R.id.doctordetails_tv_headzan, "field 'tv_item_love'");
        target.tv_item_love = finder.castView(view, R.id.doctordetails_tv_headzan, "field 'tv_item_love'");
        view = finder.findRequiredView(source, R.id.doctordetails_tv_type, "field 'tv_item_type'");
        target.tv_item_type = finder.castView(view, R.id.doctordetails_tv_type, "field 'tv_item_type'");
        view = finder.findRequiredView(source, R.id.doctordetails_tv_greed, "field 'tv_item_greed'");
        target.tv_item_greed = finder.castView(view, R.id.doctordetails_tv_greed, "field 'tv_item_greed'");
        view = finder.findRequiredView(source, R.id.doctordetails_tv_desc, "field 'tv_item_desc'");
        target.tv_item_desc = finder.castView(view, R.id.doctordetails_tv_desc, "field 'tv_item_desc'");
        view = finder.findRequiredView(source, R.id.doctordetails_tv_distance, "field 'tv_item_distance'");
        target.tv_item_distance = finder.castView(view, R.id.doctordetails_tv_distance, "field 'tv_item_distance'");
        // view_item_line is stored as the plain View it is, so no castView step follows.
        view = finder.findRequiredView(source, R.id.doctordetails_view_line, "field 'view_item_line'");
        target.view_item_line = view;
    }

    @Override
    public void unbind(T target) {
        // Clearing all eight fields drops the holder's references to the row's views.
        target.img_item_head = null;
        target.tv_item_name = null;
        target.tv_item_love = null;
        target.tv_item_type = null;
        target.tv_item_greed = null;
        target.tv_item_desc = null;
        target.tv_item_distance = null;
        target.view_item_line = null;
    }
}
