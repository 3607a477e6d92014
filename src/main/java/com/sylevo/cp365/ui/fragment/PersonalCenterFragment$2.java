package com.sylevo.cp365.ui.fragment;

import android.content.Context;

import com.sylevo.cp365.network.ErrorAction;

/**
 * A failed unread-count request gets the base error handling only; the badge keeps its state.
 */
class PersonalCenterFragment$2 extends ErrorAction {
    final /* synthetic */ PersonalCenterFragment this$0;

    PersonalCenterFragment$2(PersonalCenterFragment this$0, Context context) {
        super(context);
        this.this$0 = this$0;
    }

    @Override
    public void call(Throwable throwable) {
        super.call(throwable);
    }
}
