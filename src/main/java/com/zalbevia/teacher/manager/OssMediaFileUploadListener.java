/*
 * Listener for one media file upload that fills in its MediaFileData and counts the upload as
 * finished. On success it stores the returned file name, the duration of the local file at path,
 * and the sequence number, then releases one permit. On failure it sets the owner's error flag,
 * keeps a non-null exception, and still releases one permit, so the waiter's count is reached
 * either way.
 */
package com.zalbevia.teacher.manager;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ProgressResponseListener;
import com.zalbevia.teacher.response.AliyunOssResponse;
import com.zalbevia.teacher.response.vo.MediaFileData;

import java.util.concurrent.Semaphore;

class OssMediaFileUploadListener implements ProgressResponseListener {
    final HomeworkManager owner;
    /**
     * Handed unchanged to owner.updateProgress with every progress value.
     */
    final int count;
    final HomeworkManager.ProgressListener callback;
    final MediaFileData fileData;
    final String path;
    final int sequence;
    final Semaphore semaphore;

    OssMediaFileUploadListener(HomeworkManager owner, int count, HomeworkManager.ProgressListener callback, MediaFileData fileData, String path, int sequence, Semaphore semaphore) {
        this.owner = owner;
        this.count = count;
        this.callback = callback;
        this.fileData = fileData;
        this.path = path;
        this.sequence = sequence;
        this.semaphore = semaphore;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        handleUploadResponse((AliyunOssResponse) response);
    }

    @Override
    public void onProgress(float progress) {
        owner.updateProgress(count, progress, callback);
    }

    public void handleUploadResponse(AliyunOssResponse response) {
        fileData.fileName = response.fileName;
        // The duration comes from the local file at path, not from the upload response.
        fileData.mediaLength = AudioPlayerManager.getMediaDuration(path);
        fileData.nativeSequence = sequence;
        // The release comes last, so a waiter woken by it sees all three fields already set.
        semaphore.release();
    }

    @Override
    public void onFailure(BaseException exception, Throwable error) {
        owner.hasUploadError = true;
        if(exception != null)
            owner.errors.add(exception);
        semaphore.release();
    }

}
