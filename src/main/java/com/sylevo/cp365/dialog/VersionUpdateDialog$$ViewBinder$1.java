package com.sylevo.cp365.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class VersionUpdateDialog$$ViewBinder$1 extends DebouncingOnClickListener {
    final VersionUpdateDialog$$ViewBinder binder;
    final VersionUpdateDialog target;

    VersionUpdateDialog$$ViewBinder$1(VersionUpdateDialog$$ViewBinder binder, VersionUpdateDialog target) {
        this.binder = binder;
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        this.target.clickCancel();
    }
}
