package com.zalbevia.teacher.activity.hw;

import android.view.View;

/**
 * Moves the common screen to the next page.
 */
class ShowNextClickListener implements View.OnClickListener {
    final HwCommonActivity activity;

    ShowNextClickListener(final HwCommonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        activity.goNext();
    }
}
