/*
 * Opens the screen built by PlainScreenActivity, passing only the screen_title_hy_order_new title
 * resource.
 */
package com.sylevo.cp365.ui.activity;

import com.sylevo.cp365.R;

public class HyOrderNewActivity extends PlainScreenActivity {

    public HyOrderNewActivity() {
        super(R.string.screen_title_hy_order_new);
    }
}
