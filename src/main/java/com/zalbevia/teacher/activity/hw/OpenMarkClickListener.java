/*
 * Click listener that starts HwMarkActivity with the student homework and homework held by the
 * activity's data manager; both are read at click time, so they match the latest loaded data.
 */
package com.zalbevia.teacher.activity.hw;

import android.view.View;

/**
 * Opens the mark screen for the current homework.
 */
class OpenMarkClickListener implements View.OnClickListener {
    final StudentHwCoverActivity activity;

    OpenMarkClickListener(final StudentHwCoverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        HwMarkActivity.start(activity, activity.dataManager.getStudentHomework(), activity.dataManager.getHomework());
    }
}
