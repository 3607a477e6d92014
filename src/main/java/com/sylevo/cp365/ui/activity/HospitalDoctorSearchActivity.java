/*
 * Opens the screen built by PlainScreenActivity, passing only the hospital doctor search title
 * resource.
 */
package com.sylevo.cp365.ui.activity;

import com.sylevo.cp365.R;

public class HospitalDoctorSearchActivity extends PlainScreenActivity {

    public HospitalDoctorSearchActivity() {
        super(R.string.screen_title_hospital_doctor_search);
    }
}
