/*
 * Re-encodes the cut at outputPath into the current homework's topic video through
 * convertVideoBitrate. Meanwhile a Timer polls the target's growing size every 100 ms and posts a
 * progress fraction through the main handler. When the call returns, the timer stops. Success
 * removes the cut and closes the editor; failure removes the partial target and shows a message.
 * isProcessing stays true until the main-thread callback clears it.
 */
package com.zalbevia.teacher.txvideosdk.videoeditor;

import com.zalbevia.teacher.exception.AppRuntimeException;
import com.zalbevia.teacher.manager.AudioPlayerManager;
import com.zalbevia.teacher.manager.HomeworkManager;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The cut is above maxBitrate: ffmpeg re-encodes it at 1,024,000 bit/s into the topic video. The
 * progress view follows the output's size against the size expected at that rate.
 */
class TranscodeRunnable implements Runnable {
    final TCVideoEditorActivity activity;

    TranscodeRunnable(TCVideoEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.isProcessing = true;
        final File target = new File(HomeworkManager.getCurrent().getTopicVideoPath());
        // An old topic video is removed first, so the polled length counts only the new output.
        target.delete();
        // Bytes expected for a duration in ms at 1,024,000 bit/s.
        final float expectedSize = AudioPlayerManager.getMediaDuration(activity.outputPath) * 1024000L / 8000L;
        activity.timer = new Timer();
        activity.timerTask = new TimerTask() {
            @Override
            public void run() {
                // Capped at 1 because the real output can outgrow the estimate; the fraction is 0
                // when the expected size is not positive.
                final float fraction = expectedSize > 0 ? Math.min(1f, target.length() / expectedSize) : 0f;
                activity.mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        activity.updateProgressView(fraction);
                    }
                });
            }
        };
        // The first tick runs now and then every 100 ms on the timer's own thread, hence the post
        // to the main handler.
        activity.timer.schedule(activity.timerTask, 0, 100);
        boolean success;
        try {
            AudioPlayerManager.getInstance(activity).convertVideoBitrate(activity.outputPath, target.getPath(), 1024000L);
            success = true;
        } catch (AppRuntimeException e) {
            success = false;
        }
        // Polling stops before cleanup, so no tick measures a file that is being deleted.
        activity.timer.cancel();
        activity.timerTask.cancel();
        if (success) {
            activity.deleteOutputFile();
        } else {
            target.delete();
        }
        final boolean done = success;
        activity.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Cleared on the main thread together with the progress view.
                activity.isProcessing = false;
                activity.hideProgressView();
                if (done) {
                    activity.finish();
                } else {
                    activity.showText("视频转码失败");
                }
            }
        });
    }
}
