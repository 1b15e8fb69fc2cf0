/*
 * Seek bar listener that keeps resumePosition in step with the bar and seeks when a drag ends.
 */
package com.zalbevia.view;

import android.widget.SeekBar;

import com.zalbevia.teacher.event.EventMessages;
import com.zalbevia.teacher.manager.EventBusManager;

class VideoSeekListener implements SeekBar.OnSeekBarChangeListener {
    final VideoView video;

    VideoSeekListener(VideoView video) {
        this.video = video;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Stores every change, whether it comes from the user or not.
        video.resumePosition = progress;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Stopped during a drag so the position timer does not overwrite the dragged position.
        video.stopPositionTimer();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (video.player != null) {
            // Resets the hide countdown, restarts the UI timer only if playing, and broadcasts the
            // new position as a ShowEvent.
            video.pendingSeek = 0;
            if (video.player.getMediaPlayer().isPlaying()) {
                video.startUiTimer();
            }
            EventMessages.ShowEvent message = new EventMessages.ShowEvent();
            message.setData(video.resumePosition);
            EventBusManager.getInstance().post(message);
        }
        video.seekTo(video.resumePosition);
    }
}
