package com.sylevo.cp365.ui.activity;

import com.sylevo.cp365.R;

public class HealthCheckUpListActivity extends PlainScreenActivity {

    public HealthCheckUpListActivity() {
        super(R.string.screen_title_health_check_up_list);
    }
}
