/*
 * Screen whose only code hands its title string resource to PlainScreenActivity.
 */
package com.sylevo.cp365.ui.activity;

import com.sylevo.cp365.R;

public class ChornicDiseaseVisicActivity extends PlainScreenActivity {

    public ChornicDiseaseVisicActivity() {
        super(R.string.screen_title_chornic_disease_visic);
    }
}
