/*
 * Holds everything needed for a custom homework publish. When run, it waits for one permit per
 * pending media upload on the shared semaphore, then posts MediaPublishTask to the handler. The
 * uploads release the permits. MediaPublishTask and MediaPublishCallback then read these fields
 * and the manager's processing flag, hasUploadError and error list.
 */
package com.zalbevia.teacher.manager;

import android.os.Handler;

import com.zalbevia.teacher.response.vo.HwConfig;
import com.zalbevia.teacher.response.vo.MediaFileData;

import java.util.List;
import java.util.concurrent.Semaphore;

class MediaPublishWaitTask implements Runnable {
    final HomeworkManager manager;

    /**
     * If fewer releases than this arrive, run never gets to the post.
     */
    final int uploadCount;

    final Semaphore semaphore;

    final Handler handler;

    final HomeworkManager.ProgressListener callback;

    /**
     * MediaPublishTask sorts this list in place and then takes each entry's fileName.
     */
    final List mediaFiles;

    /**
     * Sorted in place by MediaPublishTask before it is sent.
     */
    final List attachments;

    final AccountApiClient api;

    final Byte primaryType;
    final Byte secondaryType;
    final String title;
    final String content;
    /**
     * Its fileName is sent as a separate argument from the names collected out of mediaFiles.
     */
    final MediaFileData mediaFile;
    final Integer fullScore;
    /**
     * Supplies nativePlayCount, play, translate, showOther, publishTime and repeatPublish to the
     * request.
     */
    final HwConfig config;
    final List classIds;
    final Long deadline;

    MediaPublishWaitTask(HomeworkManager manager, int uploadCount, Semaphore semaphore, Handler handler, HomeworkManager.ProgressListener callback, List mediaFiles, List attachments, AccountApiClient api, Byte primaryType, Byte secondaryType, String title, String content, MediaFileData mediaFile, Integer fullScore, HwConfig config, List classIds, Long deadline) {
        this.manager = manager;
        this.uploadCount = uploadCount;
        this.semaphore = semaphore;
        this.handler = handler;
        this.callback = callback;
        this.mediaFiles = mediaFiles;
        this.attachments = attachments;
        this.api = api;
        this.primaryType = primaryType;
        this.secondaryType = secondaryType;
        this.title = title;
        this.content = content;
        this.mediaFile = mediaFile;
        this.fullScore = fullScore;
        this.config = config;
        this.classIds = classIds;
        this.deadline = deadline;
    }

    @Override
    public void run() {
        // Block until every pending upload has released its permit
        for (int i = 0; i < uploadCount; i++) {
            try {
                // Needs uploadCount releases in total. With uploadCount 3, the third release
                // unblocks the last acquire. With 0, the task posts at once.
                semaphore.acquire();
            } catch (InterruptedException exception) {
                // The interrupt is printed and the loop moves on, so the interrupted iteration
                // takes no permit.
                exception.printStackTrace();
            }
        }

        // The request is built on the handler's thread, not on the waiting thread.
        handler.post(new MediaPublishTask(this));
    }
}
