/*
 * Starts one transfer per path through AccountApiClient.downloadFileViaAltClient, writing each to
 * GlobalSettings.getDownloadPath of that path. Every UploadItemCallback shares one semaphore, one
 * error list and the failedFlags array. A single-pool AwaitUploadsRunnable then waits for all of
 * them before completion is reported on the handler.
 */
package com.zalbevia.teacher.manager;

import android.os.Handler;

import com.blankj.utilcode.util.ThreadUtils;
import com.zalbevia.network.BatchListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Semaphore;

class BatchUploadRunnable implements Runnable {
    final List files;
    final BatchListener progressCallback;
    final Handler handler;
    final boolean compressFirst;
    final AccountApiClient uploader;
    /**
     * Only slot 0 is used: any failing item sets it, and UploadFinishRunnable reads it to decide
     * success.
     */
    final boolean[] failedFlags;

    BatchUploadRunnable(AccountApiClient uploader, List files, boolean compressFirst, boolean[] failedFlags, Handler handler, BatchListener progressCallback) {
        this.uploader = uploader;
        this.files = files;
        this.compressFirst = compressFirst;
        this.failedFlags = failedFlags;
        this.handler = handler;
        this.progressCallback = progressCallback;
    }

    @Override
    public void run() {
        final List errors = Collections.synchronizedList(new ArrayList());
        List keys = Collections.synchronizedList(new ArrayList());
        // Starts with zero permits and gains one per finished item, so acquiring total permits
        // returns only after every item has reported.
        final Semaphore semaphore = new Semaphore(0);
        keys.clear();
        errors.clear();

        final int total = this.files.size();
        for (int i = 0; i < total; i++) {
            // index is keys.size() before the add, so items get 0, 1, 2 and so on in file order;
            // keys holds only these placeholders.
            final int index = keys.size();
            keys.add(0.0f);
            String target = GlobalSettings.getDownloadPath((String) this.files.get(i));
            this.uploader.downloadFileViaAltClient((String) this.files.get(i), target, this.compressFirst, new UploadItemCallback(this, semaphore, errors, index, total));
        }

        // wait for every item on a background thread, then report on the handler
        ThreadUtils.getSinglePool().execute(new AwaitUploadsRunnable(this, total, semaphore, errors));
    }
}
