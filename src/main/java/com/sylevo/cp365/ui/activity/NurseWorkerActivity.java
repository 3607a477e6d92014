/*
 * Plain screen titled screen_title_nurse_worker that lists its intent extras.
 */
package com.sylevo.cp365.ui.activity;

import com.sylevo.cp365.R;

public class NurseWorkerActivity extends PlainScreenActivity {

    public NurseWorkerActivity() {
        super(R.string.screen_title_nurse_worker);
    }
}
