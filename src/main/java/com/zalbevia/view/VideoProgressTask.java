/*
 * Timer tick that advances the video's resumePosition by 500 and posts UI work to two handlers.
 */
package com.zalbevia.view;

import android.os.Handler;

import java.util.TimerTask;

class VideoProgressTask extends TimerTask {
    final VideoView video;
    final Handler progressHandler;
    final Handler tickHandler;

    VideoProgressTask(VideoView video, Handler progressHandler, Handler tickHandler) {
        this.video = video;
        this.progressHandler = progressHandler;
        this.tickHandler = tickHandler;
    }

    @Override
    public void run() {
        video.resumePosition += 500;
        // Once the position passes rangeEnd, the position timer stops and the end-of-range action
        // is posted; the tick update below can still be posted in the same run.
        if (video.resumePosition > video.rangeEnd) {
            video.stopPositionTimer();
            progressHandler.post(new VideoProgressUpdater(this));
        }
        if (video.player != null && video.player.isPlaying()) {
            tickHandler.post(new VideoTickUpdater(this));
        }
    }
}
