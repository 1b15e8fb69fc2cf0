/*
 * Shows the remaining resend seconds on the countdown view and keeps the view disabled. When time
 * runs out, it stops the timer, resets beginTime to -1 for the next countdown, and re-enables the
 * view.
 */
package com.zalbevia.teacher.activity;

class SmsCountdownUpdater implements Runnable {

    final SmsCountdownTask task;

    SmsCountdownUpdater(SmsCountdownTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        long now = System.currentTimeMillis();
        // Example: with totalTimeSeconds 60 and 12.5 s elapsed, seconds is 12 and the text reads
        // 48秒后重发.
        long seconds = (now - task.activity.beginTime) / 1000L;
        if (seconds < task.activity.totalTimeSeconds) {
            task.countdownView.setText(task.activity.totalTimeSeconds - seconds + "秒后重发");
            task.countdownView.setEnabled(false);
        }

        if (seconds >= task.activity.totalTimeSeconds) {
            task.activity.stopSmsTimeTask();
            task.activity.beginTime = -1L;
            task.countdownView.setEnabled(true);
            task.countdownView.setText("重新获取");
        }
    }
}
