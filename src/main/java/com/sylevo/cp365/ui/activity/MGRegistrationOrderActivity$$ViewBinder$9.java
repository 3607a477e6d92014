package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MGRegistrationOrderActivity$$ViewBinder$9 extends DebouncingOnClickListener {
   final MGRegistrationOrderActivity$$ViewBinder binder;
   final MGRegistrationOrderActivity activity;

   MGRegistrationOrderActivity$$ViewBinder$9(MGRegistrationOrderActivity$$ViewBinder binder, MGRegistrationOrderActivity activity) {
      this.binder = binder;
      this.activity = activity;
   }

   /**
    * View clicks are delivered on the main thread, so clickServicedail can touch the activity's
    * views directly.
    */
   public void doClick(View view) {
      this.activity.clickServicedail();
   }
}
