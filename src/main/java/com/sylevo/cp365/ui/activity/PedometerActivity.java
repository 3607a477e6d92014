/*
 * Hosts PedometerFriendsListFragment in "pedometer" mode inside pedometer_content, under the
 * pedometer title.
 */
package com.sylevo.cp365.ui.activity;

import android.os.Bundle;

import com.sylevo.cp365.R;
import com.sylevo.cp365.ui.fragment.PedometerFriendsListFragment;

/**
 * The pedometer screen: the friends ranking preview ("pedometer" mode, 5 rows and "see all").
 */
public class PedometerActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pedometer);
        setTitle(R.string.screen_title_pedometer);
        // The fragment is added only on first creation. After a recreate, the fragment manager
        // restores it, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.pedometer_content, PedometerFriendsListFragment.newInstance("pedometer")).commit();
        }
    }
}
