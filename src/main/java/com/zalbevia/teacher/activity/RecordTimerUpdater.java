/*
 * Shows the elapsed recording time on RecordActivity and stops the take once it passes 300500 ms.
 */
package com.zalbevia.teacher.activity;

class RecordTimerUpdater implements Runnable {
    final RecordTimerTask task;

    RecordTimerUpdater(RecordTimerTask task){
        this.task = task;
    }

    @Override
    public void run() {
        long diff = System.currentTimeMillis() - task.activity.recordStartTime;
        task.activity.durationText.setText(task.activity.formatDuration(diff));
        // 300500 ms is five minutes plus half a second. The display is pinned to that value, so it
        // never shows more than that.
        if (diff > 300500) {
            task.activity.durationText.setText(task.activity.formatDuration(300500));
            task.activity.stopRecording();
            task.activity.showText("录制短片最长时间为5分钟");
        }
    }
}
