package com.sylevo.cp365.ui.activity;

import com.sylevo.cp365.R;

public class PedometerRankingListActivity extends PlainScreenActivity {

    public PedometerRankingListActivity() {
        super(R.string.screen_title_pedometer_ranking_list);
    }
}
