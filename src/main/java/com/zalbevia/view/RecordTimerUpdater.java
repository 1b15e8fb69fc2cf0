/*
 * Main-thread tick that shows the elapsed recording time in seconds to two decimals, so 1234 ms
 * reads "1.23s". Once five minutes have passed, it shows a toast and stops the recording.
 */
package com.zalbevia.view;

import com.zalbevia.util.ToastUtil;

class RecordTimerUpdater implements Runnable {

    final RecordTimerTask task;

    RecordTimerUpdater(RecordTimerTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        long currentTime = System.currentTimeMillis();
        long duration = currentTime - task.recordDialog.startTime;
        task.recordDialog.timeView.setText(String.format("%.2f", (duration / 1000f)) + "s");
        if (duration >= RecordAudioDialog.MAX_RECORD_DURATION.intValue()) {
            ToastUtil.showShort("录音时长最长五分钟");
            task.recordDialog.timer.cancel();
            task.recordDialog.stopRecording();
        }
    }

}
