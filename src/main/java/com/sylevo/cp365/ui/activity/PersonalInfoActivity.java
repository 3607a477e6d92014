/*
 * Plain screen titled screen_title_personal_info that lists its intent extras.
 */
package com.sylevo.cp365.ui.activity;

import com.sylevo.cp365.R;

public class PersonalInfoActivity extends PlainScreenActivity {

    public PersonalInfoActivity() {
        super(R.string.screen_title_personal_info);
    }
}
