/*
 * Receives the finish code from AudioPlayerManager and posts it to the main thread as a
 * RecordFinishRunnable.
 */
package com.zalbevia.teacher.manager;

class RecordStopCallback implements AudioPlayerManager.RecordFinishListener {

    final RecordStopTask task;

    RecordStopCallback(RecordStopTask task) {
        this.task = task;
    }

    @Override
    public void onRecordFinishResult(int result) {
        task.manager.postToMain(new RecordFinishRunnable(this, result));
    }

}
