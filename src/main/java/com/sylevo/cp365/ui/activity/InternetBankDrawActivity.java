/*
 * Opens the screen built by PlainScreenActivity, passing only the internet bank draw title
 * resource.
 */
package com.sylevo.cp365.ui.activity;

import com.sylevo.cp365.R;

public class InternetBankDrawActivity extends PlainScreenActivity {

    public InternetBankDrawActivity() {
        super(R.string.screen_title_internet_bank_draw);
    }
}
