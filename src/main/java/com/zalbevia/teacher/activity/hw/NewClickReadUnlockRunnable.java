/*
 * Delayed re-enable of pager swiping, posted by the page listener. Paging stays locked if playback
 * started in the meantime.
 */
package com.zalbevia.teacher.activity.hw;

class NewClickReadUnlockRunnable implements Runnable {
    final NewClickReadPageListener pageListener;
    NewClickReadUnlockRunnable(NewClickReadPageListener pageListener) {
        this.pageListener = pageListener;
    }

    @Override
    public void run() {
        if (!pageListener.activity.playing) {
            pageListener.activity.viewPager.setPagingEnabled(true);
        }
    }
}
