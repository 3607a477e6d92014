/*
 * Shows a PlainScreenActivity under the message-detail title string resource.
 */
package com.sylevo.cp365.ui.activity;

import com.sylevo.cp365.R;

public class MessageDetailActivity extends PlainScreenActivity {

    public MessageDetailActivity() {
        super(R.string.screen_title_message_detail);
    }
}
