/*
 * Runnable that reads the announcementId navigation parameter and, when it parses to an integer,
 * hands it to the activity's loadEvent; otherwise it does nothing.
 */
package com.zalbevia.teacher.activity;

import com.zalbevia.util.TextFormatUtils;

class OpenAnnouncementTask implements Runnable {

    final GlobalNavigationActivity activity;

    OpenAnnouncementTask(GlobalNavigationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Integer announcementId = TextFormatUtils.parseInteger(activity.params.get("announcementId"));
        if(announcementId != null) {
            activity.loadEvent(announcementId);
        }
    }
}
