/*
 * Runnable posted by AnnouncementInfoCallback once the announcement info has arrived; it opens
 * AnnouncementDetailActivity for the announcement in the response, reaching the host screen
 * through the callback's activity.
 */
package com.zalbevia.teacher.activity;

import com.zalbevia.teacher.activity.announcement.AnnouncementDetailActivity;
import com.zalbevia.teacher.response.AnnouncementInfoResponse;

class OpenAnnouncementDetailTask implements Runnable {

    final AnnouncementInfoCallback parent;

    final AnnouncementInfoResponse response;

    OpenAnnouncementDetailTask(AnnouncementInfoCallback parent, AnnouncementInfoResponse response) {
        this.parent = parent;
        this.response = response;
    }

    @Override
    public void run() {
        AnnouncementDetailActivity.start(parent.activity.mActivity, response.organizationAnnouncement);
    }
}
