/*
 * Deletes the app caches on a background thread, then returns control to the main thread for the
 * UI update.
 */
package com.zalbevia.teacher.activity;

import android.os.Handler;
import android.os.Looper;

import com.zalbevia.teacher.manager.GlobalSettings;

class ClearCacheTask implements Runnable {

    final ClearCacheConfirmListener confirmListener;

    ClearCacheTask(ClearCacheConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    @Override
    public void run() {

        GlobalSettings.clearAllCache(confirmListener.clearCacheItem.activity.mActivity);
        // Views may only be touched on the main thread, so the finishing step is posted to the
        // main looper instead of run here.
        new Handler(Looper.getMainLooper()).post(new ClearCacheFinishedTask(this));

    }

}
