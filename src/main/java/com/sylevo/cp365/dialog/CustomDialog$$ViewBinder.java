/*
 * Wires a CustomDialog's views for ButterKnife. bind finds each view by id inside source, casts it
 * and stores it in the dialog's fields, then gives the left, right and full buttons click
 * listeners that call the dialog's leftClick, rightClick and fullclick. unbind clears the same
 * seven fields. bind has to run after the layout holding these ids is in place, because every
 * lookup is required and fails on a missing id.
 */
package com.sylevo.cp365.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

/**
 * The type bound lets one binder serve CustomDialog and its subclasses, since it only uses members
 * reachable through CustomDialog.
 */
public class CustomDialog$$ViewBinder<T extends CustomDialog> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent and castView fails when the view has the
        // wrong type; the quoted text names the field in that error message.
        target.rl_title = finder.castView(finder.findRequiredView(source, R.id.customdialog_rl_title, "field 'rl_title'"), R.id.customdialog_rl_title, "field 'rl_title'");
        target.tv_title = finder.castView(finder.findRequiredView(source, R.id.customdialog_tv_title, "field 'tv_title'"), R.id.customdialog_tv_title, "field 'tv_title'");
        target.fl_container = finder.castView(finder.findRequiredView(source, R.id.customdialog_container, "field 'fl_container'"), R.id.customdialog_container, "field 'fl_container'");
        target.pfr_bottom = finder.castView(finder.findRequiredView(source, R.id.customdialog_pfl_bottom, "field 'pfr_bottom'"), R.id.customdialog_pfl_bottom, "field 'pfr_bottom'");
        // The button view is looked up once and used for both the field and the listener, which is
        // why its description names the click method as well.
        view = finder.findRequiredView(source, R.id.customdialog_btn_left, "field 'btn_left' and method 'leftClick'");
        target.btn_left = finder.castView(view, R.id.customdialog_btn_left, "field 'btn_left'");
        view.setOnClickListener(new LeftButtonClick(this, target));
        view = finder.findRequiredView(source, R.id.customdialog_btn_right, "field 'btn_right' and method 'rightClick'");
        target.btn_right = finder.castView(view, R.id.customdialog_btn_right, "field 'btn_right'");
        view.setOnClickListener(new RightButtonClick(this, target));
        view = finder.findRequiredView(source, R.id.customdialog_btn_full, "field 'btn_full' and method 'fullclick'");
        target.btn_full = finder.castView(view, R.id.customdialog_btn_full, "field 'btn_full'");
        view.setOnClickListener(new FullButtonClick(this, target));
    }

    /**
     * Only the field references are cleared; the listeners set in bind stay on the views and keep
     * their reference to the dialog.
     */
    @Override
    public void unbind(T target) {
        target.rl_title = null;
        target.tv_title = null;
        target.fl_container = null;
        target.pfr_bottom = null;
        target.btn_left = null;
        target.btn_right = null;
        target.btn_full = null;
    }

    /**
     * DebouncingOnClickListener drops a second click that arrives before the main thread
     * re-enables clicks, so a quick double tap runs fullclick only once; the left and right
     * listeners below work the same way.
     */
    static class FullButtonClick extends DebouncingOnClickListener {
        final CustomDialog$$ViewBinder binder;
        final CustomDialog target;

        FullButtonClick(CustomDialog$$ViewBinder binder, CustomDialog target) {
            this.binder = binder;
            this.target = target;
        }

        @Override
        public void doClick(View view) {
            // The clicked view is passed on, so the dialog method receives the button that fired.
            this.target.fullclick(view);
        }
    }

    static class LeftButtonClick extends DebouncingOnClickListener {
        final CustomDialog$$ViewBinder binder;
        final CustomDialog target;

        LeftButtonClick(CustomDialog$$ViewBinder binder, CustomDialog target) {
            this.binder = binder;
            this.target = target;
        }

        @Override
        public void doClick(View view) {
            this.target.leftClick(view);
        }
    }

    static class RightButtonClick extends DebouncingOnClickListener {
        final CustomDialog$$ViewBinder binder;
        final CustomDialog target;

        RightButtonClick(CustomDialog$$ViewBinder binder, CustomDialog target) {
            this.binder = binder;
            this.target = target;
        }

        @Override
        public void doClick(View view) {
            this.target.rightClick(view);
        }
    }
}
