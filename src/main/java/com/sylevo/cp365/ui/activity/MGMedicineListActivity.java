/*
 * Screen whose only behaviour is handing PlainScreenActivity its title string resource.
 */
package com.sylevo.cp365.ui.activity;

import com.sylevo.cp365.R;

public class MGMedicineListActivity extends PlainScreenActivity {

    public MGMedicineListActivity() {
        super(R.string.screen_title_mg_medicine_list);
    }
}
