/*
 * Turns off load-more on the list of the activity held by its AnnouncementListCallback parent.
 */
package com.zalbevia.teacher.activity.announcement;

class DisableMoreRunnable implements Runnable {
    final AnnouncementListCallback parent;

    DisableMoreRunnable(AnnouncementListCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.activity.listView.setMoreEnable(false);
    }
}
