/*
 * Last step of cache clearing, run on the main thread after ClearCacheTask: it clears the web view
 * cache, reports that it is done and refreshes the cache label.
 */
package com.zalbevia.teacher.activity;

import com.tencent.smtt.sdk.QbSdk;
import com.zalbevia.teacher.manager.GlobalSettings;

class ClearCacheFinishedTask implements Runnable {

    final ClearCacheTask clearCacheTask;

    ClearCacheFinishedTask(ClearCacheTask clearCacheTask) {
        this.clearCacheTask = clearCacheTask;
    }

    @Override
    public void run() {

        // Any error from the web view cache clear is swallowed, so the completion message and
        // label update below still run.
        try {
            QbSdk.clearAllWebViewCache(clearCacheTask.confirmListener.clearCacheItem.activity.mActivity, true);
        } catch (Throwable e) {

        }

        clearCacheTask.confirmListener.clearCacheItem.activity.showText("清理完毕");
        clearCacheTask.confirmListener.clearCacheItem.activity.cacheSizeText.setText(GlobalSettings.getDownloadDirHash());

    }

}
