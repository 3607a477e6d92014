/*
 * Plain screen titled screen_title_my_healthy that lists its intent extras.
 */
package com.sylevo.cp365.ui.activity;

import com.sylevo.cp365.R;

public class MyHealthyActivity extends PlainScreenActivity {

    public MyHealthyActivity() {
        super(R.string.screen_title_my_healthy);
    }
}
