/*
 * TimerTask that, each time its timer fires, posts a PlaybackLoopRunnable to the handler while the
 * player exists and is running, so the timeline check runs on the handler's thread.
 */
package com.zalbevia.teacher.activity.hw;

import android.os.Handler;

import java.util.TimerTask;

class PlaybackTimerTask extends TimerTask {
    final HwContentActivity activity;
    final Handler handler;

    PlaybackTimerTask(HwContentActivity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public void run() {
        if (activity.videoView.player != null && activity.videoView.player.isRunning()) {
            this.handler.post(new PlaybackLoopRunnable(this));
        }
    }
}
