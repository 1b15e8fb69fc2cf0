/*
 * When run, starts a refresh of RecordManagerActivity's list. It does nothing if the list view
 * does not exist yet.
 */
package com.zalbevia.teacher.live;

class DelayedRefreshRunnable implements Runnable {
    final RecordManagerActivity activity;

    DelayedRefreshRunnable(RecordManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.listView != null) {
            activity.listView.startRefresh();
        }
    }
}
