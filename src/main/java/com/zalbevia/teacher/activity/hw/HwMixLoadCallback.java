/*
 * State listener for the mix activity whose start and stop callbacks are both empty, so loading
 * changes cause no reaction here.
 */
package com.zalbevia.teacher.activity.hw;

import com.zalbevia.teacher.listener.StateListener;

class HwMixLoadCallback implements StateListener {
    final HwMixActivity activity;
    HwMixLoadCallback(HwMixActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onStart() {
        // Do nothing
    }

    @Override
    public void onStop() {
        // Do nothing
    }
}
