/*
 * Switches the activity between full-screen and normal layout, picking exitFullScreen or
 * enterFullScreen from its fullScreen flag.
 */
package com.zalbevia.teacher.activity.hw;

import android.view.View;

class StudentHwCoverToggleClickListener implements android.view.View.OnClickListener {

    final StudentHwCoverActivity activity;

    StudentHwCoverToggleClickListener(StudentHwCoverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.fullScreen) {
            activity.exitFullScreen();
        } else {
            activity.enterFullScreen();
        }
    }
}
