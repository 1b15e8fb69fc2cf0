/*
 * Clears all caches for the click-read screen, meant to run on its own thread after an image fails
 * to load. Any exception is swallowed, so the thread ends quietly.
 */
package com.zalbevia.teacher.fragment;

import com.zalbevia.teacher.manager.GlobalSettings;

class ClickReadClearCacheRunnable implements Runnable {

    ClickReadClearCacheRunnable(ImageRequestListener listener) {
        this.listener = listener;
    }

    ImageRequestListener listener;

    @Override
    public void run() {
        try {
            GlobalSettings.clearAllCache(this.listener.fragment.clickReadActivity);
        } catch (Exception ex) {
        }
    }

}
