/*
 * Runs on the handler's thread once all uploads have been waited for. It copies each uploaded
 * file's name and media length into two parallel lists, then either ends the run as failed when an
 * upload set the owner's error flag, or sends the judge request with the student homework's id,
 * score, medal type and comment, answered by FileListSubmitListener.
 */
package com.zalbevia.teacher.manager;

import com.zalbevia.teacher.response.vo.MediaFileData;

import java.util.List;

class FileListUploadRunnable implements Runnable {
    final FileListUploadWaiter waiter;

    FileListUploadRunnable(FileListUploadWaiter waiter) {
        this.waiter = waiter;
    }

    @Override
    public void run() {
        if(waiter.files != null && waiter.files.size() > 0) {
            // Names and lengths are appended in the same order, so position i in both lists
            // describes the same file; the lists are appended to, not cleared first.
            for(MediaFileData fileData : (List<MediaFileData>) waiter.files) {
                waiter.fileNames.add(fileData.fileName);
                waiter.mediaLengths.add(fileData.mediaLength);
            }
        }
        if(waiter.owner.hasUploadError) {
            waiter.owner.processing = false;
            if(waiter.callback != null)
                waiter.callback.onComplete(false, waiter.owner.errors);
        } else {
            // score.intValue() requires the student homework's score to be non-null.
            waiter.uploader.judgeStudentHw(waiter.owner.studentHomework.id, waiter.owner.studentHomework.score.intValue(),
                    waiter.owner.studentHomework.medalType, waiter.owner.studentHomework.comment,
                    waiter.fileNames, waiter.mediaLengths, waiter.extraList,
                    new FileListSubmitListener(this));
        }
    }
}
