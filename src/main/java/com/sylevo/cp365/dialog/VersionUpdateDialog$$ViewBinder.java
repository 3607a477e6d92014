/*
 * Binds a VersionUpdateDialog for ButterKnife: bind stores the title and content text views and
 * the OK and cancel buttons in the dialog's fields, and gives each button a debounced listener
 * that calls clickOk or clickCancel. unbind clears all four fields. The ids title_tv, content_tv,
 * ok_btn and cancel_btn must all be in the bound layout, or bind fails.
 */
package com.sylevo.cp365.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

public class VersionUpdateDialog$$ViewBinder<T extends VersionUpdateDialog> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        target.tv_title = finder.castView(finder.findRequiredView(source, R.id.title_tv, "field 'tv_title'"), R.id.title_tv, "field 'tv_title'");
        target.tv_content = finder.castView(finder.findRequiredView(source, R.id.content_tv, "field 'tv_content'"), R.id.content_tv, "field 'tv_content'");
        // One lookup serves both btn_ok and its listener; the description names both so a missing
        // view says what needed it.
        view = finder.findRequiredView(source, R.id.ok_btn, "field 'btn_ok' and method 'clickOk'");
        target.btn_ok = finder.castView(view, R.id.ok_btn, "field 'btn_ok'");
        view.setOnClickListener(new OkButtonClick(this, target));
        // The cancel button is wired the same way, with its own listener class calling
        // clickCancel.
        view = finder.findRequiredView(source, R.id.cancel_btn, "field 'btn_cancel' and method 'clickCancel'");
        target.btn_cancel = finder.castView(view, R.id.cancel_btn, "field 'btn_cancel'");
        view.setOnClickListener(new CancelButtonClick(this, target));
    }

    /**
     * The listeners set in bind are not removed here; only the field references are cleared.
     */
    @Override
    public void unbind(T target) {
        target.tv_title = null;
        target.tv_content = null;
        target.btn_ok = null;
        target.btn_cancel = null;
    }

    /**
     * Each listener keeps a final reference to the dialog, so a click after unbind still reaches
     * the dialog.
     */
    static class CancelButtonClick extends DebouncingOnClickListener {
        final VersionUpdateDialog$$ViewBinder binder;
        final VersionUpdateDialog target;

        CancelButtonClick(VersionUpdateDialog$$ViewBinder binder, VersionUpdateDialog target) {
            this.binder = binder;
            this.target = target;
        }

        @Override
        public void doClick(View view) {
            // clickCancel takes no argument, so the view is not passed on; the debouncing base
            // class drops a second tap that arrives before clicks are re-enabled.
            this.target.clickCancel();
        }
    }

    static class OkButtonClick extends DebouncingOnClickListener {
        final VersionUpdateDialog$$ViewBinder binder;
        final VersionUpdateDialog target;

        OkButtonClick(VersionUpdateDialog$$ViewBinder binder, VersionUpdateDialog target) {
            this.binder = binder;
            this.target = target;
        }

        @Override
        public void doClick(View view) {
            // clickOk is reached the same way, one call per accepted tap.
            this.target.clickOk();
        }
    }
}
