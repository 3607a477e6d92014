/*
 * Binds the activity's own views after the base class has bound its views. Each required view is
 * looked up by id in source, cast to its field's type and stored on target. The delete button also
 * gets a click listener that calls deletePatientInfo. unbind clears the same fields, again after
 * the base call.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

public class PatientInformationSetActivity$$ViewBinder<T extends PatientInformationSetActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with the quoted description when the layout has no such id, so a
    // missing view stops binding instead of leaving the field null.
    view = finder.findRequiredView(source, R.id.check_yes, "field 'checkYes'");
    target.checkYes = finder.castView(view, R.id.check_yes, "field 'checkYes'");
    view = finder.findRequiredView(source, R.id.check_no, "field 'checkNo'");
    target.checkNo = finder.castView(view, R.id.check_no, "field 'checkNo'");
    view = finder.findRequiredView(source, R.id.agechooselistview, "field 'agechooselistview'");
    target.agechooselistview = finder.castView(view, R.id.agechooselistview, "field 'agechooselistview'");
    view = finder.findRequiredView(source, R.id.patient_info_name_et, "field 'patient_name_et'");
    target.patient_name_et = finder.castView(view, R.id.patient_info_name_et, "field 'patient_name_et'");
    view = finder.findRequiredView(source, R.id.patient_info_idcard_et, "field 'patient_idcard_et'");
    target.patient_idcard_et = finder.castView(view, R.id.patient_info_idcard_et, "field 'patient_idcard_et'");
    view = finder.findRequiredView(source, R.id.delete_btn, "field 'btn_delete' and method 'deletePatientInfo'");
    target.btn_delete = finder.castView(view, R.id.delete_btn, "field 'btn_delete'");
    // DebouncingOnClickListener ignores further clicks until its reset runs on the main thread, so
    // a quick double tap calls deletePatientInfo only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.deletePatientInfo();
        }
      });
    view = finder.findRequiredView(source, R.id.include_recyclerview, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.include_recyclerview, "field 'mRecyclerView'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Nulling every field bound above drops the activity's references to its views once it is
    // unbound.
    target.checkYes = null;
    target.checkNo = null;
    target.agechooselistview = null;
    target.patient_name_et = null;
    target.patient_idcard_et = null;
    target.btn_delete = null;
    target.mRecyclerView = null;
  }
}
