/*
 * Binds one optional view of BaseFragment; unbind simply nulls it.
 */
package com.sylevo.cp365.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

/**
 * Binds the view that BaseFragment knows of. It is optional: a layout without it leaves the
 * field null.
 */
public class BaseFragment$$ViewBinder<T extends BaseFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description is null because the view is optional; a missing view makes castView get
        // null and pass it on.
        view = finder.findOptionalView(source, R.id.ptrframelayout, null);
        target.mPtrFrameLayout = finder.castView(view, R.id.ptrframelayout, "field 'mPtrFrameLayout'");
    }

    @Override public void unbind(T target) {
        target.mPtrFrameLayout = null;
    }
}
