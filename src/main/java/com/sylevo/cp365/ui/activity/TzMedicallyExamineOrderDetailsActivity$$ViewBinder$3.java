package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TzMedicallyExamineOrderDetailsActivity$$ViewBinder$3 extends DebouncingOnClickListener {
   final TzMedicallyExamineOrderDetailsActivity$$ViewBinder binder;
   final TzMedicallyExamineOrderDetailsActivity target;

   TzMedicallyExamineOrderDetailsActivity$$ViewBinder$3(TzMedicallyExamineOrderDetailsActivity$$ViewBinder binder, TzMedicallyExamineOrderDetailsActivity target) {
      this.binder = binder;
      this.target = target;
   }

   @Override
   public void doClick(View view) {
      this.target.clickCenterBtn();
   }
}
