/*
 * Runnable that parses the eventId navigation parameter and passes it to the activity's
 * loadLiveDetail; a null parse result means nothing is loaded.
 */
package com.zalbevia.teacher.activity;

import com.zalbevia.util.TextFormatUtils;

class OpenEventTask implements Runnable {

    final GlobalNavigationActivity activity;

    OpenEventTask(GlobalNavigationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Integer eventId = TextFormatUtils.parseInteger(activity.params.get("eventId"));
        if(eventId != null) {
            activity.loadLiveDetail(eventId);
        }
    }
}
