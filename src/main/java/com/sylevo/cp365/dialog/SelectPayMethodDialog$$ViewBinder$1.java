package com.sylevo.cp365.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SelectPayMethodDialog$$ViewBinder$1 extends DebouncingOnClickListener {
    final SelectPayMethodDialog$$ViewBinder binder;
    final SelectPayMethodDialog target;

    SelectPayMethodDialog$$ViewBinder$1(SelectPayMethodDialog$$ViewBinder binder, SelectPayMethodDialog target) {
        this.binder = binder;
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        this.target.selectCanUseMoney();
    }
}
