/*
 * Click handler that calls exit() on the HwCommonActivity it was built with and keeps no other
 * state.
 */
package com.zalbevia.teacher.activity.hw;

import android.view.View;

class HwCommonSubmitClickListener implements android.view.View.OnClickListener {

    final HwCommonActivity activity;

    HwCommonSubmitClickListener(HwCommonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.exit();
    }
}
