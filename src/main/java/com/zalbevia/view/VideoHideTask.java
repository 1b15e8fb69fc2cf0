/*
 * Timer tick that adds 500 to video.pendingSeek. Once the counter passes 5000 (the eleventh tick
 * counting from 0), it posts a hide to the handler, and it posts again on each later tick until
 * the counter is reset.
 */
package com.zalbevia.view;

import android.os.Handler;

import java.util.TimerTask;

class VideoHideTask extends TimerTask {
    final VideoView video;
    final Handler handler;

    VideoHideTask(VideoView video, Handler handler) {
        this.video = video;
        this.handler = handler;
    }

    @Override
    public void run() {
        video.pendingSeek += 500;
        if (video.pendingSeek > 5000) {
            handler.post(new VideoHideRunnable(this));
        }
    }
}
