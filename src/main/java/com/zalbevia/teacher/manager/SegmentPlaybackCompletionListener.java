/*
 * On each MediaPlayer completion callback, logs the current time formatted as minutes and seconds
 * with a fixed tag, then posts a newly built TaskEvent through the EventBusManager singleton for
 * its subscribers to handle.
 */
package com.zalbevia.teacher.manager;

import android.media.MediaPlayer;
import android.util.Log;

import com.zalbevia.teacher.event.EventMessages;
import com.zalbevia.util.CommonUtils;

class SegmentPlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    final AudioPlayerManager audioEngine;

    SegmentPlaybackCompletionListener(AudioPlayerManager audioEngine) {
        this.audioEngine = audioEngine;
    }

    /**
     * Same as AudioCompletionListener, but the log suffix PostStopEvent2 tells the two paths
     * apart.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        Log.d("cccccccccc",
                CommonUtils.formatMinuteSecond(System.currentTimeMillis()) + "PostStopEvent2");

        EventBusManager.getInstance().post(new EventMessages.TaskEvent());
    }
}
