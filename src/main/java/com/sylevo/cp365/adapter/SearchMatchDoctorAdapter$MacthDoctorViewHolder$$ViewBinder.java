/*
 * Fills and clears the view fields of a MacthDoctorViewHolder. bind looks up each field's view by
 * resource id in the source and casts it to the field's type; unbind sets every field back to
 * null. Every lookup is required, so a row layout that lacks one of these ids fails during bind
 * instead of leaving a field null. bind must run before the holder's fields are used. unbind drops
 * the references so the holder no longer keeps the views alive.
 */
package com.sylevo.cp365.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

/**
 * Binds one matched doctor row of SearchMatchDoctorAdapter.
 */
public class SearchMatchDoctorAdapter$MacthDoctorViewHolder$$ViewBinder<T extends SearchMatchDoctorAdapter.MacthDoctorViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // One local is reused for every lookup; it only carries the found view into the matching
        // castView call.
        View view;
        // findRequiredView throws when the id is absent. The quoted field name is used only to
        // build that error message.
        view = finder.findRequiredView(source, R.id.doctor_details_img_head, "field 'headImg'");
        target.headImg = finder.castView(view, R.id.doctor_details_img_head, "field 'headImg'");
        view = finder.findRequiredView(source, R.id.doctor_details_tv_name, "field 'nameTv'");
        target.nameTv = finder.castView(view, R.id.doctor_details_tv_name, "field 'nameTv'");
        view = finder.findRequiredView(source, R.id.doctor_details_tv_type, "field 'typeTv'");
        target.typeTv = finder.castView(view, R.id.doctor_details_tv_type, "field 'typeTv'");
        view = finder.findRequiredView(source, R.id.doctor_details_checktv, "field 'checkedTextView'");
        target.checkedTextView = finder.castView(view, R.id.doctor_details_checktv, "field 'checkedTextView'");
        view = finder.findRequiredView(source, R.id.doctor_details_tv_greed, "field 'greedTv'");
        target.greedTv = finder.castView(view, R.id.doctor_details_tv_greed, "field 'greedTv'");
        view = finder.findRequiredView(source, R.id.doctor_details_tv_price, "field 'priceTv'");
        target.priceTv = finder.castView(view, R.id.doctor_details_tv_price, "field 'priceTv'");
        // Id names and field names differ here and below: the local id fills nativeplaceTv,
        // click_ll fills bottomClick, and the headzan ids fill loveTv and loveTv_Two.
        view = finder.findRequiredView(source, R.id.doctor_details_tv_local, "field 'nativeplaceTv'");
        target.nativeplaceTv = finder.castView(view, R.id.doctor_details_tv_local, "field 'nativeplaceTv'");
        view = finder.findRequiredView(source, R.id.doctor_details_tv_sex, "field 'sexTv'");
        target.sexTv = finder.castView(view, R.id.doctor_details_tv_sex, "field 'sexTv'");
        view = finder.findRequiredView(source, R.id.doctor_details_tv_distance, "field 'distanceTv'");
        target.distanceTv = finder.castView(view, R.id.doctor_details_tv_distance, "field 'distanceTv'");
        // The _two ids fill a second set of distance, like and greed fields beside the first set.
        view = finder.findRequiredView(source, R.id.doctor_tv_distance_two, "field 'distanceTv_Two'");
        target.distanceTv_Two = finder.castView(view, R.id.doctor_tv_distance_two, "field 'distanceTv_Two'");
        view = finder.findRequiredView(source, R.id.click_ll, "field 'bottomClick'");
        target.bottomClick = finder.castView(view, R.id.click_ll, "field 'bottomClick'");
        view = finder.findRequiredView(source, R.id.doctor_details_tv_headzan, "field 'loveTv'");
        target.loveTv = finder.castView(view, R.id.doctor_details_tv_headzan, "field 'loveTv'");
        view = finder.findRequiredView(source, R.id.doctor_details_ll_middle_bottom, "field 'bottomLl'");
        target.bottomLl = finder.castView(view, R.id.doctor_details_ll_middle_bottom, "field 'bottomLl'");
        view = finder.findRequiredView(source, R.id.doctor_tv_headzan_two, "field 'loveTv_Two'");
        target.loveTv_Two = finder.castView(view, R.id.doctor_tv_headzan_two, "field 'loveTv_Two'");
        view = finder.findRequiredView(source, R.id.doctor_tv_greed_two, "field 'greedTv_Two'");
        target.greedTv_Two = finder.castView(view, R.id.doctor_tv_greed_two, "field 'greedTv_Two'");
        view = finder.findRequiredView(source, R.id.bottom_view, "field 'bottomView'");
        target.bottomView = finder.castView(view, R.id.bottom_view, "field 'bottomView'");
    }

    @Override
    public void unbind(T target) {
        // Every field bound above is cleared here; a field added to bind needs a matching null
        // line.
        target.headImg = null;
        target.nameTv = null;
        target.typeTv = null;
        target.checkedTextView = null;
        target.greedTv = null;
        target.priceTv = null;
        target.nativeplaceTv = null;
        target.sexTv = null;
        target.distanceTv = null;
        target.distanceTv_Two = null;
        target.bottomClick = null;
        target.loveTv = null;
        target.bottomLl = null;
        target.loveTv_Two = null;
        target.greedTv_Two = null;
        target.bottomView = null;
    }
}
