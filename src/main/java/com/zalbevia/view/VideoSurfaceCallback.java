/*
 * Ties playback to the surface's lifetime: creation marks the video ready and starts playback if
 * playOnReady is set, and destruction releases the player and stops both playback and the UI
 * timer.
 */
package com.zalbevia.view;

import android.view.SurfaceHolder;

class VideoSurfaceCallback implements SurfaceHolder.Callback {
    final VideoView video;

    VideoSurfaceCallback(VideoView video) {
        this.video = video;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        video.ready = true;
        if (video.playOnReady) {
            video.startPlayback();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        video.release();
        video.stopPlayback();
        video.stopUiTimer();
    }
}
