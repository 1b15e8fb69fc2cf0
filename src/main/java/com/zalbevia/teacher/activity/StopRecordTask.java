/*
 * Stops a video take and decides its fate. It attaches the surface to the media player when
 * cameraReady is true, cancels the clock timer, and stops the recorder if the temp file exists. It
 * then measures the file: under 3000 ms the take is deleted and RecordShortErrorTask is posted;
 * otherwise it is saved through MediaPicker and RecordSaveTask is posted to transcode it. The UI
 * is updated only through activity.handler posts.
 */
package com.zalbevia.teacher.activity;

import android.util.Log;

import com.zalbevia.teacher.manager.AudioPlayerManager;
import com.zalbevia.util.MediaPicker;

import java.io.File;

class StopRecordTask implements Runnable {
    final RecordActivity activity;

    StopRecordTask(RecordActivity activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.cameraReady) {
            activity.mediaPlayer.setDisplay(activity.surfaceHolder);
        }

        // Timer and task are cancelled and nulled, so no further tick updates the clock and a
        // later take can create fresh ones.
        if (activity.recordTimer != null){
            activity.recordTimer.cancel();
            activity.recordTimer = null;
        }
        if (activity.recordTimerTask != null){
            activity.recordTimerTask.cancel();
            activity.recordTimerTask = null;
        }

        try {
            final File file = new File(activity.tempVideoPath);
            if (file.exists()) {
                activity.recordManager.stopRecorder();
            }

            //录制短片至少3秒
            if (AudioPlayerManager.getMediaDuration(activity.tempVideoPath) < 3000) {//删除录制短片
                activity.deleteTempFiles();
                activity.handler.post(new RecordShortErrorTask(this));
            } else {//保存录制短片
                MediaPicker.saveVideo(activity, activity.tempVideoPath);
                activity.handler.post(new RecordSaveTask(this, file));
            }
        } catch (Exception e) {
            Log.d("HwRecordVideoActivity", "stop error：" + e);

            // Any exception while stopping or measuring discards the take and posts
            // RecordStopFailureTask, which returns the screen to idle without a message.
            activity.deleteTempFiles();//删除录制短片

            activity.handler.post(new RecordStopFailureTask(this));
        }
    }
}
