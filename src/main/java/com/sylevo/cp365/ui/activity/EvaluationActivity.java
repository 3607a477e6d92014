/*
 * Screen whose only code hands its title string resource to PlainScreenActivity.
 */
package com.sylevo.cp365.ui.activity;

import com.sylevo.cp365.R;

public class EvaluationActivity extends PlainScreenActivity {

    public EvaluationActivity() {
        super(R.string.screen_title_evaluation);
    }
}
