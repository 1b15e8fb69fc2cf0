/*
 * When run, starts the frame animation on a record row's playingIcon; the held adapter is not read
 * in run.
 */
package com.zalbevia.teacher.activity.publishhw;

import android.graphics.drawable.AnimationDrawable;

class PlayAnimationRunnable implements Runnable {
    final MixPublishActivity.RecordAdapter recordAdapter;
    final MixPublishActivity.RecordAdapter.RecordViewHolder holder;

    PlayAnimationRunnable(MixPublishActivity.RecordAdapter recordAdapter, MixPublishActivity.RecordAdapter.RecordViewHolder holder) {
        this.recordAdapter = recordAdapter;
        this.holder = holder;
    }

    @Override
    public void run() {
        // The cast expects the icon's drawable to be an AnimationDrawable; a null drawable is
        // skipped by the check below.
        AnimationDrawable ad = (AnimationDrawable) holder.playingIcon.getDrawable();
        if (ad != null) {
            ad.start();
        }
    }
}
