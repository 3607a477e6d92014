/*
 * ButterKnife.bind in BaseActivity.setContentView runs bind, which fills the toolbar,
 * pull-to-refresh frame and network error view fields on the activity. unbind sets all three back
 * to null.
 */
package com.sylevo.cp365.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

/**
 * Binds the views that BaseActivity knows of. Each is optional: a layout without one leaves the
 * field null.
 */
public class BaseActivity$$ViewBinder<T extends BaseActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findOptionalView(source, R.id.toolbar, null);
        // A view with the toolbar id that is not a Toolbar counts as absent, so no cast is
        // attempted and the action bar is left unset.
        target.toolbar = view instanceof Toolbar ? (Toolbar) view : null;
        view = finder.findOptionalView(source, R.id.ptrframelayout, null);
        // Unlike the toolbar, this view is not type-checked with instanceof but goes through
        // finder.castView with the field description.
        target.mPtrFrameLayout = finder.castView(view, R.id.ptrframelayout, "field 'mPtrFrameLayout'");
        target.ll_network_error = finder.findOptionalView(source, R.id.ll_network_error, null);
    }

    @Override public void unbind(T target) {
        target.toolbar = null;
        target.mPtrFrameLayout = null;
        target.ll_network_error = null;
    }
}
