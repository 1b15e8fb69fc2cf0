/*
 * Steps StudentHwDetailActivity to the topic before the current one.
 */
package com.zalbevia.teacher.activity;

import android.view.View;

/**
 * Shows the previous topic.
 */
class PrevClickListener implements View.OnClickListener {

    final StudentHwDetailActivity activity;

    PrevClickListener(StudentHwDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Playback is stopped before the index moves back by one, and the views are then redrawn
        // for that topic.
        activity.audioPlayer.stopPlayback();
        activity.dataManager.setCurrentTopic(activity.dataManager.getCurrentTopicIndex() - 1, true);
        activity.refreshViews(true);
    }
}
