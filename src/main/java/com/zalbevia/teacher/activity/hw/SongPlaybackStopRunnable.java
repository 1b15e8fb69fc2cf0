/*
 * Posted through the timer task's stop handler: it stops playback, cancels the cover animator and
 * its view animation, and unselects the play button.
 */
package com.zalbevia.teacher.activity.hw;

class SongPlaybackStopRunnable implements Runnable {

    final SongProgressTimerTask task;

    SongPlaybackStopRunnable(SongProgressTimerTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.mediaManager.stopPlayback();
        task.activity.coverAnimator.cancel();
        task.activity.coverImage.clearAnimation();
        task.activity.playButton.setSelected(false);
    }
}
