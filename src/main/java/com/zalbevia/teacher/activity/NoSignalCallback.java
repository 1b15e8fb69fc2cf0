package com.zalbevia.teacher.activity;

import android.view.View;

/**
 * The no-signal view: a tap downloads the homework again.
 */
class NoSignalCallback implements View.OnClickListener {

    final StudentHwCoverActivity activity;

    NoSignalCallback(StudentHwCoverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.downloadHomework();
    }
}
