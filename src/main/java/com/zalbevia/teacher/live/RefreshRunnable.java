/*
 * When run, starts a refresh of the activity's list, but only if the list view exists.
 */
package com.zalbevia.teacher.live;

class RefreshRunnable implements Runnable {
    final RecordManagerActivity activity;

    RefreshRunnable(RecordManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.listView != null) {
            activity.listView.startRefresh();
        }
    }
}
