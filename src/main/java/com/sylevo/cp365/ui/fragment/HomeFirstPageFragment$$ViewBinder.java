/*
 * Binds the view with id homepage_rv_type_top into the fragment's rvType field after the parent
 * binder's bindings, and clears it again on unbind. rvType is therefore only usable between these
 * two calls.
 */
package com.sylevo.cp365.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class HomeFirstPageFragment$$ViewBinder<T extends HomeFirstPageFragment> extends BaseFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.homepage_rv_type_top, "field 'rvType'");
    target.rvType = finder.castView(view, R.id.homepage_rv_type_top, "field 'rvType'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.rvType = null;
  }
}
