package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MGCommonOrderDetailActivity$$ViewBinder$5 extends DebouncingOnClickListener {
   final MGCommonOrderDetailActivity$$ViewBinder binder;
   final MGCommonOrderDetailActivity target;

   MGCommonOrderDetailActivity$$ViewBinder$5(MGCommonOrderDetailActivity$$ViewBinder binder, MGCommonOrderDetailActivity target) {
      this.binder = binder;
      this.target = target;
   }

   @Override
   public void doClick(View view) {
      this.target.clickRightBtn();
   }
}
