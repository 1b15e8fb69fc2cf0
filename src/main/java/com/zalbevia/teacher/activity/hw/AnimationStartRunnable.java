/*
 * Runnable that starts the frame animation in a record row's play icon when run.
 */
package com.zalbevia.teacher.activity.hw;

import android.graphics.drawable.AnimationDrawable;

/**
 * Starts the play icon animation of a record item.
 */
class AnimationStartRunnable implements Runnable {
    final StudentHwCoverActivity.AnswerItemAdapter owner;
    final StudentHwCoverActivity.AnswerItemAdapter.RecordViewHolder holder;

    AnimationStartRunnable(final StudentHwCoverActivity.AnswerItemAdapter owner, final StudentHwCoverActivity.AnswerItemAdapter.RecordViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public void run() {
        // getDrawable can return null when the icon has no image, hence the check below; a
        // drawable of any other type makes this cast throw ClassCastException.
        AnimationDrawable mAnimationDrawable = (AnimationDrawable) holder.playIcon.getDrawable();
        if (mAnimationDrawable != null) {
            mAnimationDrawable.start();
        }
    }
}
