/*
 * Copies the main screen's tab group, its four tab buttons and the update image from the inflated
 * layout into the activity's fields, after the parent binder has bound the views it owns. unbind
 * clears the same fields in the same order, parent first, so these fields no longer hold the
 * views.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class MainActivity$$ViewBinder<T extends MainActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    // findRequiredView fails with the quoted field description when the id is missing, so every id
    // used here must exist in the layout the activity inflates.
    view = finder.findRequiredView(source, R.id.maintab_rgroup, "field 'mGroup'");
    target.mGroup = finder.castView(view, R.id.maintab_rgroup, "field 'mGroup'");
    view = finder.findRequiredView(source, R.id.maintab_rbtn_home, "field 'rbtn_home'");
    target.rbtn_home = finder.castView(view, R.id.maintab_rbtn_home, "field 'rbtn_home'");
    view = finder.findRequiredView(source, R.id.maintab_rbtn_todoor, "field 'rbtn_todoor'");
    target.rbtn_todoor = finder.castView(view, R.id.maintab_rbtn_todoor, "field 'rbtn_todoor'");
    view = finder.findRequiredView(source, R.id.maintab_rbtn_inquiry, "field 'btn_inquiry'");
    target.btn_inquiry = finder.castView(view, R.id.maintab_rbtn_inquiry, "field 'btn_inquiry'");
    view = finder.findRequiredView(source, R.id.maintab_rbtn_mine, "field 'rbtn_mine'");
    target.rbtn_mine = finder.castView(view, R.id.maintab_rbtn_mine, "field 'rbtn_mine'");
    view = finder.findRequiredView(source, R.id.update_img, "field 'updateImg'");
    target.updateImg = finder.castView(view, R.id.update_img, "field 'updateImg'");
  }

  @Override public void unbind(T target) {
    // The parent's fields are cleared first, mirroring bind, which also runs the parent before
    // this class.
    super.unbind(target);

    target.mGroup = null;
    target.rbtn_home = null;
    target.rbtn_todoor = null;
    target.btn_inquiry = null;
    target.rbtn_mine = null;
    target.updateImg = null;
  }
}
