/*
 * Runnable that shows the seconds left on the SMS button and, once the window has passed, clears
 * the request time, stops the countdown and re-enables the button.
 */
package com.zalbevia.teacher.activity;

class CountdownTick implements Runnable {
    final CountdownTask task;

    CountdownTick(CountdownTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (task.activity.smsRequestTime == null) {
            // If the time was cleared after the post, this tick is stale and does nothing.
            return;
        }
        // Integer division truncates, so 5,900 ms elapsed gives 5.
        long delta = (System.currentTimeMillis() - task.activity.smsRequestTime) / 1000;
        // At exactly COUNTDOWN_SECONDS it shows 0s; the reset comes on the first tick past that.
        if (delta <= LoginActivity.COUNTDOWN_SECONDS) {
            task.activity.smsButton.setText(Long.toString(LoginActivity.COUNTDOWN_SECONDS - delta) + "s");
            task.activity.smsButton.setClickable(false);
        } else {
            task.activity.smsRequestTime = null;
            task.activity.stopCountdown();
            task.activity.smsButton.setText("重新获取");
            task.activity.smsButton.setClickable(true);
        }
    }
}
