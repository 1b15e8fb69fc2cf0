/*
 * Posted after a successful transcode. It shows the preview when the converted tempVideoPath file
 * exists and otherwise resets recording. It then deletes the transcode input copy and hides the
 * progress view.
 */
package com.zalbevia.teacher.activity;

import java.io.File;

class ConvertSuccessTask implements Runnable {
    final VideoTranscodeTask task;

    ConvertSuccessTask(VideoTranscodeTask task){
        this.task = task;
    }

    @Override
    public void run() {
        //显示录像预览
        if (new File(task.activity.tempVideoPath).exists()) {
            task.activity.showRecordedPreview();
        } else {
            task.activity.resetRecordState();
        }

        //删除转码文件
        File output = new File(task.activity.transcodeTempPath);
        if (output.exists()) {
            output.delete();
        }

        //隐藏转码提示
        task.activity.hideProgressView();
    }
}
