/*
 * Timer tick for SongActivity that advances a counted play position instead of asking the player.
 * Each run posts a time-label update, sets the seek bar, posts a lyrics refresh and then adds 500
 * to currentPosition. The count therefore only matches real playback when the task runs every 500
 * units of that position.
 */
package com.zalbevia.teacher.activity.hw;

import android.os.Handler;

import java.util.TimerTask;

class SongProgressTimerTask extends TimerTask {

    final SongActivity activity;
    final Handler timeUpdateHandler;
    final Handler stopHandler;
    final android.os.Handler refreshHandler;

    SongProgressTimerTask(SongActivity activity, Handler timeUpdateHandler, Handler stopHandler, android.os.Handler refreshHandler) {
        this.activity = activity;
        this.timeUpdateHandler = timeUpdateHandler;
        this.stopHandler = stopHandler;
        this.refreshHandler = refreshHandler;
    }

    @Override
    public void run() {
        timeUpdateHandler.postDelayed(new SongProgressTimeRunnable(this), 0);

        // Once the count passes totalDuration, onPlaybackStarted is called and playback is stopped
        // through stopHandler; this task does not cancel itself here.
        if (activity.currentPosition > activity.totalDuration) {
            activity.onPlaybackStarted();
            stopHandler.post(new SongPlaybackStopRunnable(this));
        }

        refreshHandler.post(new SongRefreshRunnable(this));
        activity.seekBar.setProgress(activity.currentPosition);
        activity.currentPosition += 500;
    }
}
