package com.sylevo.cp365.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class HomeNoBusinessDialog$$ViewBinder$1 extends DebouncingOnClickListener {
    final HomeNoBusinessDialog$$ViewBinder binder;
    final HomeNoBusinessDialog target;

    HomeNoBusinessDialog$$ViewBinder$1(HomeNoBusinessDialog$$ViewBinder binder, HomeNoBusinessDialog target) {
        this.binder = binder;
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        this.target.click();
    }
}
