/*
 * Shows a plain screen titled by the screen_title_mgmth_desease_list string resource.
 */
package com.sylevo.cp365.ui.activity;

import com.sylevo.cp365.R;

public class MGMTHDeseaseListActivity extends PlainScreenActivity {

    public MGMTHDeseaseListActivity() {
        super(R.string.screen_title_mgmth_desease_list);
    }
}
