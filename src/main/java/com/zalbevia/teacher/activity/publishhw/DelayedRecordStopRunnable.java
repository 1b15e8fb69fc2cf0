/*
 * Runs after a record press ends and finishes the recording only if recording started and the
 * finger never moved.
 */
package com.zalbevia.teacher.activity.publishhw;

class DelayedRecordStopRunnable implements Runnable {
    final RecordTouchListener listener;

    DelayedRecordStopRunnable(RecordTouchListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        if (listener.recordAdapter.activity.isRecording && !listener.recordAdapter.activity.isRecordMoved) {
            listener.recordAdapter.finishRecording(listener.holder);
        }
    }
}
