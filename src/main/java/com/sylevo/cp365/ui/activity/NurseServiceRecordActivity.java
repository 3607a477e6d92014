/*
 * Plain screen titled screen_title_nurse_service_record that lists its intent extras.
 */
package com.sylevo.cp365.ui.activity;

import com.sylevo.cp365.R;

public class NurseServiceRecordActivity extends PlainScreenActivity {

    public NurseServiceRecordActivity() {
        super(R.string.screen_title_nurse_service_record);
    }
}
