package com.sylevo.cp365.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Complete-info prompt listener; it calls clickTrueName.
 */
class PersonalCenterFragment$$ViewBinder$2 extends DebouncingOnClickListener {
    final /* synthetic */ PersonalCenterFragment$$ViewBinder this$0;
    final /* synthetic */ PersonalCenterFragment val$target;

    PersonalCenterFragment$$ViewBinder$2(PersonalCenterFragment$$ViewBinder this$0, PersonalCenterFragment personalCenterFragment) {
        this.this$0 = this$0;
        this.val$target = personalCenterFragment;
    }

    @Override
    public void doClick(View view) {
        this.val$target.clickTrueName();
    }
}
