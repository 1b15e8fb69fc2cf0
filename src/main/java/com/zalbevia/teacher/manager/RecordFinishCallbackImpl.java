/*
 * Receives the engine's finish result on whichever thread reports it and reposts it to the
 * RecordStopRunnable's handler as a RecordResultRunnable.
 */
package com.zalbevia.teacher.manager;

class RecordFinishCallbackImpl implements AudioPlayerManager.RecordFinishListener {
    final RecordStopRunnable task;

    RecordFinishCallbackImpl(RecordStopRunnable task) {
        this.task = task;
    }

    @Override
    public void onRecordFinishResult(int result) {
        this.task.handler.post(new RecordResultRunnable(this, result));
    }
}
