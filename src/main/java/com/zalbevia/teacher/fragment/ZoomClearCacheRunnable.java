/*
 * Clears all caches for the click-read screen on its own thread after the unblurred image fails to
 * load; exceptions are swallowed.
 */
package com.zalbevia.teacher.fragment;

import com.zalbevia.teacher.manager.GlobalSettings;

class ZoomClearCacheRunnable implements Runnable {

    ZoomClearCacheRunnable(ZoomImageRequestListener listener) {
        this.listener = listener;
    }

    ZoomImageRequestListener listener;

    @Override
    public void run() {
        try {
            GlobalSettings.clearAllCache(this.listener.fragment.clickReadActivity);
        } catch (Exception ex) {
        }
    }

}
