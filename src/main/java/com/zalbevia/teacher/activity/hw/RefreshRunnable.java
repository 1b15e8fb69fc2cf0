/*
 * Runnable posted by DelayedPostRunnable; it calls hasPlayableAudio on the activity's homework
 * manager.
 */
package com.zalbevia.teacher.activity.hw;

class RefreshRunnable implements Runnable {
    final DelayedPostRunnable delayedPost;

    RefreshRunnable(DelayedPostRunnable delayedPostRunnable) {
        this.delayedPost = delayedPostRunnable;
    }

    @Override
    public void run() {
        delayedPost.activity.homeworkManager.hasPlayableAudio();
    }
}
