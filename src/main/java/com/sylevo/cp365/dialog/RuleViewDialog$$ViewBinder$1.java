package com.sylevo.cp365.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RuleViewDialog$$ViewBinder$1 extends DebouncingOnClickListener {
    final RuleViewDialog$$ViewBinder binder;
    final RuleViewDialog target;

    RuleViewDialog$$ViewBinder$1(RuleViewDialog$$ViewBinder binder, RuleViewDialog target) {
        this.binder = binder;
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        this.target.setSaveBtn();
    }
}
