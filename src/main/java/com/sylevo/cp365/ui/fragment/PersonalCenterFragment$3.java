package com.sylevo.cp365.ui.fragment;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/**
 * Pull-to-refresh starts only when the content is scrolled to the top. The user info reply, $6 or
 * $7, ends the refresh.
 */
class PersonalCenterFragment$3 implements PtrHandler {
    final /* synthetic */ PersonalCenterFragment this$0;

    PersonalCenterFragment$3(PersonalCenterFragment this$0) {
        this.this$0 = this$0;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        this.this$0.loadCouponCount();
        this.this$0.loadUserInfo();
        this.this$0.loadMessageNum(this.this$0.userId);
    }
}
