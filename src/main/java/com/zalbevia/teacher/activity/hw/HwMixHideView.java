/*
 * Click handler that collapses the answer container with GONE, so the container also gives up its
 * layout space.
 */
package com.zalbevia.teacher.activity.hw;

import android.view.View;

class HwMixHideView implements View.OnClickListener {
    final HwMixActivity activity;
    HwMixHideView(HwMixActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.answerContainer.setVisibility(View.GONE);
    }
}
