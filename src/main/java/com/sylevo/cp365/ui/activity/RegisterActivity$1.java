package com.sylevo.cp365.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.sylevo.cp365.util.StringUtil;

/**
 * The code button is enabled only while the typed phone number is a valid mobile number.
 */
class RegisterActivity$1 implements TextWatcher {
    final RegisterActivity activity;

    RegisterActivity$1(RegisterActivity activity) {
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
        activity.registerGetconfirmcode.setEnabled(StringUtil.a(s.toString()));
    }
}
