/*
 * Opens the screen built by PlainScreenActivity, passing only the injection infusion title
 * resource.
 */
package com.sylevo.cp365.ui.activity;

import com.sylevo.cp365.R;

public class InjectionInfusionActivity extends PlainScreenActivity {

    public InjectionInfusionActivity() {
        super(R.string.screen_title_injection_infusion);
    }
}
