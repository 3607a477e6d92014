/*
 * Screen whose only code hands its title string resource to PlainScreenActivity.
 */
package com.sylevo.cp365.ui.activity;

import com.sylevo.cp365.R;

public class ChineseMedicineTherapyActivity extends PlainScreenActivity {

    public ChineseMedicineTherapyActivity() {
        super(R.string.screen_title_chinese_medicine_therapy);
    }
}
