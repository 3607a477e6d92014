/*
 * Plain screen titled screen_title_my_order_list. newIntent and createIntent both start it with
 * the int extra "tab", which the screen shows as a line such as "tab: 2".
 */
package com.sylevo.cp365.ui.activity;

import android.content.Context;
import android.content.Intent;

import com.sylevo.cp365.R;

public class MyOrderListActivity extends PlainScreenActivity {

    public MyOrderListActivity() {
        super(R.string.screen_title_my_order_list);
    }

    public static Intent newIntent(Context context, int tab) {
        Intent intent = new Intent(context, MyOrderListActivity.class);
        intent.putExtra("tab", tab);
        return intent;
    }

    /**
     * Passes straight through to newIntent.
     */
    public static Intent createIntent(Context context, int tab) {
        return newIntent(context, tab);
    }
}
