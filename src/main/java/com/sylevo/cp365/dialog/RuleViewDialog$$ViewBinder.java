/*
 * Binds a RuleViewDialog for ButterKnife: bind stores the title text, the save button, the tune
 * wheel and the value text in the dialog's fields, and gives the save button a debounced listener
 * that calls setSaveBtn. unbind clears those four fields. All four ids must exist in the bound
 * layout, or bind fails on the first missing one.
 */
package com.sylevo.cp365.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

public class RuleViewDialog$$ViewBinder<T extends RuleViewDialog> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        target.titleTv = finder.castView(finder.findRequiredView(source, R.id.rule_title_tv, "field 'titleTv'"), R.id.rule_title_tv, "field 'titleTv'");
        // The save button is looked up once and serves both the saveBtn field and the click
        // listener.
        view = finder.findRequiredView(source, R.id.rule_save_btn, "field 'saveBtn' and method 'setSaveBtn'");
        target.saveBtn = finder.castView(view, R.id.rule_save_btn, "field 'saveBtn'");
        view.setOnClickListener(new SaveButtonClick(this, target));
        // tuneWheel and valueTv are bound after the listener is set; the order does not matter,
        // since no listener fires during bind.
        target.tuneWheel = finder.castView(finder.findRequiredView(source, R.id.tunewheel, "field 'tuneWheel'"), R.id.tunewheel, "field 'tuneWheel'");
        target.valueTv = finder.castView(finder.findRequiredView(source, R.id.value_tv, "field 'valueTv'"), R.id.value_tv, "field 'valueTv'");
    }

    @Override
    public void unbind(T target) {
        target.titleTv = null;
        target.saveBtn = null;
        target.tuneWheel = null;
        target.valueTv = null;
    }

    static class SaveButtonClick extends DebouncingOnClickListener {
        final RuleViewDialog$$ViewBinder binder;
        final RuleViewDialog target;

        SaveButtonClick(RuleViewDialog$$ViewBinder binder, RuleViewDialog target) {
            this.binder = binder;
            this.target = target;
        }

        @Override
        public void doClick(View view) {
            // setSaveBtn takes no argument, so the clicked view is not passed on, and a fast
            // double tap is dropped by the debouncing base class.
            this.target.setSaveBtn();
        }
    }
}
