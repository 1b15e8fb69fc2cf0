/*
 * Runnable that calls loadDetail, so the detail screen can queue a reload on its handler.
 */
package com.zalbevia.teacher.activity.announcement;

class LoadDetailRunnable implements Runnable {
    final AnnouncementDetailActivity activity;

    LoadDetailRunnable(AnnouncementDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadDetail();
    }
}
