/*
 * Plain screen titled screen_title_my_attention_list that lists its intent extras.
 */
package com.sylevo.cp365.ui.activity;

import com.sylevo.cp365.R;

public class MyAttentionListActivity extends PlainScreenActivity {

    public MyAttentionListActivity() {
        super(R.string.screen_title_my_attention_list);
    }
}
