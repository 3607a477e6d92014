/*
 * Plain screen titled screen_title_pedometer_invite_friends that lists its intent extras.
 */
package com.sylevo.cp365.ui.activity;

import com.sylevo.cp365.R;

public class PedometerInviteFriendsActivity extends PlainScreenActivity {

    public PedometerInviteFriendsActivity() {
        super(R.string.screen_title_pedometer_invite_friends);
    }
}
