/*
 * Adds intent-driven titles and history-aware back handling to ServiceProductionActivity's WebView
 * page.
 */
package com.sylevo.cp365.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;

/**
 * Shows the H5 page handed in extra "h5_url", titled by extra "title" or "servetitle". Back steps
 * back through the pages opened in it before it closes the screen.
 */
public class WebviewCanGoBackActivity extends ServiceProductionActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra("title");
        if (TextUtils.isEmpty(title)) {
            title = getIntent().getStringExtra("servetitle");
        }
        // If both extras are empty, the title set by super.onCreate stays, so the screen shows the
        // service-production title.
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
    }

    @Override
    public void onBackPressed() {
        // Pages opened in the WebView are popped one at a time; the activity closes only when no
        // history is left.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
