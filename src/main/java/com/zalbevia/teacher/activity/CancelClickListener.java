package com.zalbevia.teacher.activity;

import android.view.View;

/**
 * The cancel text leaves the screen, asking first when a recording is unsubmitted.
 */
class CancelClickListener implements View.OnClickListener {

    final RecordVideoActivity activity;

    CancelClickListener(RecordVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.confirmExit();
    }
}
