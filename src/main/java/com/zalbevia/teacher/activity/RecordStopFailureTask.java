/*
 * Posted when stopping a recording throws: it hides loading and resets recording state, without
 * any message.
 */
package com.zalbevia.teacher.activity;

class RecordStopFailureTask implements Runnable {
    final StopRecordTask task;

    RecordStopFailureTask(StopRecordTask task){
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.hideLoading();
        task.activity.resetRecordState();
    }
}
