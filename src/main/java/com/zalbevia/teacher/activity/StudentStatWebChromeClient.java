/*
 * Shows the web view's load progress on StudentStatActivity's progress bar.
 */
package com.zalbevia.teacher.activity;

import android.view.View;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

class StudentStatWebChromeClient extends WebChromeClient {

    final StudentStatActivity activity;

    StudentStatWebChromeClient(StudentStatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // At 100 the bar is hidden; below that it is shown and set to newProgress times 100, so 40
        // sets 4000.
        if (newProgress == 100) {
            activity.progressBar.setVisibility(View.GONE);
        }
        else {
            activity.progressBar.setVisibility(View.VISIBLE);
            activity.progressBar.setProgress(newProgress * 100);
        }
    }

}
