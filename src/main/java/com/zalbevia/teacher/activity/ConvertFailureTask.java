/*
 * Posted to the activity's handler when transcoding throws: deletes the temp files, shows the
 * exception message through showText, and resets recording state.
 */
package com.zalbevia.teacher.activity;

import com.zalbevia.teacher.exception.AppRuntimeException;

class ConvertFailureTask implements Runnable {
    final VideoTranscodeTask task;
    final AppRuntimeException exception;

    ConvertFailureTask(VideoTranscodeTask task,AppRuntimeException exception){
        this.task = task;
        this.exception = exception;
    }

    @Override
    public void run() {
        task.activity.deleteTempFiles();
        task.activity.showText(exception.getMessage());
        task.activity.resetRecordState();
    }
}
