package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MGRegistrationOrderActivity$$ViewBinder$8 extends DebouncingOnClickListener {
   final MGRegistrationOrderActivity$$ViewBinder binder;
   final MGRegistrationOrderActivity activity;

   MGRegistrationOrderActivity$$ViewBinder$8(MGRegistrationOrderActivity$$ViewBinder binder, MGRegistrationOrderActivity activity) {
      this.binder = binder;
      this.activity = activity;
   }

   /**
    * Runs only when the shared debounce gate is open; a tap on another bound view in that frame
    * closes it.
    */
   public void doClick(View view) {
      this.activity.clickShare();
   }
}
