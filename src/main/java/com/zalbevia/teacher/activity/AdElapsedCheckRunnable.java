/*
 * Ends the ad screen once at least 3000 ms have passed since the activity's startTime: it cancels
 * the countdown and then moves to the next screen.
 */
package com.zalbevia.teacher.activity;

class AdElapsedCheckRunnable implements Runnable {
    final AdTimerTask owner;

    AdElapsedCheckRunnable(AdTimerTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // With startTime 10000, a run at 12999 gives 2999 and does nothing, while a run at 13000
        // proceeds.
        if (System.currentTimeMillis() - this.owner.activity.startTime >= 3000) {
            this.owner.activity.cancelCountdown();
            this.owner.activity.navigateNext();
        }
    }
}
