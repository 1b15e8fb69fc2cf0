/*
 * Retry action of the 4G live dialog: it loads the video resolution map through the owning
 * runnable's activity.
 */
package com.zalbevia.teacher.live_class.ticsdk.trtcdemo.activities;

import android.view.View;

class RetryClickListener implements View.OnClickListener {

    final LayoutAndNetworkRunnable owner;

    RetryClickListener(LayoutAndNetworkRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.activity.loadVideoResolutionMap();
    }
}
