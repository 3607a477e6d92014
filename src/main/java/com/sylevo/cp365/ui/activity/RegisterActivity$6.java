package com.sylevo.cp365.ui.activity;

import com.google.gson.Gson;

import android.text.TextUtils;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.caibodata.Account;
import com.sylevo.cp365.caibodata.LoginByThirdPartyInfo;
import com.sylevo.cp365.caibodata.UserInfo;
import com.sylevo.cp365.util.CaiboSetting;
import com.sylevo.cp365.util.StringUtil;

import rx.functions.Action1;

/**
 * Registered: signs the new user in the same way as a login (token, account, session, settings),
 * fetches the chat token and moves on. An answer without a user shows the server's reason.
 */
class RegisterActivity$6 implements Action1<LoginByThirdPartyInfo> {
    final RegisterActivity activity;

    RegisterActivity$6(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(LoginByThirdPartyInfo info) {
        activity.closeDialog();
        UserInfo userInfo = info.getResult();
        if (userInfo == null) {
            activity.showToast(TextUtils.isEmpty(info.toastMsg) ? "注册失败" : info.toastMsg);
            return;
        }
        activity.mAppClient.a(info.getToken());
        Account user = new Account();
        user.userId = userInfo.getUserId() + "";
        user.userMobile = userInfo.getUserMobile();
        user.nickName = userInfo.getNickName();
        user.trueName = userInfo.getUserRealName();
        user.userType = userInfo.getUserType();
        user.userName = userInfo.getUserName();
        user.userAccountStatus = userInfo.getUserAccountStatus();
        user.userHeadPicUrl = userInfo.getUserHeadPicUrl();
        user.userSex = userInfo.getUserSex();
        user.userIdCardNo = userInfo.getUserIdCardNo();
        user.userStatus = userInfo.getUserStatus();
        user.height = userInfo.getHeight();
        user.weight = userInfo.getWeight();
        user.passwordStatus = userInfo.getPasswordStatus();
        CaiboApp.a(info.getSessionId());
        activity.mAccountManager.a(user);
        CaiboSetting.putString(activity, "userid", user.userId);
        CaiboSetting.putString(activity, "user_info_json_info", new Gson().toJson(userInfo));
        CaiboSetting.putString(activity, "lastAccout_loginname", user.userMobile);
        activity.needsCompleteInfo = StringUtil.isEmpty((Object) userInfo.getNickName());
        if (!TextUtils.isEmpty(info.toastMsg)) {
            activity.toastMessage = info.toastMsg;
        }
        activity.getRongTokenMethod(user.userId, user.userName, user.userHeadPicUrl);
        RegisterActivity.navigateAfterRegister(activity);
    }
}
