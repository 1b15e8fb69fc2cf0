/*
 * Clears the scheduled time: empties the label, resets scheduledMillis to 0 and hides the clear
 * control until onDateSet shows it again.
 */
package com.zalbevia.teacher.activity.announcement;

import android.view.View;

final class ClearScheduleListener implements View.OnClickListener {
    final AnnouncementEditActivity activity;

    ClearScheduleListener(AnnouncementEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.scheduleTimeView.setText("");
        activity.scheduledMillis = 0;
        activity.clearTimeView.setVisibility(View.GONE);
    }
}
