/*
 * Play/pause toggle for SongActivity that flips the button's selected state first, then branches
 * on whether the media manager is playing.
 */
package com.zalbevia.teacher.activity.hw;

import android.view.View;

import com.zalbevia.teacher.event.EventMessages;
import com.zalbevia.teacher.manager.EventBusManager;

class SongPlayToggleListener implements android.view.View.OnClickListener {

    final SongActivity activity;

    SongPlayToggleListener(SongActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.playButton.setSelected(!activity.playButton.isSelected());
        // When not playing, the progress UI is refreshed before playback starts.
        if (!activity.mediaManager.isPlaying()) {
            activity.updateProgressUi();
            activity.startPlayback();
            EventBusManager.getInstance().post(new EventMessages.SyncEvent());
        } else {
            // When playing, the cover rotation stops and the audio pauses; both branches post a
            // SyncEvent after the change.
            activity.coverAnimator.cancel();
            activity.coverImage.clearAnimation();
            activity.mediaManager.pausePlayback();
            activity.onPlaybackStarted();
            EventBusManager.getInstance().post(new EventMessages.SyncEvent());
        }
    }
}
