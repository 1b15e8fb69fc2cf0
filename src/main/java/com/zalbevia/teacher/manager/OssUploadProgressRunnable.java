/*
 * Logs an upload's byte counts and reports its progress to the callback as a fraction clamped
 * between 0 and 1.
 */
package com.zalbevia.teacher.manager;

import android.util.Log;

class OssUploadProgressRunnable implements Runnable {
    final UploadProgressCallback outer;
    final long currentSize;
    final long totalSize;
    OssUploadProgressRunnable(UploadProgressCallback outer, long currentSize, long totalSize) {
        this.outer = outer;
        this.currentSize = currentSize;
        this.totalSize = totalSize;
    }
    @Override
    public void run() {
        Log.d("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
        // For example, 50 of 200 bytes gives 0.25, and a current size past the total still gives
        // 1.
        outer.callback.onProgress(Math.max(0, Math.min(1.0f, (float) currentSize/totalSize)));
    }
}
