/*
 * Click listener that starts HwCommonActivity with the student homework and homework held by the
 * activity's data manager; both are read at click time, so they match the latest loaded data.
 */
package com.zalbevia.teacher.activity.hw;

import android.view.View;

/**
 * Opens the common screen for the current homework.
 */
class OpenCommonClickListener implements View.OnClickListener {
    final StudentHwCoverActivity activity;

    OpenCommonClickListener(final StudentHwCoverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        HwCommonActivity.start(activity, activity.dataManager.getStudentHomework(), activity.dataManager.getHomework());
    }
}
