/*
 * Plain screen that lists its intent extras under screen_title_my_online_ask_list. newIntent
 * starts it with no extras, so the list is empty.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Context;
import android.content.Intent;

import com.sylevo.cp365.R;

public class MyOnlineAskListActivity extends PlainScreenActivity {

    public MyOnlineAskListActivity() {
        super(R.string.screen_title_my_online_ask_list);
    }

    public static Intent newIntent(Context context) {
        return new Intent(context, MyOnlineAskListActivity.class);
    }
}
