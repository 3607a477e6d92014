package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MGRegistrationOrderActivity$$ViewBinder$2 extends DebouncingOnClickListener {
   final MGRegistrationOrderActivity$$ViewBinder binder;
   final MGRegistrationOrderActivity activity;

   MGRegistrationOrderActivity$$ViewBinder$2(MGRegistrationOrderActivity$$ViewBinder binder, MGRegistrationOrderActivity activity) {
      this.binder = binder;
      this.activity = activity;
   }

   /**
    * Reached through DebouncingOnClickListener, so a repeat tap before the next frame is dropped
    * and cancleOrder runs once.
    */
   public void doClick(View view) {
      this.activity.cancleOrder();
   }
}
