package com.sylevo.cp365.ui.fragment;

import com.sylevo.cp365.caibodata.UploadPicData;
import com.sylevo.cp365.network.ErrorAction;

import rx.functions.Action1;

/**
 * Stores the uploaded picture URL as the user's head picture and leaves the other profile fields
 * empty. $9 then reloads user info.
 */
class PersonalCenterFragment$10 implements Action1<UploadPicData> {
    final /* synthetic */ PersonalCenterFragment this$0;

    PersonalCenterFragment$10(PersonalCenterFragment this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void call(UploadPicData uploadPicData) {
        this.this$0.uploadedPicUrl = uploadPicData.getUrl();
        this.this$0.subscribe(this.this$0.apiRequests.updateUserInfo(this.this$0.userId, "", "", "", "", this.this$0.uploadedPicUrl, "", "", "", ""), new PersonalCenterFragment$9(this.this$0), new ErrorAction(this.this$0.getActivity()));
    }
}
