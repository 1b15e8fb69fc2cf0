/*
 * Writes each animated value into SongActivity.baseRotation, just as SongAnimationUpdateListener
 * does; the animator must produce Float values or the cast fails.
 */
package com.zalbevia.teacher.activity.hw;

import android.animation.ValueAnimator;

class SongProgressAnimatorListener implements android.animation.ValueAnimator.AnimatorUpdateListener {

    final SongActivity activity;

    SongProgressAnimatorListener(SongActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        activity.baseRotation = (float) animation.getAnimatedValue();
    }
}
