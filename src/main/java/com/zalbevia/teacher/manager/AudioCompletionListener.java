package com.zalbevia.teacher.manager;

import android.media.MediaPlayer;
import android.util.Log;

import com.zalbevia.teacher.event.EventMessages;
import com.zalbevia.util.CommonUtils;

class AudioCompletionListener implements MediaPlayer.OnCompletionListener {
    final AudioPlayerManager audioEngine;

    AudioCompletionListener(AudioPlayerManager audioEngine) {
        this.audioEngine = audioEngine;
    }

    /**
     * Each completion posts a new TaskEvent. The log line is only a timestamped debug
     * marker.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        Log.d("cccccccccc",
                CommonUtils.formatMinuteSecond(System.currentTimeMillis()) + "PostStopEvent1");

        EventBusManager.getInstance().post(new EventMessages.TaskEvent());
    }
}
