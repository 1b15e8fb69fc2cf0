/*
 * Background step that blocks until count permits are released on the shared semaphore, one per
 * file upload, and then posts a FileListUploadRunnable to the handler. Its fields carry the
 * uploaded files, the two lists that collect their names and lengths, and what the judge request
 * needs.
 */
package com.zalbevia.teacher.manager;

import android.os.Handler;

import java.util.List;
import java.util.concurrent.Semaphore;

class FileListUploadWaiter implements Runnable {
    final HomeworkManager owner;
    final int count;
    final Semaphore semaphore;
    final Handler handler;
    /**
     * Raw list of MediaFileData whose names and lengths the runnable copies, after uploading has
     * filled them in.
     */
    final List files;
    final List fileNames;
    final List mediaLengths;
    final HomeworkManager.ProgressListener callback;
    final AccountApiClient uploader;
    final List extraList;

    FileListUploadWaiter(HomeworkManager owner, int count, Semaphore semaphore, Handler handler, List files, List fileNames, List mediaLengths, HomeworkManager.ProgressListener callback, AccountApiClient uploader, List extraList) {
        this.owner = owner;
        this.count = count;
        this.semaphore = semaphore;
        this.handler = handler;
        this.files = files;
        this.fileNames = fileNames;
        this.mediaLengths = mediaLengths;
        this.callback = callback;
        this.uploader = uploader;
        this.extraList = extraList;
    }

    @Override
    public void run() {
        // With count 2 the loop ends after two releases; with count 0 it posts at once. An
        // interrupted acquire is printed and still counted.
        for (int i = 0; i < count; i++) {
            try {
                semaphore.acquire();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

        }
        // Posting moves the judge request and the callback onto the handler's thread.
        handler.post(new FileListUploadRunnable(this));
    }
}
