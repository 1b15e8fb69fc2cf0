/*
 * Posted from SongProgressTimerTask; it shows the activity's currentPosition in curTimeText,
 * formatted by CommonUtils.formatMinuteSecond.
 */
package com.zalbevia.teacher.activity.hw;

import com.zalbevia.util.CommonUtils;

class SongProgressTimeRunnable implements Runnable {

    final SongProgressTimerTask task;

    SongProgressTimeRunnable(SongProgressTimerTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.curTimeText.setText(CommonUtils.formatMinuteSecond(task.activity.currentPosition));
    }
}
