package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Click handler that calls clickTime on the activity; the debouncing base ignores repeat clicks
 * within one frame.
 */
class MGBaseSubscribeActivity$$ViewBinder$2 extends DebouncingOnClickListener {
   final MGBaseSubscribeActivity$$ViewBinder binder;
   final MGBaseSubscribeActivity target;

   MGBaseSubscribeActivity$$ViewBinder$2(MGBaseSubscribeActivity$$ViewBinder binder, MGBaseSubscribeActivity target) {
      this.binder = binder;
      this.target = target;
   }

   @Override
   public void doClick(View view) {
      this.target.clickTime();
   }
}
