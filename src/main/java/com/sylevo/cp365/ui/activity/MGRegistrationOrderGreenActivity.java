/*
 * Sets up a titled plain screen by passing one string resource to PlainScreenActivity.
 */
package com.sylevo.cp365.ui.activity;

import com.sylevo.cp365.R;

public class MGRegistrationOrderGreenActivity extends PlainScreenActivity {

    public MGRegistrationOrderGreenActivity() {
        super(R.string.screen_title_mg_registration_order_green);
    }
}
