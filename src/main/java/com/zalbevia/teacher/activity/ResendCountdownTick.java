package com.zalbevia.teacher.activity;

/**
 * Updates the resend button of RegOrForgetPwdActivity on the UI thread: seconds left while the
 * interval runs, then "重新获取" and clickable again. The timer keeps running until onPause.
 */
class ResendCountdownTick implements Runnable {
    final ResendCountdownTask task;

    ResendCountdownTick(ResendCountdownTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        RegOrForgetPwdActivity activity = task.activity;
        if (activity.sessionTime == null) {
            return;
        }
        long delta = (System.currentTimeMillis() - activity.sessionTime) / 1000;
        if (delta <= RegOrForgetPwdActivity.resendIntervalSeconds) {
            activity.resendButton.setText(Long.toString(RegOrForgetPwdActivity.resendIntervalSeconds - delta) + "s");
            activity.resendButton.setClickable(false);
        } else {
            activity.sessionTime = null;
            activity.resendButton.setText("重新获取");
            activity.resendButton.setClickable(true);
        }
    }
}
