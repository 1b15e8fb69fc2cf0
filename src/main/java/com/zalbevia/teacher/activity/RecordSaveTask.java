/*
 * Runnable posted by StopRecordTask for a take of at least 3 seconds; it hands the file to
 * transcodeVideo.
 */
package com.zalbevia.teacher.activity;

import java.io.File;

class RecordSaveTask implements Runnable {
    final StopRecordTask task;
    final File file;

    RecordSaveTask(StopRecordTask task,File file){
        this.task = task;
        this.file = file;
    }

    @Override
    public void run() {
        task.activity.transcodeVideo(file);
    }
}
