/*
 * Opens the URL1 page in a WebView with JavaScript on, and makes Back walk the page history before
 * leaving.
 */
package com.zenvinia;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows the page passed in the "URL1" extra and keeps the links followed from it in its own WebView.
 */
public class sah extends AppCompatActivity {
    private WebView myWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sah);
        myWebView = findViewById(R.id.webViewsah);
        myWebView.getSettings().setJavaScriptEnabled(true);
        // With a client set, followed links load in this WebView instead of being handed to
        // another app.
        myWebView.setWebViewClient(new WebViewClient());
        myWebView.loadUrl(getIntent().getStringExtra("URL1"));
    }

    @Override
    public void onBackPressed() {
        // Back steps through the page history first, as in hin.
        if (myWebView.canGoBack()) {
            myWebView.goBack();
            // Returning here keeps the activity open.
            return;
        }

        super.onBackPressed();
    }
}
