/*
 * Background step that blocks until count permits are released on the shared semaphore, one per
 * upload listener, and then posts an ExamUploadRunnable to the handler. Its fields carry what the
 * reject request needs, and the runnable and its listener read them through this object.
 */
package com.zalbevia.teacher.manager;

import android.os.Handler;

import com.zalbevia.teacher.response.vo.MediaFileData;

import java.util.List;
import java.util.concurrent.Semaphore;

class ExamUploadWaiter implements Runnable {
    final HomeworkManager owner;
    final int count;
    final Semaphore semaphore;
    final Handler handler;
    final HomeworkManager.ProgressListener callback;
    final AccountApiClient uploader;
    final long id;
    final String name;
    final MediaFileData fileData;
    final List extraList;

    ExamUploadWaiter(HomeworkManager owner, int count, Semaphore semaphore, Handler handler, HomeworkManager.ProgressListener callback, AccountApiClient uploader, long id, String name, MediaFileData fileData, List extraList) {
        this.owner = owner;
        this.count = count;
        this.semaphore = semaphore;
        this.handler = handler;
        this.callback = callback;
        this.uploader = uploader;
        this.id = id;
        this.name = name;
        this.fileData = fileData;
        this.extraList = extraList;
    }

    @Override
    public void run() {
        // With count 3 the loop ends only after three releases; with count 0 it posts at once. An
        // interrupted acquire is printed and still counted, so the loop moves on to the next
        // permit.
        for (int i = 0; i < count; i++) {
            try {
                semaphore.acquire();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

        }
        // Posting moves the request and the callback from this waiting thread onto the handler's
        // thread.
        handler.post(new ExamUploadRunnable(this));
    }
}
