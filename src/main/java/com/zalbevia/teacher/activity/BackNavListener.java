/*
 * Click handler that steps the activity's web view back one page when it has history, and finishes
 * the activity once there is nothing left to go back to.
 */
package com.zalbevia.teacher.activity;

import android.view.View;

class BackNavListener implements View.OnClickListener {
    final LexueWebViewActivity activity;

    BackNavListener(LexueWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.webView.canGoBack()) {
            activity.webView.goBack();
        } else {
            activity.finish();
        }
    }
}
