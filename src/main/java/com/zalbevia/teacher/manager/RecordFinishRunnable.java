/*
 * Carries the recorder's finish code onto the main thread and hands it to
 * RecordManager.onRecordFinish through the stop callback's task.
 */
package com.zalbevia.teacher.manager;

class RecordFinishRunnable implements Runnable {

    final int result;
    final RecordStopCallback stopCallback;

    RecordFinishRunnable(RecordStopCallback stopCallback, int result) {
        this.stopCallback = stopCallback;
        this.result = result;
    }

    @Override
    public void run() {
        stopCallback.task.manager.onRecordFinish(result);
    }

}
