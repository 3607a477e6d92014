package com.sylevo.cp365.ui.activity;

import com.sylevo.cp365.R;

public class FindPasswordConfirmActivity extends PlainScreenActivity {

    public FindPasswordConfirmActivity() {
        super(R.string.screen_title_find_password_confirm);
    }
}
