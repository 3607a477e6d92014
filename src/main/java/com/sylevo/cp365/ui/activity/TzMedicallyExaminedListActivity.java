/*
 * A plain screen titled by the Tz medically-examined list string.
 */
package com.sylevo.cp365.ui.activity;

import com.sylevo.cp365.R;

public class TzMedicallyExaminedListActivity extends PlainScreenActivity {

    public TzMedicallyExaminedListActivity() {
        super(R.string.screen_title_tz_medically_examined_list);
    }
}
