/*
 * Seek bar listener for the local video that turns the user's drags into player positions and
 * records the position reached.
 */
package com.zalbevia.teacher.fragment;

import android.widget.SeekBar;

/**
 * Dragging the seek bar (0 to 100 percent) moves the video to that point.
 */
class SeekChangeListener implements SeekBar.OnSeekBarChangeListener {

    final LocalVideoFragment fragment;

    SeekChangeListener(LocalVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress that is set from code has fromUser false and is ignored, and a null player
        // leaves nothing to seek.
        if (fromUser && fragment.mediaPlayer != null) {
            // The multiplication comes before the division: for example, a duration of 240000 ms
            // at progress 25 gives 60000 ms.
            int position = fragment.mediaPlayer.getDuration() * progress / 100;
            fragment.mediaPlayer.seekTo(position);
            fragment.lastShownPosition = position;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
