package com.sylevo.cp365.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps patientIdCard in step with the ID card number field; the checks and the save request read it.
 */
class PatientInformationSetActivity$2 implements TextWatcher {
    final PatientInformationSetActivity activity;

    PatientInformationSetActivity$2(PatientInformationSetActivity activity) {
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
        activity.patientIdCard = s.toString();
    }
}
