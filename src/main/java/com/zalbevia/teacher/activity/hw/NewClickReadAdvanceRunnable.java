/*
 * Runnable that calls advancePlayback unconditionally, without the playing check of its if-playing
 * variant.
 */
package com.zalbevia.teacher.activity.hw;

class NewClickReadAdvanceRunnable implements Runnable {
    final NewClickReadActivity activity;
    NewClickReadAdvanceRunnable(NewClickReadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.advancePlayback();
    }
}
