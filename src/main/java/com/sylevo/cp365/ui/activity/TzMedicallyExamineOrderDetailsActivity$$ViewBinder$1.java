package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TzMedicallyExamineOrderDetailsActivity$$ViewBinder$1 extends DebouncingOnClickListener {
   final TzMedicallyExamineOrderDetailsActivity$$ViewBinder binder;
   final TzMedicallyExamineOrderDetailsActivity target;

   TzMedicallyExamineOrderDetailsActivity$$ViewBinder$1(TzMedicallyExamineOrderDetailsActivity$$ViewBinder binder, TzMedicallyExamineOrderDetailsActivity target) {
      this.binder = binder;
      this.target = target;
   }

   @Override
   public void doClick(View view) {
      this.target.clickHotLine();
   }
}
