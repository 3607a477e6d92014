/*
 * A plain screen whose only setting is the settings title string.
 */
package com.sylevo.cp365.ui.activity;

import com.sylevo.cp365.R;

public class SettingActivity extends PlainScreenActivity {

    public SettingActivity() {
        super(R.string.screen_title_setting);
    }
}
