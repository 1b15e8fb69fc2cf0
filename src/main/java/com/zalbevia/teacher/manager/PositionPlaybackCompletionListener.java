package com.zalbevia.teacher.manager;

import android.media.MediaPlayer;

import com.zalbevia.teacher.event.EventMessages;

class PositionPlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    final AudioPlayerManager audioEngine;

    PositionPlaybackCompletionListener(AudioPlayerManager audioEngine) {
        this.audioEngine = audioEngine;
    }

    /**
     * Same as AudioCompletionListener without the debug log: a new TaskEvent is posted.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {

        EventBusManager.getInstance().post(new EventMessages.TaskEvent());
    }
}
