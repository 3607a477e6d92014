package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Click handler that calls goBack on the activity.
 */
class SearchTabActivity$$ViewBinder$1 extends DebouncingOnClickListener {
    final SearchTabActivity$$ViewBinder binder;
    final SearchTabActivity target;

    SearchTabActivity$$ViewBinder$1(SearchTabActivity$$ViewBinder binder, SearchTabActivity target) {
        this.binder = binder;
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        this.target.goBack();
    }
}
