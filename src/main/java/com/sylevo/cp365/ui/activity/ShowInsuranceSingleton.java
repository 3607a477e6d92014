/*
 * A plain screen that passes the show-insurance title string to PlainScreenActivity.
 */
package com.sylevo.cp365.ui.activity;

import com.sylevo.cp365.R;

public class ShowInsuranceSingleton extends PlainScreenActivity {

    public ShowInsuranceSingleton() {
        super(R.string.screen_title_show_insurance);
    }
}
