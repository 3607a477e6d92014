package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class HomeEtOrderDetailsActivity$$ViewBinder$4 extends DebouncingOnClickListener {
   final HomeEtOrderDetailsActivity$$ViewBinder binder;
   final HomeEtOrderDetailsActivity target;

   HomeEtOrderDetailsActivity$$ViewBinder$4(HomeEtOrderDetailsActivity$$ViewBinder binder, HomeEtOrderDetailsActivity target) {
      this.binder = binder;
      this.target = target;
   }

   @Override
   public void doClick(View view) {
      this.target.clickHotLine();
   }
}
