/*
 * Click listener that, when no recording is running, stops playback and removes the recording at
 * its row position from the adapter's path list.
 */
package com.zalbevia.teacher.activity.hw;

import android.view.View;

/**
 * Removes a recorded item while nothing is being recorded.
 */
class DeleteClickListener implements View.OnClickListener {
    final StudentHwCoverActivity.AnswerItemAdapter owner;
    final int position;

    DeleteClickListener(final StudentHwCoverActivity.AnswerItemAdapter owner, final int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(final View view) {

        if (!owner.activity.recording) {
            owner.activity.audioPlayer.stopPlayback();
            // position is fixed when the listener is made, so rows must be rebound after each
            // removal to keep positions right; notifyDataSetChanged below triggers that.
            owner.audioPaths.remove(position);
            owner.notifyDataSetChanged();
        }
    }
}
