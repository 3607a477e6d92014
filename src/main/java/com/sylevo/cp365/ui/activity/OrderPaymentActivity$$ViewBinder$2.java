package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class OrderPaymentActivity$$ViewBinder$2 extends DebouncingOnClickListener {
   final OrderPaymentActivity$$ViewBinder binder;
   final OrderPaymentActivity target;

   OrderPaymentActivity$$ViewBinder$2(OrderPaymentActivity$$ViewBinder binder, OrderPaymentActivity target) {
      this.binder = binder;
      this.target = target;
   }

   @Override
   public void doClick(View view) {
      this.target.jumptoMyCoupons();
   }
}
