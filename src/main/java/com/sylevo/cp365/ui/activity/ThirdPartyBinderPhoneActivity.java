/*
 * A plain screen built only from the third-party-binder-phone title string.
 */
package com.sylevo.cp365.ui.activity;

import com.sylevo.cp365.R;

public class ThirdPartyBinderPhoneActivity extends PlainScreenActivity {

    public ThirdPartyBinderPhoneActivity() {
        super(R.string.screen_title_third_party_binder_phone);
    }
}
