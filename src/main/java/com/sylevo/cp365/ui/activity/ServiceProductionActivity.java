/*
 * Opens the page URL passed in the intent inside a WebView, with JavaScript on.
 */
package com.sylevo.cp365.ui.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.sylevo.cp365.R;

/**
 * Shows the H5 page handed in extra "h5_url" in a WebView.
 */
public class ServiceProductionActivity extends BaseActivity {

    /**
     * Package-visible so WebviewCanGoBackActivity can step back through its history.
     */
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plain_web);
        setTitle(R.string.screen_title_service_production);
        webView = (WebView) findViewById(R.id.wv_plain_web);
        webView.getSettings().setJavaScriptEnabled(true);
        // With a WebViewClient set, links followed in the page load inside this WebView instead of
        // being handed to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("h5_url"));
    }
}
