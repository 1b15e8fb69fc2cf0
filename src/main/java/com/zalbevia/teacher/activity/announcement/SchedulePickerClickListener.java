/*
 * Opens the date and time picker built in initViews. The chosen time comes back through the
 * activity's onDateSet.
 */
package com.zalbevia.teacher.activity.announcement;

import android.view.View;

final class SchedulePickerClickListener implements View.OnClickListener {
    final AnnouncementEditActivity activity;

    SchedulePickerClickListener(AnnouncementEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.datePicker.show(activity.getSupportFragmentManager(), "all");
    }
}
