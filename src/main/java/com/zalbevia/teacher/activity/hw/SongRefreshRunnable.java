/*
 * Posted by SongProgressTimerTask through its refresh handler, so SongActivity.refreshLyrics runs
 * on that handler's thread.
 */
package com.zalbevia.teacher.activity.hw;

class SongRefreshRunnable implements Runnable {

    final SongProgressTimerTask task;

    SongRefreshRunnable(SongProgressTimerTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.refreshLyrics();
    }
}
