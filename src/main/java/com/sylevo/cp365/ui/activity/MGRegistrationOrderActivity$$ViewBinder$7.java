package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards clicks to clickCancleOrder; the debounce gate is shared by all such listeners, not kept
 * per view.
 */
class MGRegistrationOrderActivity$$ViewBinder$7 extends DebouncingOnClickListener {
   final MGRegistrationOrderActivity$$ViewBinder binder;
   final MGRegistrationOrderActivity activity;

   MGRegistrationOrderActivity$$ViewBinder$7(MGRegistrationOrderActivity$$ViewBinder binder, MGRegistrationOrderActivity activity) {
      this.binder = binder;
      this.activity = activity;
   }

   public void doClick(View view) {
      this.activity.clickCancleOrder();
   }
}
