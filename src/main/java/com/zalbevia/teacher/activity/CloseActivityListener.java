/*
 * Click handler that finishes the owning web view activity at once, without stepping back through
 * the web view's page history.
 */
package com.zalbevia.teacher.activity;

import android.view.View;

class CloseActivityListener implements View.OnClickListener {
    final LexueWebViewActivity activity;

    CloseActivityListener(LexueWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
