/*
 * Started for code "008" by MGServiceListActivityFactory; it only supplies a title to
 * PlainScreenActivity.
 */
package com.sylevo.cp365.ui.activity;

import com.sylevo.cp365.R;

public class MaternalServiceActivity extends PlainScreenActivity {

    public MaternalServiceActivity() {
        super(R.string.screen_title_maternal_service);
    }
}
