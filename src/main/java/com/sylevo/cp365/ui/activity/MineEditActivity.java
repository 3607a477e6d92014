/*
 * Constructor-only subclass passing PlainScreenActivity its title string resource id.
 */
package com.sylevo.cp365.ui.activity;

import com.sylevo.cp365.R;

public class MineEditActivity extends PlainScreenActivity {

    public MineEditActivity() {
        super(R.string.screen_title_mine_edit);
    }
}
