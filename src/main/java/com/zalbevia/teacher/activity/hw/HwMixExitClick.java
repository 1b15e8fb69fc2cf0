/*
 * Click handler that delegates to exitActivity on the mix activity, ignoring which view was
 * clicked.
 */
package com.zalbevia.teacher.activity.hw;

import android.view.View;

class HwMixExitClick implements View.OnClickListener {
    final HwMixActivity activity;
    HwMixExitClick(HwMixActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.exitActivity();
    }
}
