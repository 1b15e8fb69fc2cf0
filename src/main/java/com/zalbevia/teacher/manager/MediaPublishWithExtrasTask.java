/*
 * Runs on the handler's thread after the uploads complete. If an earlier upload failed, it reports
 * failure and sends nothing. Otherwise it sorts the media, attachment and image lists, gathers the
 * media file names and sends the micro lesson publish request, with MediaPublishWithExtrasCallback
 * handling the reply.
 */
package com.zalbevia.teacher.manager;

import com.zalbevia.teacher.response.vo.MediaFileData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class MediaPublishWithExtrasTask implements Runnable {
    final MediaPublishWithExtrasWaitTask waitTask;

    MediaPublishWithExtrasTask(MediaPublishWithExtrasWaitTask waitTask) {
        this.waitTask = waitTask;
    }

    @Override
    public void run() {
        // On this branch processing is cleared and the listener gets false with the collected
        // errors.
        if (waitTask.manager.hasUploadError) {  //前面媒体上传失败
            waitTask.manager.processing = false;
            if (waitTask.callback != null)
                waitTask.callback.onComplete(false, waitTask.manager.errors);
        } else {
            List<String> fileNames = new ArrayList<>();

            // The sort runs before the names are collected, so fileNames follows the sorted order;
            // the list must be non-null and its elements comparable.
            Collections.sort(waitTask.mediaFiles);
            if (waitTask.mediaFiles.size() > 0) {
                for (MediaFileData mediaFile : (List<MediaFileData>) waitTask.mediaFiles) {
                    fileNames.add(mediaFile.fileName);
                }
            }
            // Attachments and images are sorted in place, so the wait task's lists stay in that
            // order after the request.
            Collections.sort(waitTask.attachments);
            Collections.sort(waitTask.images);

            // config is dereferenced without a null check on this path.
            if (waitTask.callback != null)
                waitTask.callback.onProgress(100.0f);
            // Both the per-item deadlines list and the single deadline value are passed along with
            // the config settings.
            waitTask.api.publishMicroLessonHw(
                    waitTask.primaryType, waitTask.secondaryType, waitTask.title, waitTask.content,
                    waitTask.level, waitTask.tagList, fileNames, waitTask.attachments, waitTask.images
                    , waitTask.version, waitTask.config.play, waitTask.config.translate
                    , waitTask.config.showOther, waitTask.deadlines, waitTask.config.publishTime, waitTask.deadline, waitTask.config.repeatPublish, new MediaPublishWithExtrasCallback(this));
        }
    }
}
