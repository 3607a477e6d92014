package com.sylevo.cp365.ui.fragment;

import com.sylevo.cp365.caibodata.BaseData;

import rx.functions.Action1;

/**
 * After the profile update, shows the server message and reloads user info so the new header
 * appears.
 */
class PersonalCenterFragment$9 implements Action1<BaseData> {
    final /* synthetic */ PersonalCenterFragment this$0;

    PersonalCenterFragment$9(PersonalCenterFragment this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void call(BaseData baseData) {
        this.this$0.showToast(baseData.getMessage());
        this.this$0.loadUserInfo();
    }
}
