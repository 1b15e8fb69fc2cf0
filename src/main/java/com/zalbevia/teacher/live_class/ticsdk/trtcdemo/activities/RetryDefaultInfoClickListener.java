/*
 * Retries loading the create screen's default settings from the no-network hint shown by
 * DefaultInfoCallback.
 */
package com.zalbevia.teacher.live_class.ticsdk.trtcdemo.activities;

import android.view.View;

class RetryDefaultInfoClickListener implements View.OnClickListener {
    final DefaultInfoCallback parent;

    RetryDefaultInfoClickListener(DefaultInfoCallback parent) {
        this.parent = parent;
    }

    public void onClick(View v) {
        this.parent.activity.loadSettings();
    }
}
