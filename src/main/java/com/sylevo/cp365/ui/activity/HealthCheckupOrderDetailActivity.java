package com.sylevo.cp365.ui.activity;

import com.sylevo.cp365.R;

public class HealthCheckupOrderDetailActivity extends PlainScreenActivity {

    public HealthCheckupOrderDetailActivity() {
        super(R.string.screen_title_health_checkup_order_detail);
    }
}
