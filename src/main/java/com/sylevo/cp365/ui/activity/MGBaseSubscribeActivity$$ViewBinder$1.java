package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Click handler that calls showKeyBoard on the activity; the debouncing base ignores repeat clicks
 * within one frame.
 */
class MGBaseSubscribeActivity$$ViewBinder$1 extends DebouncingOnClickListener {
   final MGBaseSubscribeActivity$$ViewBinder binder;
   final MGBaseSubscribeActivity target;

   MGBaseSubscribeActivity$$ViewBinder$1(MGBaseSubscribeActivity$$ViewBinder binder, MGBaseSubscribeActivity target) {
      this.binder = binder;
      this.target = target;
   }

   @Override
   public void doClick(View view) {
      this.target.showKeyBoard();
   }
}
