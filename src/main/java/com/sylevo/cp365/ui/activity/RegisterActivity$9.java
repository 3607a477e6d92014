package com.sylevo.cp365.ui.activity;

import com.sylevo.cp365.caibodata.RequestDefaultData;

import rx.functions.Action1;

/**
 * The chat token answer for the new user (head picture, name, user id). The chat SDK here is a
 * stand-in with no connection to open, so the token is not used.
 */
class RegisterActivity$9 implements Action1<RequestDefaultData> {
    final RegisterActivity activity;
    final String headPicUrl;
    final String userName;
    final String userId;

    RegisterActivity$9(RegisterActivity activity, String headPicUrl, String userName, String userId) {
        this.activity = activity;
        this.headPicUrl = headPicUrl;
        this.userName = userName;
        this.userId = userId;
    }

    @Override
    public void call(RequestDefaultData result) {
    }
}
