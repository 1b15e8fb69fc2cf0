package com.zalbevia.teacher.fragment;

import android.view.SurfaceHolder;

/**
 * The player needs the surface: once it exists a video set earlier is prepared, and played if
 * that was asked for; when it goes the player is released.
 */
class SurfaceCallback implements SurfaceHolder.Callback {

    final LocalVideoFragment fragment;

    SurfaceCallback(LocalVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        fragment.surfaceReady = true;
        if (fragment.videoPath != null && fragment.isPlayerReleased()) {
            fragment.prepareAndMaybePlay(fragment.pendingPlay);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        fragment.surfaceReady = false;
        fragment.releasePlayer();
    }
}
