package com.sylevo.cp365.ui.activity;

import com.sylevo.cp365.caibodata.BaseData;

import rx.functions.Action1;

class PatientInformationSetActivity$4 implements Action1 {
    final PatientInformationSetActivity activity;

    PatientInformationSetActivity$4(PatientInformationSetActivity activity) {
        this.activity = activity;
    }

    /**
     * Delete result: code 0000 closes the screen without setting a result. Any other code shows
     * the server message and stays on the screen.
     */
    @Override
    public void call(Object result) {
        BaseData baseData = (BaseData) result;
        if (baseData.getCode().equals("0000")) {
            activity.finish();
        } else {
            activity.showToast(baseData.getMessage());
        }
    }
}
