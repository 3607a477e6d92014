package com.sylevo.cp365.ui.fragment;

import android.content.Intent;

import com.sylevo.cp365.callback.IRespCallBack;
import com.sylevo.cp365.ui.activity.WebviewCanGoBackActivity;

/**
 * Customer service dialog callback that acts only on task id 100. Logged-in users get the online
 * chat page in a web view, and others go to login. It always returns true.
 */
class PersonalCenterFragment$8 implements IRespCallBack {
    final /* synthetic */ PersonalCenterFragment this$0;

    PersonalCenterFragment$8(PersonalCenterFragment this$0) {
        this.this$0 = this$0;
    }

    @Override
    public final boolean onResult(int taskId, Object... params) {
        if (taskId == 100) {
            if (PersonalCenterFragment.isLogin()) {
                Intent intent = new Intent(this.this$0.getActivity(), WebviewCanGoBackActivity.class);
                intent.putExtra("h5_url", "http://a1.7x24cc.com/phone_webChat.html?accountId=YOUR_ACCOUNT_ID&chatId=YOUR_CHAT_ID");
                intent.putExtra("servetitle", "在线客服");
                this.this$0.startActivity(intent);
            } else {
                this.this$0.gotoLogin();
            }
        }
        return true;
    }
}
