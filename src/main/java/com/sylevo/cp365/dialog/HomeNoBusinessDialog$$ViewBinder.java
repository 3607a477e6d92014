/*
 * Binds a HomeNoBusinessDialog for ButterKnife: bind stores the content text view and the button
 * in the dialog's fields and gives the button a debounced click listener that calls the dialog's
 * click method, and unbind clears both fields.
 */
package com.sylevo.cp365.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

public class HomeNoBusinessDialog$$ViewBinder<T extends HomeNoBusinessDialog> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        target.tv_content = finder.castView(finder.findRequiredView(source, R.id.home_no_business_content_tv, "field 'tv_content'"), R.id.home_no_business_content_tv, "field 'tv_content'");
        // One lookup serves both the btn field and the click listener, so the button must exist in
        // the layout or bind fails.
        view = finder.findRequiredView(source, R.id.home_no_business_btn, "field 'btn' and method 'click'");
        target.btn = finder.castView(view, R.id.home_no_business_btn, "field 'btn'");
        view.setOnClickListener(new ButtonClick(this, target));
    }

    @Override
    public void unbind(T target) {
        target.tv_content = null;
        target.btn = null;
    }

    static class ButtonClick extends DebouncingOnClickListener {
        final HomeNoBusinessDialog$$ViewBinder binder;
        final HomeNoBusinessDialog target;

        ButtonClick(HomeNoBusinessDialog$$ViewBinder binder, HomeNoBusinessDialog target) {
            this.binder = binder;
            this.target = target;
        }

        @Override
        public void doClick(View view) {
            // click takes no argument, so the view handed to doClick is not passed on.
            this.target.click();
        }
    }
}
