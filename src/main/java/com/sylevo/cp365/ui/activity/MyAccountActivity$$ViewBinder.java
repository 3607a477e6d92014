/*
 * Binds MyAccountActivity's views and click handlers after the base binder runs. Unlike the
 * registration binder, it reuses one view variable and uses anonymous DebouncingOnClickListener
 * subclasses that call the target directly. One view, myaccountDrawmoneyArrowtip, is both stored
 * in a field and given a listener, while two others only receive listeners. unbind nulls the
 * eleven stored fields after the base binder clears its own.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

public class MyAccountActivity$$ViewBinder<T extends MyAccountActivity> extends BaseActivity$$ViewBinder<T> {
  /**
   * target is final because the anonymous listeners below capture it; source is read only during
   * bind. A missing id makes findRequiredView throw, which leaves later fields and listeners
   * unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    // One lookup serves both the field and the listener, so the description names both. An error
    // here reports field 'myaccountDrawmoneyArrowtip' and method 'JumptoDrawmoeny'.
    view = finder.findRequiredView(source, R.id.myaccount_drawmoney_arrowtip, "field 'myaccountDrawmoneyArrowtip' and method 'JumptoDrawmoeny'");
    target.myaccountDrawmoneyArrowtip = finder.castView(view, R.id.myaccount_drawmoney_arrowtip, "field 'myaccountDrawmoneyArrowtip'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.JumptoDrawmoeny();
      }
    });
    view = finder.findRequiredView(source, R.id.myaccount_frozen_money_tv, "field 'frozenMoneyTv'");
    target.frozenMoneyTv = finder.castView(view, R.id.myaccount_frozen_money_tv, "field 'frozenMoneyTv'");
    view = finder.findRequiredView(source, R.id.cashinfotab_all_tv, "field 'cashinfotabAllTv'");
    target.cashinfotabAllTv = finder.castView(view, R.id.cashinfotab_all_tv, "field 'cashinfotabAllTv'");
    view = finder.findRequiredView(source, R.id.cashinfotab_charge_tv, "field 'cashinfotabChargeTv'");
    target.cashinfotabChargeTv = finder.castView(view, R.id.cashinfotab_charge_tv, "field 'cashinfotabChargeTv'");
    view = finder.findRequiredView(source, R.id.cashinfotab_order_tv, "field 'cashinfotabOrderTv'");
    target.cashinfotabOrderTv = finder.castView(view, R.id.cashinfotab_order_tv, "field 'cashinfotabOrderTv'");
    view = finder.findRequiredView(source, R.id.cashinfotab_backmoney_tv, "field 'cashinfotabBackmoneyTv'");
    target.cashinfotabBackmoneyTv = finder.castView(view, R.id.cashinfotab_backmoney_tv, "field 'cashinfotabBackmoneyTv'");
    view = finder.findRequiredView(source, R.id.cashinfotab_prize_tv, "field 'cashinfotabPrizeTv'");
    target.cashinfotabPrizeTv = finder.castView(view, R.id.cashinfotab_prize_tv, "field 'cashinfotabPrizeTv'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.viewpager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.lab_ll, "field 'lab_ll'");
    target.lab_ll = finder.castView(view, R.id.lab_ll, "field 'lab_ll'");
    view = finder.findRequiredView(source, R.id.toolbar_actionbar, "field 'toolbarActionbar'");
    target.toolbarActionbar = finder.castView(view, R.id.toolbar_actionbar, "field 'toolbarActionbar'");
    view = finder.findRequiredView(source, R.id.myaccount_balance, "field 'myaccountBalance'");
    target.myaccountBalance = finder.castView(view, R.id.myaccount_balance, "field 'myaccountBalance'");
    // This view is looked up only for its listener. No field keeps
    // R.id.myaccount_frozen_money_desc_tw, so the activity cannot reach the view through this
    // binder.
    view = finder.findRequiredView(source, R.id.myaccount_frozen_money_desc_tw, "method 'OpenListShow'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.OpenListShow();
      }
    });
    view = finder.findRequiredView(source, R.id.myaccount_charge_tv, "method 'gotoCharge'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        // Unlike the other two handlers, gotoCharge receives the clicked view itself.
        target.gotoCharge(view);
      }
    });
  }

  /**
   * Clears the fields in bind order. The three listeners stay on their views and still hold target
   * through the anonymous classes' captured reference.
   */
  @Override public void unbind(T target) {
    super.unbind(target);
    target.myaccountDrawmoneyArrowtip = null;
    target.frozenMoneyTv = null;
    target.cashinfotabAllTv = null;
    target.cashinfotabChargeTv = null;
    target.cashinfotabOrderTv = null;
    target.cashinfotabBackmoneyTv = null;
    target.cashinfotabPrizeTv = null;
    target.mViewPager = null;
    target.lab_ll = null;
    target.toolbarActionbar = null;
    target.myaccountBalance = null;
  }
}
