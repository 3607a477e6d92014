/*
 * Wires OrderPaymentActivity's views and click handlers after BaseActivity$$ViewBinder has bound
 * the inherited ones. bind stores each view in its field and attaches four debouncing listeners.
 * Each listener is a small static class that holds the activity and forwards a click to one
 * method: doPay, jumptoMyCoupons, onVourcherLinkClick or jumpToSelectChargeMoney. unbind first
 * lets the parent clear its fields, then nulls the ones set here.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

public class OrderPaymentActivity$$ViewBinder<T extends OrderPaymentActivity> extends BaseActivity$$ViewBinder<T> {
   @Override
   public void bind(ButterKnife.Finder finder, T target, Object source) {
      // The parent binds first, so the fields it declares are already set when these are bound.
      super.bind(finder, target, source);
      View view;
      target.tv_balance = finder.castView(finder.findRequiredView(source, R.id.orderpayment_tv_balance, "field 'tv_balance'"), R.id.orderpayment_tv_balance, "field 'tv_balance'");
      target.tv_paymoney = finder.castView(finder.findRequiredView(source, R.id.orderpayment_tv_money, "field 'tv_paymoney'"), R.id.orderpayment_tv_money, "field 'tv_paymoney'");
      target.tv_paymoney_tip = finder.castView(finder.findRequiredView(source, R.id.orderpayment_tv_cb, "field 'tv_paymoney_tip'"), R.id.orderpayment_tv_cb, "field 'tv_paymoney_tip'");
      // The description names both the field and the click method. A missing paynow view is
      // therefore reported against both.
      view = finder.findRequiredView(source, R.id.paynow, "field 'btn_paynow' and method 'doPay'");
      target.btn_paynow = finder.castView(view, R.id.paynow, "field 'btn_paynow'");
      // DebouncingOnClickListener ignores further clicks until the main thread re-enables it after
      // the current one. A fast double tap therefore normally reaches doPay once.
      view.setOnClickListener(new PayClick(this, target));
      target.mactual_money = finder.castView(finder.findRequiredView(source, R.id.orderpayment_actual_money, "field 'mactual_money'"), R.id.orderpayment_actual_money, "field 'mactual_money'");
      target.mCouponsMoney = finder.castView(finder.findRequiredView(source, R.id.orderpayment_getcoupons_tv, "field 'mCouponsMoney'"), R.id.orderpayment_getcoupons_tv, "field 'mCouponsMoney'");
      target.mCouponsNum = finder.castView(finder.findRequiredView(source, R.id.orderpayment_couponsnum_tv, "field 'mCouponsNum'"), R.id.orderpayment_couponsnum_tv, "field 'mCouponsNum'");
      view = finder.findRequiredView(source, R.id.orderpayment_coupons_ll, "field 'mCoupons_rl' and method 'jumptoMyCoupons'");
      target.mCoupons_rl = finder.castView(view, R.id.orderpayment_coupons_ll, "field 'mCoupons_rl'");
      // From here on the same view serves as both mCoupons_rl and the trigger for jumptoMyCoupons.
      view.setOnClickListener(new MyCouponsClick(this, target));
      target.iv_paymoney_tip = finder.castView(finder.findRequiredView(source, R.id.orderpayment_canmoney_img, "field 'iv_paymoney_tip'"), R.id.orderpayment_canmoney_img, "field 'iv_paymoney_tip'");
      target.tv_tips = finder.castView(finder.findRequiredView(source, R.id.tv_tips, "field 'tv_tips'"), R.id.tv_tips, "field 'tv_tips'");
      view = finder.findRequiredView(source, R.id.tv_vourcher_link, "field 'tvVourcherLink' and method 'onVourcherLinkClick'");
      target.tvVourcherLink = finder.castView(view, R.id.tv_vourcher_link, "field 'tvVourcherLink'");
      view.setOnClickListener(new VoucherLinkClick(this, target));
      // This view only gets a listener and no field keeps it, so unbind has nothing to clear for
      // it.
      view = finder.findRequiredView(source, R.id.orderpayment_canmoney_ll, "method 'jumpToSelectChargeMoney'");
      view.setOnClickListener(new SelectChargeMoneyClick(this, target));
   }

   @Override
   public void unbind(T target) {
      // After this call, every field bound in both this binder and its parent reads null.
      super.unbind(target);
      target.tv_balance = null;
      target.tv_paymoney = null;
      target.tv_paymoney_tip = null;
      target.btn_paynow = null;
      target.mactual_money = null;
      target.mCouponsMoney = null;
      target.mCouponsNum = null;
      target.mCoupons_rl = null;
      target.iv_paymoney_tip = null;
      target.tv_tips = null;
      target.tvVourcherLink = null;
   }

   /**
    * Forwards a debounced tap on paynow, together with the tapped view, to doPay.
    */
   static class PayClick extends DebouncingOnClickListener {
      final OrderPaymentActivity$$ViewBinder binder;
      final OrderPaymentActivity target;

      PayClick(OrderPaymentActivity$$ViewBinder binder, OrderPaymentActivity target) {
         this.binder = binder;
         this.target = target;
      }

      @Override
      public void doClick(View view) {
         this.target.doPay(view);
      }
   }

   /**
    * Forwards a tap on the coupon row to jumptoMyCoupons, which takes no view.
    */
   static class MyCouponsClick extends DebouncingOnClickListener {
      final OrderPaymentActivity$$ViewBinder binder;
      final OrderPaymentActivity target;

      MyCouponsClick(OrderPaymentActivity$$ViewBinder binder, OrderPaymentActivity target) {
         this.binder = binder;
         this.target = target;
      }

      @Override
      public void doClick(View view) {
         this.target.jumptoMyCoupons();
      }
   }

   /**
    * Forwards a tap on tv_vourcher_link to onVourcherLinkClick.
    */
   static class VoucherLinkClick extends DebouncingOnClickListener {
      final OrderPaymentActivity$$ViewBinder binder;
      final OrderPaymentActivity target;

      VoucherLinkClick(OrderPaymentActivity$$ViewBinder binder, OrderPaymentActivity target) {
         this.binder = binder;
         this.target = target;
      }

      @Override
      public void doClick(View view) {
         this.target.onVourcherLinkClick();
      }
   }

   /**
    * Forwards a tap on orderpayment_canmoney_ll to jumpToSelectChargeMoney. This is the only
    * handler whose view has no field.
    */
   static class SelectChargeMoneyClick extends DebouncingOnClickListener {
      final OrderPaymentActivity$$ViewBinder binder;
      final OrderPaymentActivity target;

      SelectChargeMoneyClick(OrderPaymentActivity$$ViewBinder binder, OrderPaymentActivity target) {
         this.binder = binder;
         this.target = target;
      }

      @Override
      public void doClick(View view) {
         this.target.jumpToSelectChargeMoney();
      }
   }
}
