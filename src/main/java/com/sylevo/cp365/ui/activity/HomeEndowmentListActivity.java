package com.sylevo.cp365.ui.activity;

import com.sylevo.cp365.R;

public class HomeEndowmentListActivity extends PlainScreenActivity {

    public HomeEndowmentListActivity() {
        super(R.string.screen_title_home_endowment_list);
    }
}
