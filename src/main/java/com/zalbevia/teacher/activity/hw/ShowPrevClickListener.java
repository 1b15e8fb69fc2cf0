package com.zalbevia.teacher.activity.hw;

import android.view.View;

/**
 * Moves the common screen to the previous page.
 */
class ShowPrevClickListener implements View.OnClickListener {
    final HwCommonActivity activity;

    ShowPrevClickListener(final HwCommonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        activity.goPrev();
    }
}
