/*
 * Runs on the handler's thread once the uploads are done. It either reports failure from an
 * earlier upload, or sorts the media and attachment lists, collects the media file names and sends
 * the custom homework publish request. MediaPublishCallback handles the reply.
 */
package com.zalbevia.teacher.manager;

import com.zalbevia.teacher.response.vo.MediaFileData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class MediaPublishTask implements Runnable {
    final MediaPublishWaitTask waitTask;

    MediaPublishTask(MediaPublishWaitTask waitTask) {
        this.waitTask = waitTask;
    }

    @Override
    public void run() {
        // No request is sent on this branch; processing is cleared and the listener receives
        // false.
        if (waitTask.manager.hasUploadError) {  //前面媒体上传失败
            waitTask.manager.processing = false;
            if (waitTask.callback != null) waitTask.callback.onComplete(false, waitTask.manager.errors);
        } else {
            List<String> fileNames = new ArrayList<>();

            // The sort happens before the names are taken, so fileNames follows the sorted order.
            // mediaFiles must be non-null and its elements comparable.
            Collections.sort(waitTask.mediaFiles);
            if (waitTask.mediaFiles.size() > 0) {
                for (MediaFileData mediaFile : (List<MediaFileData>) waitTask.mediaFiles) {
                    fileNames.add(mediaFile.fileName);
                }
            }
            // Attachments are sorted in place and sent in that order.
            Collections.sort(waitTask.attachments);

            // mediaFile and config are dereferenced without null checks on this path.
            if (waitTask.callback != null) waitTask.callback.onProgress(100.0f);
            // Apart from the fixed byte 2, each argument comes from the wait task, from its
            // config, or from the names built above.
            waitTask.api.publishCustomHwV2(waitTask.primaryType, waitTask.secondaryType, waitTask.title, waitTask.content,
                    (byte) 2, fileNames, waitTask.mediaFile.fileName, waitTask.attachments,
                    waitTask.fullScore, waitTask.config.nativePlayCount, waitTask.config.play,
                    waitTask.config.translate, waitTask.config.showOther,
                    waitTask.classIds, waitTask.config.publishTime, waitTask.deadline, waitTask.config.repeatPublish, new MediaPublishCallback(this));
        }
    }
}
