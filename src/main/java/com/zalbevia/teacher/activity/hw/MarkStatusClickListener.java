/*
 * Toggles the mark on the current student homework, except when its status is 3, in which case the
 * click is ignored.
 */
package com.zalbevia.teacher.activity.hw;

import android.view.View;

class MarkStatusClickListener implements View.OnClickListener {
    final HwMarkActivity activity;

    MarkStatusClickListener(HwMarkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.studentHomework.status == 3) return;
        activity.toggleMark();
    }
}
