package com.sylevo.cp365.ui.fragment;

import android.content.ContentValues;

import com.google.gson.Gson;
import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.UserData;
import com.sylevo.cp365.util.ACache;
import com.sylevo.cp365.util.GlideUtil;
import com.sylevo.cp365.util.StringUtil;

import java.text.DecimalFormat;

import rx.functions.Action1;

/**
 * Applies fresh user info: caches it for loadUserInfo, updates the header and name views, and
 * writes name, id card and status to the local user record.
 */
class PersonalCenterFragment$6 implements Action1<UserData> {
    final /* synthetic */ PersonalCenterFragment this$0;

    PersonalCenterFragment$6(PersonalCenterFragment this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void call(UserData userData) {
        // This runs before the code check, so a reply with a failure code still ends the
        // pull-to-refresh.
        this.this$0.mPtrFrameLayout.refreshComplete();
        if (userData.getCode().equals("0000")) {
            Gson gson = new Gson();
            ACache.get(this.this$0.getActivity()).put("userData", gson.toJson(userData));
            UserData.UserEntity user = userData.getUser();
            if (!StringUtil.isEmpty((Object) user.getUserValidFee())) {
                this.this$0.myAccountFee.setText("\u00a5 " + new DecimalFormat("0.0").format(Double.valueOf(user.getUserValidFee())));
            }
            this.this$0.myAccountFee.setVisibility(StringUtil.isEmpty((Object) user.getUserValidFee()) ? 8 : 0);
            if (StringUtil.isEmpty((Object) user.getUserHeadPicUrl())) {
                this.this$0.headerIv.setImageDrawable(this.this$0.getResources().getDrawable(R.drawable.icon_intell_doctor_default));
            } else {
                this.this$0.headerPicUrl = user.getUserHeadPicUrl();
                GlideUtil.loadImage(this.this$0.getActivity(), user.getUserHeadPicUrl(), this.this$0.headerIv, R.drawable.icon_intell_doctor_default);
            }
            // Status "0" shows the complete-info prompt and hides the name. Status "2" shows the
            // nickname, else the real name, else "[昵称]". Other statuses leave these views
            // unchanged.
            if (StringUtil.isEmpty((Object) user.getUserStatus()) || !user.getUserStatus().equals("0")) {
                if ("2".equals(user.getUserStatus())) {
                    this.this$0.gotoTrueNameTv.setVisibility(8);
                    if (StringUtil.isEmpty((Object) user.getNickName())) {
                        if (StringUtil.isEmpty((Object) user.getUserRealName())) {
                            this.this$0.usernameTv.setText("[昵称]");
                        } else {
                            this.this$0.usernameTv.setText(user.getUserRealName());
                        }
                    } else {
                        this.this$0.usernameTv.setText(user.getNickName());
                    }
                    this.this$0.usernameTv.setVisibility(0);
                }
            } else {
                this.this$0.tv_true_name.setText("完善信息");
                this.this$0.gotoTrueNameTv.setVisibility(0);
                this.this$0.usernameTv.setVisibility(8);
            }
            ContentValues values = new ContentValues();
            values.put("true_name", user.getUserRealName());
            values.put("userIdCardNo", user.getUserIdCardNo());
            values.put("userStatus", user.getUserStatus());
            // The local record is keyed by the current account's userId, so a current account must
            // exist here.
            this.this$0.userInfoDao.update(CaiboApp.getInstance().getCurrentAccount().userId, values);
        }
    }
}
