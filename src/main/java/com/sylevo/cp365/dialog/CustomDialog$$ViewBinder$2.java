package com.sylevo.cp365.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CustomDialog$$ViewBinder$2 extends DebouncingOnClickListener {
    final CustomDialog$$ViewBinder binder;
    final CustomDialog target;

    CustomDialog$$ViewBinder$2(CustomDialog$$ViewBinder binder, CustomDialog target) {
        this.binder = binder;
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        this.target.leftClick(view);
    }
}
