package com.zalbevia.teacher.activity;

import android.view.View;

/**
 * Confirms leaving: the unsubmitted recording is deleted and the screen closes.
 */
class ExitConfirmListener implements View.OnClickListener {

    final RecordVideoActivity activity;

    ExitConfirmListener(RecordVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.deleteTempFile();
        activity.finish();
    }
}
