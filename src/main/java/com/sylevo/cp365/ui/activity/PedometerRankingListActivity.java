/*
 * Hosts a PedometerFriendsListFragment built from the intent's "type" extra, so the caller's type
 * decides which list the fragment shows.
 */
package com.sylevo.cp365.ui.activity;

import android.os.Bundle;

import com.sylevo.cp365.R;
import com.sylevo.cp365.ui.fragment.PedometerFriendsListFragment;

/**
 * The full ranking of the given type ("friends"): the paged friends list.
 */
public class PedometerRankingListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pedometer_ranking_list);
        setTitle(R.string.screen_title_pedometer_ranking_list);
        // The fragment is added once; a recreated activity gets it back from the fragment manager.
        // A missing "type" extra reaches newInstance as null.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.pedometer_ranking_content,
                    PedometerFriendsListFragment.newInstance(getIntent().getStringExtra("type"))).commit();
        }
    }
}
