/*
 * ButterKnife-style view binder for MyAddressListActivity: bind runs the parent binder first, then
 * looks up three required views by id, casts each into the matching target field and routes clicks
 * on the insert button to clickInsertAddBtn. unbind reverses this by clearing the same fields
 * after the parent clears its own.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

public class MyAddressListActivity$$ViewBinder<T extends MyAddressListActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.include_recyclerview, "field 'includeRecyclerview'");
    target.includeRecyclerview = finder.castView(view, R.id.include_recyclerview, "field 'includeRecyclerview'");
    view = finder.findRequiredView(source, R.id.choosetitle_rl, "field 'titleRl'");
    target.titleRl = finder.castView(view, R.id.choosetitle_rl, "field 'titleRl'");
    // The description string names both the field and the click method so that a lookup failure
    // names everything this view was needed for.
    view = finder.findRequiredView(source, R.id.insertaddress_btn, "field 'insertBtn' and method 'clickInsertAddBtn'");
    target.insertBtn = finder.castView(view, R.id.insertaddress_btn, "field 'insertBtn'");
    // DebouncingOnClickListener drops a click that follows too closely on an accepted one, so a
    // quick double tap opens the insert screen only once.
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(View view) {
            target.clickInsertAddBtn();
          }
        });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Nulling the fields after unbind stops the activity from holding on to detached views.
    target.includeRecyclerview = null;
    target.titleRl = null;
    target.insertBtn = null;
  }
}
