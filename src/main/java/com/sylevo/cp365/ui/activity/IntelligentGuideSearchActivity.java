/*
 * Opens the screen built by PlainScreenActivity, passing only the intelligent guide search title
 * resource.
 */
package com.sylevo.cp365.ui.activity;

import com.sylevo.cp365.R;

public class IntelligentGuideSearchActivity extends PlainScreenActivity {

    public IntelligentGuideSearchActivity() {
        super(R.string.screen_title_intelligent_guide_search);
    }
}
