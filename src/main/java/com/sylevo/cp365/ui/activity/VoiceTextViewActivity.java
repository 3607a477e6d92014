/*
 * A plain screen that sets only the voice-text-view title string.
 */
package com.sylevo.cp365.ui.activity;

import com.sylevo.cp365.R;

public class VoiceTextViewActivity extends PlainScreenActivity {

    public VoiceTextViewActivity() {
        super(R.string.screen_title_voice_text_view);
    }
}
