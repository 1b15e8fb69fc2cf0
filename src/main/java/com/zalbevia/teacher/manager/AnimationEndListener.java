/*
 * Forwards an Android animation's start and end events to an AnimationManager.AnimationCallback
 * and ignores repeats; translateView attaches one to each translation it starts.
 */
package com.zalbevia.teacher.manager;

import android.view.animation.Animation;

class AnimationEndListener implements Animation.AnimationListener {
    final AnimationManager outer;
    final AnimationManager.AnimationCallback callback;
    AnimationEndListener(AnimationManager animationManager, AnimationManager.AnimationCallback callback) {
        this.outer = animationManager;
        this.callback = callback;
    }
    @Override
    public void onAnimationStart(Animation animation) {
        callback.onStart();
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        callback.onEnd();
    }

    /**
     * Repeats are not passed on, because AnimationCallback has only start and end methods.
     */
    @Override
    public void onAnimationRepeat(Animation animation) {}
}
