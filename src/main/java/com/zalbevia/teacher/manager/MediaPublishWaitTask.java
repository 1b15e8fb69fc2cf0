package com.zalbevia.teacher.manager;

import android.os.Handler;

import com.zalbevia.teacher.response.vo.HwConfig;
import com.zalbevia.teacher.response.vo.MediaFileData;

import java.util.List;
import java.util.concurrent.Semaphore;

/**
 * Blocks a background thread until the upload permits arrive, then moves the publish step onto the
 * handler's thread.
 */
class MediaPublishWaitTask implements Runnable {
    final HomeworkManager manager;

    final int retryCount;

    final Semaphore semaphore;

    final Handler handler;

    final HomeworkManager.ProgressListener callback;

    final List mediaFiles;

    final List attachments;

    final AccountApiClient api;

    final Byte primaryType;
    final Byte secondaryType;
    final String title;
    final String content;
    final MediaFileData mediaFile;
    final Integer version;
    final HwConfig config;
    final List tags;
    final Long deadline;

    MediaPublishWaitTask(HomeworkManager manager, int retryCount, Semaphore semaphore, Handler handler, HomeworkManager.ProgressListener callback, List mediaFiles, List attachments, AccountApiClient api, Byte primaryType, Byte secondaryType, String title, String content, MediaFileData mediaFile, Integer version, HwConfig config, List tags, Long deadline) {
        this.manager = manager;
        this.retryCount = retryCount;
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
        this.version = version;
        this.config = config;
        this.tags = tags;
        this.deadline = deadline;
    }

    @Override
    public void run() {
        // Block until every pending upload has released its permit
        for (int i = 0; i < retryCount; i++) {
            try {
                // Needs retryCount releases in total. With retryCount 3, the third release
                // unblocks the last acquire. With 0, the task posts at once.
                semaphore.acquire();
            } catch (InterruptedException exception) {
                // An interrupt is only logged and the loop moves on, so that iteration ends
                // holding no permit.
                exception.printStackTrace();
            }
        }

        handler.post(new MediaPublishTask(this));
    }
}
