/*
 * Play/pause toggle driven by the play button's selected state.
 */
package com.zalbevia.view;

import android.view.View;

class VideoPlayClickListener implements View.OnClickListener {
    final VideoView video;

    VideoPlayClickListener(VideoView video) {
        this.video = video;
    }

    @Override
    public void onClick(View v) {
        // Resetting pendingSeek restarts the countdown that VideoHideTask uses before hiding the
        // controls.
        video.pendingSeek = 0;
        video.playButton.setSelected(!video.playButton.isSelected());
        if (video.playButton.isSelected()) {
            // A finished video restarts: with duration 60000 and resumePosition 60000, playback
            // seeks to 0.
            if (video.resumePosition >= video.duration) {
                video.resumePosition = 0;
            }
            video.seekTo(video.resumePosition);
            video.startUiTimer();
        } else {
            video.stopPlayback();
            video.stopUiTimer();
            video.stopPositionTimer();
        }
    }
}
