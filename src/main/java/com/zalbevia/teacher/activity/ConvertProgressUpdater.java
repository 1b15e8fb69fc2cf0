/*
 * UI step of the transcode progress display. It does nothing once transcoding is false, shows the
 * progress view with its notice if the view exists but is hidden, then draws the shared progress.
 */
package com.zalbevia.teacher.activity;

class ConvertProgressUpdater implements Runnable {
    final ConvertProgressTask timerTask;

    ConvertProgressUpdater(ConvertProgressTask timerTask){
        this.timerTask = timerTask;
    }

    @Override
    public void run() {
        if (!timerTask.convertTask.activity.transcoding)
            return;

        if (timerTask.convertTask.activity.progressView != null && !timerTask.convertTask.activity.progressView.isShown()) {
            timerTask.convertTask.activity.showProgressView("正在启用软件转码，时间较长，请耐心等待");
        }
        // The size ratio can pass 1 or sit below 0, so it is clamped: 1.2 is drawn as 1.
        timerTask.convertTask.activity.updateProgressView(Math.max(0, Math.min(1f, timerTask.convertTask.activity.progress)));
    }
}
