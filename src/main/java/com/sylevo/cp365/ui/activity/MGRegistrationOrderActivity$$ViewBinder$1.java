package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Click handler that calls confirmBtn on the activity; the debouncing base ignores repeat clicks
 * within one frame.
 */
class MGRegistrationOrderActivity$$ViewBinder$1 extends DebouncingOnClickListener {
   final MGRegistrationOrderActivity$$ViewBinder binder;
   final MGRegistrationOrderActivity activity;

   MGRegistrationOrderActivity$$ViewBinder$1(MGRegistrationOrderActivity$$ViewBinder binder, MGRegistrationOrderActivity activity) {
      this.binder = binder;
      this.activity = activity;
   }

   @Override
   public void doClick(View view) {
      this.activity.confirmBtn();
   }
}
