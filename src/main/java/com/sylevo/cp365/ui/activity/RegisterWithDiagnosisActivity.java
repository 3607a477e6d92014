/*
 * Plain screen titled screen_title_register_with_diagnosis that lists its intent extras.
 */
package com.sylevo.cp365.ui.activity;

import com.sylevo.cp365.R;

public class RegisterWithDiagnosisActivity extends PlainScreenActivity {

    public RegisterWithDiagnosisActivity() {
        super(R.string.screen_title_register_with_diagnosis);
    }
}
