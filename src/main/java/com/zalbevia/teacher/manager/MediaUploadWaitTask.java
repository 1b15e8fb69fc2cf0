/*
 * Waits on the shared semaphore for one permit per pending upload, then posts RejectStudentHwTask
 * to the handler. That task sends duration, path and the media file's name and length. It reaches
 * the processing flag, hasUploadError and error list through manager's owner.
 */
package com.zalbevia.teacher.manager;

import android.os.Handler;

import com.zalbevia.teacher.response.vo.MediaFileData;

import java.util.List;
import java.util.concurrent.Semaphore;

class MediaUploadWaitTask implements Runnable {
    final HomeworkManager.QbQuestionBatch manager;

    /**
     * If fewer releases than this arrive, run stays blocked.
     */
    final int uploadCount;

    /**
     * Each upload releases one permit when it finishes.
     */
    final Semaphore semaphore;

    final Handler handler;

    final HomeworkManager.ProgressListener callback;

    final AccountApiClient api;

    final long duration;

    final String path;

    /**
     * RejectStudentHwTask reads both fileName and mediaLength from it, so it must be non-null when
     * a request is sent.
     */
    final MediaFileData mediaFile;

    final List extras;

    MediaUploadWaitTask(HomeworkManager.QbQuestionBatch manager, int uploadCount, Semaphore semaphore, Handler handler, HomeworkManager.ProgressListener callback, AccountApiClient api, long duration, String path, MediaFileData mediaFile, List extras) {
        this.manager = manager;
        this.uploadCount = uploadCount;
        this.semaphore = semaphore;
        this.handler = handler;
        this.callback = callback;
        this.api = api;
        this.duration = duration;
        this.path = path;
        this.mediaFile = mediaFile;
        this.extras = extras;
    }

    @Override
    public void run() {
        // Block until every pending upload has released its permit
        for (int i = 0; i < uploadCount; i++) {
            try {
                // Needs uploadCount releases in total. With uploadCount 0, the task posts
                // immediately.
                semaphore.acquire();
            } catch (InterruptedException exception) {
                // The interrupt is printed and the loop goes on without a permit for that
                // iteration.
                exception.printStackTrace();
            }
        }

        // The request is built and sent from the handler's thread.
        handler.post(new RejectStudentHwTask(this));
    }
}
