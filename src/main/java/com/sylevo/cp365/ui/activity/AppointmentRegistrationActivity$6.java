package com.sylevo.cp365.ui.activity;

import android.text.TextUtils;

import com.sylevo.cp365.caibodata.GhServiceFeeData;
import com.sylevo.cp365.util.StringUtil;

import rx.functions.Action1;

class AppointmentRegistrationActivity$6 implements Action1<GhServiceFeeData> {
    final AppointmentRegistrationActivity activity;

    AppointmentRegistrationActivity$6(AppointmentRegistrationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(GhServiceFeeData ghServiceFeeData) {
        // Only code "0000" counts as success. Any other code hides the fee row and shows the
        // server message instead.
        if ("0000".equals(ghServiceFeeData.getCode())) {
            // Without a chosen doctor the fee refers to the department
            if (TextUtils.isEmpty(this.activity.doctorId)) {
                // Data that is empty or contains "-" is treated as a range, such as "50-100", so
                // the label says reference range rather than a single fee.
                if (TextUtils.isEmpty(ghServiceFeeData.getData()) || ghServiceFeeData.getData().contains("-")) {
                    this.activity.tv_gh_fee.setText(StringUtil.highlightText("服务费参考范围 (不含挂号费)", "(不含挂号费)", "#ff3b30", 16));
                } else {
                    this.activity.tv_gh_fee.setText(StringUtil.highlightText("您所选科室的服务费为(不含挂号费)", "(不含挂号费)", "#ff3b30", 16));
                }
            } else if (TextUtils.isEmpty(ghServiceFeeData.getData()) || ghServiceFeeData.getData().contains("-")) {
                this.activity.tv_gh_fee.setText(StringUtil.highlightText("服务费参考范围 (不含挂号费)", "(不含挂号费)", "#ff3b30", 16));
            } else {
                this.activity.tv_gh_fee.setText(StringUtil.highlightText("您所选医生的服务费为 (不含挂号费)", "(不含挂号费)", "#ff3b30", 16));
            }
            // The raw string, range or not, is both displayed and stored as the registration
            // price; a missing fee counts as empty.
            this.activity.tv_gh_fee_price.setText("￥" + (TextUtils.isEmpty(ghServiceFeeData.getData()) ? "" : ghServiceFeeData.getData()));
            this.activity.registrationInfo.setPrice(TextUtils.isEmpty(ghServiceFeeData.getData()) ? "" : ghServiceFeeData.getData());
            // 0 is View.VISIBLE; the 8 below is View.GONE.
            this.activity.rl_gh_fee.setVisibility(0);
            return;
        }
        this.activity.rl_gh_fee.setVisibility(8);
        this.activity.showToast(ghServiceFeeData.getMessage());
    }
}
