/*
 * Right title-bar button of the detail screen. It opens the edit and delete popup below the tapped
 * view.
 */
package com.zalbevia.teacher.activity.announcement;

import android.view.View;

final class DetailMenuClickListener implements View.OnClickListener {
    final AnnouncementDetailActivity activity;

    DetailMenuClickListener(AnnouncementDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showPopupMenu(v);
    }
}
