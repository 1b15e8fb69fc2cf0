/*
 * Steps StudentHwDetailActivity to the topic after the current one.
 */
package com.zalbevia.teacher.activity;

import android.view.View;

/**
 * Shows the next topic.
 */
class NextClickListener implements View.OnClickListener {

    final StudentHwDetailActivity activity;

    NextClickListener(StudentHwDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Playback is stopped before the index moves forward by one, and the views are then
        // redrawn for the new topic.
        activity.audioPlayer.stopPlayback();
        activity.dataManager.setCurrentTopic(activity.dataManager.getCurrentTopicIndex() + 1, true);
        activity.refreshViews(true);
    }
}
