/*
 * Posted when StopRecordTask rejects a take shorter than 3 seconds: shows the minimum-length
 * message, hides loading and resets recording state.
 */
package com.zalbevia.teacher.activity;

class RecordShortErrorTask implements Runnable {
    final StopRecordTask task;

    RecordShortErrorTask(StopRecordTask task){
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.showText("视频录制至少3秒，请重新录制");
        task.activity.hideLoading();
        task.activity.resetRecordState();
    }
}
