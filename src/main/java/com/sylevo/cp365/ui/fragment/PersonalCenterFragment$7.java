package com.sylevo.cp365.ui.fragment;

import android.content.Context;

import com.sylevo.cp365.network.ErrorAction;

/**
 * Runs the base error handling, then ends the pull-to-refresh so its header does not stay open
 * after a failed request.
 */
class PersonalCenterFragment$7 extends ErrorAction {
    final /* synthetic */ PersonalCenterFragment this$0;

    PersonalCenterFragment$7(PersonalCenterFragment this$0, Context context) {
        super(context);
        this.this$0 = this$0;
    }

    @Override
    public void call(Throwable throwable) {
        super.call(throwable);
        this.this$0.mPtrFrameLayout.refreshComplete();
    }
}
