/*
 * Runs when the user confirms: it marks the cache-size label as in progress, then starts
 * ClearCacheTask on a new thread so the deletion stays off the UI thread.
 */
package com.zalbevia.teacher.activity;

import android.view.View;

class ClearCacheConfirmListener implements View.OnClickListener {

    final ClearCacheClickListener clearCacheItem;

    ClearCacheConfirmListener(ClearCacheClickListener clearCacheItem) {
        this.clearCacheItem = clearCacheItem;
    }

    @Override
    public void onClick(View view) {
        clearCacheItem.activity.cacheSizeText.setText("清理中");
        new Thread(new ClearCacheTask(this)).start();
    }

}
