/*
 * Plain screen titled screen_title_prolactin_worker that lists its intent extras.
 */
package com.sylevo.cp365.ui.activity;

import com.sylevo.cp365.R;

public class ProlactinWorkerActivity extends PlainScreenActivity {

    public ProlactinWorkerActivity() {
        super(R.string.screen_title_prolactin_worker);
    }
}
