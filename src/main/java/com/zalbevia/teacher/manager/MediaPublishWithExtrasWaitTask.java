/*
 * Carries the data for a micro lesson homework publish. When run, it blocks until the shared
 * semaphore has given one permit per pending upload, then posts MediaPublishWithExtrasTask to the
 * handler. The uploads do the releasing. The task and its callback read these fields together with
 * the manager's processing flag, hasUploadError and error list.
 */
package com.zalbevia.teacher.manager;

import android.os.Handler;

import com.zalbevia.teacher.response.vo.HwConfig;

import java.util.List;
import java.util.concurrent.Semaphore;

class MediaPublishWithExtrasWaitTask implements Runnable {
    final HomeworkManager manager;

    /**
     * If fewer releases than this arrive, run stays blocked and nothing is posted.
     */
    final int uploadCount;

    /**
     * Shared with the uploads, each of which releases one permit.
     */
    final Semaphore semaphore;

    final Handler handler;

    final HomeworkManager.ProgressListener callback;

    /**
     * Sorted in place later, and each entry's fileName is sent.
     */
    final List mediaFiles;

    /**
     * Sorted in place before the request is sent.
     */
    final List attachments;

    /**
     * Also sorted in place before the request is sent.
     */
    final List images;

    final AccountApiClient api;

    final Byte primaryType;
    final Byte secondaryType;
    final String title;
    final String content;
    final byte level;
    final List tagList;
    final Integer version;
    /**
     * Supplies play, translate, showOther, publishTime and repeatPublish.
     */
    final HwConfig config;

    /**
     * Sent alongside the single deadline below; both reach the request unchanged.
     */
    final List deadlines;

    final Long deadline;

    MediaPublishWithExtrasWaitTask(HomeworkManager manager, int uploadCount, Semaphore semaphore, Handler handler, HomeworkManager.ProgressListener callback, List mediaFiles, List attachments, List images, AccountApiClient api, Byte primaryType, Byte secondaryType, String title, String content, byte level, List tagList, Integer version, HwConfig config, List deadlines, Long deadline) {
        this.manager = manager;
        this.uploadCount = uploadCount;
        this.semaphore = semaphore;
        this.handler = handler;
        this.callback = callback;
        this.mediaFiles = mediaFiles;
        this.attachments = attachments;
        this.images = images;
        this.api = api;
        this.primaryType = primaryType;
        this.secondaryType = secondaryType;
        this.title = title;
        this.content = content;
        this.level = level;
        this.tagList = tagList;
        this.version = version;
        this.config = config;
        this.deadlines = deadlines;
        this.deadline = deadline;
    }

    @Override
    public void run() {
        // Block until every pending upload has released its permit
        for (int i = 0; i < uploadCount; i++) {
            try {
                // Needs uploadCount releases in total. With uploadCount 2, the second release
                // unblocks the last acquire. With 0, the task posts at once.
                semaphore.acquire();
            } catch (InterruptedException exception) {
                // The interrupt is printed and the loop continues, so that iteration takes no
                // permit.
                exception.printStackTrace();
            }
        }

        // The request is built on the handler's thread, not on the waiting thread.
        handler.post(new MediaPublishWithExtrasTask(this));
    }
}
