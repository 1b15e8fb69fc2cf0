/*
 * Runs on the handler's thread after the uploads finish. It either reports failure from an earlier
 * upload, or sends rejectStudentHw with the media file's name and length, and MediaUploadCallback
 * handles the reply.
 */
package com.zalbevia.teacher.manager;

class RejectStudentHwTask implements Runnable {
    final MediaUploadWaitTask waitTask;

    RejectStudentHwTask(MediaUploadWaitTask waitTask) {
        this.waitTask = waitTask;
    }

    @Override
    public void run() {
        if (waitTask.manager.owner.hasUploadError) {  //前面媒体上传失败
            // No request on this branch; processing is cleared and the listener gets false.
            waitTask.manager.owner.processing = false;
            if (waitTask.callback != null)
                waitTask.callback.onComplete(false, waitTask.manager.owner.errors);
        } else {
            waitTask.api.rejectStudentHw(waitTask.duration, waitTask.path, waitTask.mediaFile.fileName,
                    waitTask.mediaFile.mediaLength, waitTask.extras, new MediaUploadCallback(this));
        }
    }
}
