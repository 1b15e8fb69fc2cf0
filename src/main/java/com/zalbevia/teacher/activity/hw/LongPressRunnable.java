package com.zalbevia.teacher.activity.hw;

/**
 * Stops a running recording unless the touch moved away.
 */
class LongPressRunnable implements Runnable {
    final ItemTouchListener parent;

    LongPressRunnable(final ItemTouchListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        // Does nothing if recording never started or the touch was marked as moved.
        if (parent.owner.activity.recording && !parent.owner.activity.moved) {
            parent.owner.stopRecording(this.parent.holder);
        }
    }
}
