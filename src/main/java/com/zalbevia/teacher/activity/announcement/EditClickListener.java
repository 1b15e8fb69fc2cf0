/*
 * Edit entry of the detail popup. It dismisses the popup and opens the edit screen with the
 * announcement the detail screen currently holds.
 */
package com.zalbevia.teacher.activity.announcement;

import android.view.View;

final class EditClickListener implements View.OnClickListener {
    final AnnouncementDetailActivity activity;

    EditClickListener(AnnouncementDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.popupWindow.dismiss();
        AnnouncementEditActivity.start(activity, activity.announcement);
    }
}
