/*
 * Click listener that plays the recording at its row position and, if playback starts, shows the
 * row's play icon, keeps it as playingImage and starts its frame animation.
 */
package com.zalbevia.teacher.activity.hw;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;

/**
 * Plays a recorded item and animates its play icon.
 */
class PlayRecordClickListener implements View.OnClickListener {
    final StudentHwCoverActivity.AnswerItemAdapter owner;
    final int position;
    final StudentHwCoverActivity.AnswerItemAdapter.RecordViewHolder holder;

    PlayRecordClickListener(final StudentHwCoverActivity.AnswerItemAdapter owner, final int position, final StudentHwCoverActivity.AnswerItemAdapter.RecordViewHolder holder) {
        this.owner = owner;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(final View view) {
        // While recording, the && short-circuit skips playFile entirely; a failed playFile leaves
        // the icon as it was.
        if (!owner.activity.recording && owner.activity.audioPlayer.playFile(owner.audioPaths.get(position))) {
            holder.playIcon.setVisibility(View.VISIBLE);
            owner.playingImage = holder.playIcon;
            // Same cast and null check as in AnimationStartRunnable, run directly here.
            AnimationDrawable mAnimationDrawable = (AnimationDrawable) holder.playIcon.getDrawable();
            if (mAnimationDrawable != null) {
                mAnimationDrawable.start();
            }
        }
    }
}
