package com.sylevo.cp365.ui.fragment;

import com.sylevo.cp365.caibodata.CouponsData;
import com.sylevo.cp365.util.StringUtil;

import rx.functions.Action1;

/**
 * Shows the count with a "张" suffix only for code "0000" and a non-empty count. Otherwise the
 * previous text stays.
 */
class PersonalCenterFragment$4 implements Action1<CouponsData> {
    final /* synthetic */ PersonalCenterFragment this$0;

    PersonalCenterFragment$4(PersonalCenterFragment this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void call(CouponsData couponsData) {
        if (couponsData.getCode().equals("0000") && !StringUtil.isEmpty((Object) couponsData.getData().getCount())) {
            this.this$0.tv_voucher_num.setText(couponsData.getData().getCount() + "张");
        }
    }
}
