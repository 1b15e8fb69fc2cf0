/*
 * Runnable that calls start on the AnimationDrawable it was built with, so the start can be
 * deferred to when the runnable is run.
 */
package com.zalbevia.teacher.activity;

import android.graphics.drawable.AnimationDrawable;

class StartAnimationTask implements Runnable {
    final RejectActivity activity;
    final AnimationDrawable animation;

    StartAnimationTask(RejectActivity activity,AnimationDrawable animation){
        this.activity = activity;
        this.animation = animation;
    }

    @Override
    public void run() {
        animation.start();
    }
}
