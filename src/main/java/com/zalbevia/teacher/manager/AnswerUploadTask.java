/*
 * Runs on the handler's thread after the media uploads finish and copies each uploaded file's name
 * and length into the wait task's lists. It then either reports failure at once, when an earlier
 * upload set hasUploadError, or sends the judgement request whose reply AnswerUploadCallback
 * handles.
 */
package com.zalbevia.teacher.manager;

import com.zalbevia.teacher.response.vo.MediaFileData;

import java.util.List;

class AnswerUploadTask implements Runnable {
    final AnswerUploadWaitTask waitTask;

    AnswerUploadTask(AnswerUploadWaitTask waitTask) {
        this.waitTask = waitTask;
    }


    @Override
    public void run() {
        // A null or empty mediaFiles adds nothing, and the request carries whatever fileNames and
        // mediaLengths already hold.
        if (waitTask.mediaFiles != null && waitTask.mediaFiles.size() > 0) {
            // Name and length are appended together, so the third media file's name and length
            // both land at the same index.
            for (MediaFileData mediaFile : (List<MediaFileData>) waitTask.mediaFiles) {
                waitTask.fileNames.add(mediaFile.fileName);
                waitTask.mediaLengths.add(mediaFile.mediaLength);
            }
        }


        // No request is sent on this branch; processing is cleared and the listener gets false
        // with the collected errors.
        if (waitTask.manager.owner.hasUploadError) {  //前面媒体上传失败
            waitTask.manager.owner.processing = false;
            if (waitTask.callback != null)
                waitTask.callback.onComplete(false, waitTask.manager.owner.errors);
        } else {
            // studentHomework and its score must be non-null. score is sent through intValue().
            waitTask.api.judgeStudentHw(waitTask.manager.owner.studentHomework.id,
                    waitTask.manager.owner.studentHomework.score.intValue(),
                    waitTask.manager.owner.studentHomework.medalType,
                    waitTask.manager.owner.studentHomework.comment,
                    waitTask.fileNames,
                    waitTask.mediaLengths,
                    waitTask.extras,
                    new AnswerUploadCallback(this));
        }
    }
}
