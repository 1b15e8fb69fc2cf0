/*
 * Video size listener that sets the surface's height from the video's size and the surface's
 * current width, and leaves the width as it was laid out.
 */
package com.zalbevia.teacher.fragment;

import android.media.MediaPlayer;
import android.view.ViewGroup;

/**
 * Keeps the surface at the video's aspect ratio across the surface's width.
 */
class VideoSizeListener implements MediaPlayer.OnVideoSizeChangedListener {

    final LocalVideoFragment fragment;

    VideoSizeListener(LocalVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        int viewWidth = fragment.surfaceView.getWidth();
        // Zero sizes are skipped, which also guards the division; a surface that has not been laid
        // out yet has width 0.
        if (width <= 0 || height <= 0 || viewWidth <= 0) {
            return;
        }
        ViewGroup.LayoutParams params = fragment.surfaceView.getLayoutParams();
        // For example, a surface width of 1080 and a 1280x720 video give 1080*720/1280 = 607.
        params.height = viewWidth * height / width;
        fragment.surfaceView.setLayoutParams(params);
    }
}
