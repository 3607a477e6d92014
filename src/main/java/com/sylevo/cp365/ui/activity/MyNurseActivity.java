/*
 * Plain screen titled screen_title_my_nurse that lists its intent extras.
 */
package com.sylevo.cp365.ui.activity;

import com.sylevo.cp365.R;

public class MyNurseActivity extends PlainScreenActivity {

    public MyNurseActivity() {
        super(R.string.screen_title_my_nurse);
    }
}
