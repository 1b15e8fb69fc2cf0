/*
 * Deferred step that advances playback only if the activity is still playing when it runs, so
 * stopping in the meantime cancels it.
 */
package com.zalbevia.teacher.activity.hw;

class NewClickReadAdvanceIfPlayingRunnable implements Runnable {
    final NewClickReadActivity activity;
    NewClickReadAdvanceIfPlayingRunnable(NewClickReadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if(activity.playing) activity.advancePlayback();
    }
}
