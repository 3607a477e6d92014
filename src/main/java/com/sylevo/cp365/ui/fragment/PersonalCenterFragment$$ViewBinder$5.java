package com.sylevo.cp365.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Logged-out banner listener; it calls whennologin.
 */
class PersonalCenterFragment$$ViewBinder$5 extends DebouncingOnClickListener {
    final /* synthetic */ PersonalCenterFragment$$ViewBinder this$0;
    final /* synthetic */ PersonalCenterFragment val$target;

    PersonalCenterFragment$$ViewBinder$5(PersonalCenterFragment$$ViewBinder this$0, PersonalCenterFragment personalCenterFragment) {
        this.this$0 = this$0;
        this.val$target = personalCenterFragment;
    }

    @Override
    public void doClick(View view) {
        this.val$target.whennologin();
    }
}
