package com.sylevo.cp365.ui.activity;

import com.sylevo.cp365.R;

public class PedometerActivity extends PlainScreenActivity {

    public PedometerActivity() {
        super(R.string.screen_title_pedometer);
    }
}
