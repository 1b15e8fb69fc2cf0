/*
 * Finishes the activity reached through the owning LayoutAndNetworkRunnable; it is the finish
 * action of the 4G live dialog.
 */
package com.zalbevia.teacher.live_class.ticsdk.trtcdemo.activities;

import android.view.View;

class FinishClickListener implements View.OnClickListener {

    final LayoutAndNetworkRunnable owner;

    FinishClickListener(LayoutAndNetworkRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.activity.finish();
    }
}
