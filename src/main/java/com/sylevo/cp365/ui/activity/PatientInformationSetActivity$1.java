package com.sylevo.cp365.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps patientName in step with the name field; the checks and the save request read it.
 */
class PatientInformationSetActivity$1 implements TextWatcher {
    final PatientInformationSetActivity activity;

    PatientInformationSetActivity$1(PatientInformationSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.patientName = s.toString();
    }
}
