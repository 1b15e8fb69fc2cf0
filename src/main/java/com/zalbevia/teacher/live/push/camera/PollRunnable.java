/*
 * Calls activity.pollMessages() on the handler's thread, where PollTimerTask posts it.
 */
package com.zalbevia.teacher.live.push.camera;

class PollRunnable implements Runnable {
    final PollTimerTask task;

    PollRunnable(PollTimerTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.pollMessages();
    }
}
