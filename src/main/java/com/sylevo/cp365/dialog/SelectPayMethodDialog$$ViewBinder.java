/*
 * Binds a SelectPayMethodDialog for ButterKnife: bind stores the view with id orderpayment_tv as
 * tv_can_use_money and the recycler view as mRecyclerView, and makes the former clickable through
 * a debounced listener that calls selectCanUseMoney. unbind clears both fields.
 */
package com.sylevo.cp365.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

public class SelectPayMethodDialog$$ViewBinder<T extends SelectPayMethodDialog> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // The same view found here is the field and the click target, so tapping the balance text
        // is what triggers selectCanUseMoney.
        view = finder.findRequiredView(source, R.id.orderpayment_tv, "field 'tv_can_use_money' and method 'selectCanUseMoney'");
        target.tv_can_use_money = finder.castView(view, R.id.orderpayment_tv, "field 'tv_can_use_money'");
        view.setOnClickListener(new CanUseMoneyClick(this, target));
        target.mRecyclerView = finder.castView(finder.findRequiredView(source, R.id.recyclerview, "field 'mRecyclerView'"), R.id.recyclerview, "field 'mRecyclerView'");
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared; the click listener stays on the view and still holds the
        // dialog.
        target.tv_can_use_money = null;
        target.mRecyclerView = null;
    }

    static class CanUseMoneyClick extends DebouncingOnClickListener {
        final SelectPayMethodDialog$$ViewBinder binder;
        final SelectPayMethodDialog target;

        CanUseMoneyClick(SelectPayMethodDialog$$ViewBinder binder, SelectPayMethodDialog target) {
            this.binder = binder;
            this.target = target;
        }

        @Override
        public void doClick(View view) {
            this.target.selectCanUseMoney();
        }
    }
}
