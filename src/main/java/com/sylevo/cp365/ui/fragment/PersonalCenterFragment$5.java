package com.sylevo.cp365.ui.fragment;

import android.content.Context;

import com.sylevo.cp365.network.ErrorAction;

/**
 * Any coupon request failure shows "0张". super.call is not invoked, so the base error handling is
 * skipped.
 */
class PersonalCenterFragment$5 extends ErrorAction {
    final /* synthetic */ PersonalCenterFragment this$0;

    PersonalCenterFragment$5(PersonalCenterFragment this$0, Context context) {
        super(context);
        this.this$0 = this$0;
    }

    @Override
    public void call(Throwable throwable) {
        this.this$0.tv_voucher_num.setText("0张");
    }
}
