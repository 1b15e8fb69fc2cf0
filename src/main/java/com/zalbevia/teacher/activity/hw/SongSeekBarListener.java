/*
 * Seek bar handler for SongActivity: it shows the dragged position as time, and on release moves
 * both the player and the counted position there.
 */
package com.zalbevia.teacher.activity.hw;

import android.widget.SeekBar;

import com.zalbevia.util.CommonUtils;

class SongSeekBarListener implements android.widget.SeekBar.OnSeekBarChangeListener {

    final SongActivity activity;

    SongSeekBarListener(SongActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        activity.curTimeText.setText(CommonUtils.formatMinuteSecond(progress));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Runs when a drag starts, before any position changes.
        activity.onPlaybackStarted();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // currentPosition is set before seekTo so the timer task counts on from the new point; the
        // timer is restarted only if audio is still playing.
        activity.currentPosition = seekBar.getProgress();
        activity.mediaManager.seekTo(activity.currentPosition);
        if (activity.mediaManager.isPlaying()) {
            activity.startTimer();
        }
        activity.updateProgressUi();
        activity.refreshLyrics();
    }
}
