/*
 * Connects SearchMatchDoctorActivity's views after the base class's bindings. It looks up the
 * recycler view and the order button by id and stores them in the target's fields, and it sends
 * button clicks to doSaveSubscribe. unbind clears the same two fields after the base class's
 * unbind.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

public class SearchMatchDoctorActivity$$ViewBinder<T extends SearchMatchDoctorActivity> extends BaseActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.matchdoctor_nearby_recyclerview, "field 'nearbyRecyclerView'");
    target.nearbyRecyclerView = finder.castView(view, R.id.matchdoctor_nearby_recyclerview, "field 'nearbyRecyclerView'");
    view = finder.findRequiredView(source, R.id.commit_order_btn, "field 'commit_order_btn' and method 'doSaveSubscribe'");
    target.commit_order_btn = finder.castView(view, R.id.commit_order_btn, "field 'commit_order_btn'");
    // Clicks reach doSaveSubscribe through ButterKnife's debouncing listener, so rapid repeat taps
    // are dropped.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.doSaveSubscribe();
        }
      });
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    target.nearbyRecyclerView = null;
    target.commit_order_btn = null;
  }
}
