/*
 * Runnable that parses the liveId navigation parameter and passes it to gotoWatchLive as a live
 * replay id; when parseInteger returns null, nothing happens.
 */
package com.zalbevia.teacher.activity;

import com.zalbevia.util.TextFormatUtils;

class WatchLiveTask implements Runnable {

    final GlobalNavigationActivity activity;

    WatchLiveTask(GlobalNavigationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Integer liveReplayId = TextFormatUtils.parseInteger(activity.params.get("liveId"));
        if (liveReplayId != null) {
            activity.gotoWatchLive(liveReplayId);
        }
    }
}
