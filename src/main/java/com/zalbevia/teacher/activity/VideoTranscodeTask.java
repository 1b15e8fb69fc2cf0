/*
 * Re-encodes a recorded take at 1024000 bit/s while showing estimated progress. It copies
 * tempVideoPath to transcodeTempPath, deletes outputFile, and then converts from the copy back
 * into tempVideoPath. A 100 ms ConvertProgressTask timer estimates progress from the growing
 * output. On success the timer is stopped and ConvertSuccessTask is posted. An AppRuntimeException
 * stops the timer, queues a failure report and posts ConvertFailureTask.
 */
package com.zalbevia.teacher.activity;

import com.zalbevia.teacher.exception.AppRuntimeException;
import com.zalbevia.teacher.manager.AudioPlayerManager;
import com.zalbevia.teacher.manager.HomeworkRequestManager;
import com.zalbevia.util.CommonUtils;

import java.io.File;
import java.util.Timer;

class VideoTranscodeTask implements Runnable {
    final RecordActivity activity;
    final File outputFile;

    VideoTranscodeTask(RecordActivity activity,File outputFile){
        this.activity = activity;
        this.outputFile = outputFile;
    }

    @Override
    public void run() {
        try {
            // The converter writes to tempVideoPath, so the source is first copied to
            // transcodeTempPath and read from there.
            CommonUtils.copyFile(activity.tempVideoPath, activity.transcodeTempPath);
            outputFile.delete();

            // The shared progress is reset here, because ConvertProgressTask only ever raises it.
            activity.progress = 0.0f;

            //计算进度
            long duration = AudioPlayerManager.getMediaDuration(activity.transcodeTempPath);
            final File file = new File(activity.tempVideoPath);
            // This is the byte size expected at 1024000 bit/s: duration in ms × 1024000 / 8000.
            // For example, 10000 ms gives 1280000 bytes. With a duration of 0 the ratio becomes
            // infinite once any bytes exist, and the updater draws it as 1.
            final float expectedSiz = duration * 1024000L / 8000L;
            activity.hintTimer = new Timer();
            activity.hintTimerTask = new ConvertProgressTask(this, file, expectedSiz);
            // The first tick runs at once, and later ticks run every 100 ms until the timer is
            // cancelled.
            activity.hintTimer.schedule(activity.hintTimerTask, 0 , 100);

            //转码
            activity.recordManager.convertVideoBitrate(activity.transcodeTempPath, activity.tempVideoPath, 1024000L);//最后生成tempVideoPath文件；参数：输入文件路径，输出文件路径，输出文件比特率

            //停止进度提示动画
            activity.hintTimer.cancel();
            // Timer and task are stopped and nulled before success is posted, so no further ticks
            // are scheduled.
            activity.hintTimer = null;
            activity.hintTimerTask.cancel();
            activity.hintTimerTask = null;

            //转码成功
            activity.handler.post(new ConvertSuccessTask(this));
        } catch (AppRuntimeException error) {
            // The null checks cover a failure thrown before the timer or its task was created.
            if (activity.hintTimer != null) {
                activity.hintTimer.cancel();
                activity.hintTimer = null;
            }
            if (activity.hintTimerTask != null) {
                activity.hintTimerTask.cancel();
                activity.hintTimerTask = null;
            }

            // A failure report is queued through HomeworkRequestManager before the UI is told.
            HomeworkRequestManager.getInstance().enqueueRequestAlt("ffmpeg convert video bitrate failed");

            //转码失败
            activity.handler.post(new ConvertFailureTask(this, error));
        }
    }
}
