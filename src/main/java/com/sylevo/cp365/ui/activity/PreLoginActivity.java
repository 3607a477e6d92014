/*
 * Shows the title 登录 and each intent extra as "key: value" on its own line. Lines follow the
 * Bundle's own key order, with no sorting or nesting.
 */
package com.sylevo.cp365.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.sylevo.cp365.R;

/**
 * Plain screen: its title and the extras it was handed.
 */
public class PreLoginActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plain_screen);
        setTitle("登录");
        StringBuilder text = new StringBuilder();
        // Without extras the text stays empty.
        if (getIntent().getExtras() != null) {
            for (String key : getIntent().getExtras().keySet()) {
                text.append(key).append(": ").append(getIntent().getExtras().get(key)).append("\n");
            }
        }
        ((TextView) findViewById(R.id.tv_plain_extras)).setText(text);
    }
}
