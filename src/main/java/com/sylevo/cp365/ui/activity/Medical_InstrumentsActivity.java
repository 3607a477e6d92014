/*
 * Opened for code "013" by MGServiceListActivityFactory; its constructor only passes a title.
 */
package com.sylevo.cp365.ui.activity;

import com.sylevo.cp365.R;

public class Medical_InstrumentsActivity extends PlainScreenActivity {

    public Medical_InstrumentsActivity() {
        super(R.string.screen_title_medical_instruments);
    }
}
