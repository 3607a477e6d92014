/*
 * Passes a title string resource to PlainScreenActivity and adds nothing else.
 */
package com.sylevo.cp365.ui.activity;

import com.sylevo.cp365.R;

public class MGRewardActivity extends PlainScreenActivity {

    public MGRewardActivity() {
        super(R.string.screen_title_mg_reward);
    }
}
