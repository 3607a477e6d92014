/*
 * Opens the screen built by PlainScreenActivity, passing only the international health care title
 * resource.
 */
package com.sylevo.cp365.ui.activity;

import com.sylevo.cp365.R;

public class InternationalHealthCareActivity extends PlainScreenActivity {

    public InternationalHealthCareActivity() {
        super(R.string.screen_title_international_health_care);
    }
}
