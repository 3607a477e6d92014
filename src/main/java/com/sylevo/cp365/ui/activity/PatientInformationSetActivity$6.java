package com.sylevo.cp365.ui.activity;

import android.content.Intent;

import com.sylevo.cp365.caibodata.BaseData;

import rx.functions.Action1;

class PatientInformationSetActivity$6 implements Action1 {
    final PatientInformationSetActivity activity;

    PatientInformationSetActivity$6(PatientInformationSetActivity activity) {
        this.activity = activity;
    }

    /**
     * Create result: the progress dialog closes on every code. Only 0000 returns RESULT_OK and
     * finishes, and other codes leave the screen silently.
     */
    @Override
    public void call(Object result) {
        BaseData baseData = (BaseData) result;
        activity.closeDialog();
        if (baseData.getCode().equals("0000")) {
            Intent intent = new Intent();
            // -1 is RESULT_OK.
            activity.setResult(-1, intent);
            activity.finish();
        }
    }
}
