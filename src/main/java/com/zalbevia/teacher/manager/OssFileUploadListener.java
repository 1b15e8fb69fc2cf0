/*
 * Listener for one file upload that records the uploaded name on a target object and counts the
 * upload as finished. On success CommonUtils.setFieldValue writes the returned file name into the
 * field named fileKey on target, then one permit is released. On failure the owner's error flag is
 * set, a non-null exception is kept, and one permit is still released, so a waiter counting
 * permits moves on either way.
 */
package com.zalbevia.teacher.manager;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ProgressResponseListener;
import com.zalbevia.teacher.response.AliyunOssResponse;
import com.zalbevia.util.CommonUtils;

import java.util.concurrent.Semaphore;

class OssFileUploadListener implements ProgressResponseListener {
    final HomeworkManager owner;
    /**
     * Handed unchanged to owner.updateProgress with every progress value.
     */
    final int count;
    final HomeworkManager.ProgressListener callback;
    final Object target;
    final String fileKey;
    final Semaphore semaphore;

    OssFileUploadListener(HomeworkManager owner, int count, HomeworkManager.ProgressListener callback, Object target, String fileKey, Semaphore semaphore) {
        this.owner = owner;
        this.count = count;
        this.callback = callback;
        this.target = target;
        this.fileKey = fileKey;
        this.semaphore = semaphore;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        // The cast expects an AliyunOssResponse from the upload call; another type throws
        // ClassCastException.
        handleUploadResponse((AliyunOssResponse) response);
    }

    @Override
    public void onProgress(float progress) {
        owner.updateProgress(count, progress, callback);
    }

    public void handleUploadResponse(AliyunOssResponse response) {
        // The field is set before the release, so a waiter woken by this permit already sees the
        // new name.
        CommonUtils.setFieldValue(target, fileKey, response.fileName);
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
