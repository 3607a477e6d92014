/*
 * Plain screen titled screen_title_personal_feedback that lists its intent extras.
 */
package com.sylevo.cp365.ui.activity;

import com.sylevo.cp365.R;

public class PersonalFeedBackActivity extends PlainScreenActivity {

    public PersonalFeedBackActivity() {
        super(R.string.screen_title_personal_feedback);
    }
}
