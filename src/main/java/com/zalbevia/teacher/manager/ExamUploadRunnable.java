/*
 * Runs on the handler's thread after every upload has been waited for: if any upload set the
 * owner's error flag it ends the run as failed; otherwise it sends the reject request with the
 * uploaded file's name and media length, answered by ExamUploadListener.
 */
package com.zalbevia.teacher.manager;

class ExamUploadRunnable implements Runnable {
    final ExamUploadWaiter waiter;

    ExamUploadRunnable(ExamUploadWaiter waiter) {
        this.waiter = waiter;
    }

    @Override
    public void run() {
        if(waiter.owner.hasUploadError) {
            waiter.owner.processing = false;
            if(waiter.callback != null)
                waiter.callback.onComplete(false, waiter.owner.errors);
        } else {
            waiter.uploader.rejectStudentHw(waiter.id, waiter.name, waiter.fileData.fileName,
                    waiter.fileData.mediaLength, waiter.extraList,
                    new ExamUploadListener(this));
        }
    }
}
