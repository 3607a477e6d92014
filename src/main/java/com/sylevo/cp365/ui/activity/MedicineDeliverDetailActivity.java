/*
 * Plain titled screen: the constructor hands its title string id to PlainScreenActivity.
 */
package com.sylevo.cp365.ui.activity;

import com.sylevo.cp365.R;

public class MedicineDeliverDetailActivity extends PlainScreenActivity {

    public MedicineDeliverDetailActivity() {
        super(R.string.screen_title_medicine_deliver_detail);
    }
}
