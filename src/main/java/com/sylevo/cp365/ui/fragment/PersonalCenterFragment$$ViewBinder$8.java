package com.sylevo.cp365.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Attention entry listener. The debouncing base ignores further clicks until the current one is
 * handled, then calls clickMyattention.
 */
class PersonalCenterFragment$$ViewBinder$8 extends DebouncingOnClickListener {
    final /* synthetic */ PersonalCenterFragment$$ViewBinder this$0;
    final /* synthetic */ PersonalCenterFragment val$target;

    PersonalCenterFragment$$ViewBinder$8(PersonalCenterFragment$$ViewBinder this$0, PersonalCenterFragment personalCenterFragment) {
        this.this$0 = this$0;
        this.val$target = personalCenterFragment;
    }

    @Override
    public void doClick(View view) {
        this.val$target.clickMyattention();
    }
}
