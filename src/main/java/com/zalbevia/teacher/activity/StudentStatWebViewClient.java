/*
 * Keeps links inside the stat web view: each requested URL is loaded into the same view, and
 * returning true marks the navigation as handled.
 */
package com.zalbevia.teacher.activity;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

class StudentStatWebViewClient extends WebViewClient {

    final StudentStatActivity activity;

    StudentStatWebViewClient(StudentStatActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webview, String url) {
        webview.loadUrl(url);
        return true;
    }

}
