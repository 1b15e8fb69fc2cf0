/*
 * Runnable that opens AnnouncementListActivity from GlobalNavigationActivity's host screen, and it
 * needs no parameters from the activity.
 */
package com.zalbevia.teacher.activity;

import com.zalbevia.teacher.activity.announcement.AnnouncementListActivity;

class OpenAnnouncementListTask implements Runnable {

    final GlobalNavigationActivity activity;

    OpenAnnouncementListTask(GlobalNavigationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AnnouncementListActivity.start(activity.mActivity);
    }

}
