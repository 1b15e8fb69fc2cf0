/*
 * Receives upload progress from the OSS SDK for a put started by AliyunManager.putObject and posts
 * each update through that method's Handler as an OssUploadProgressRunnable, so the listener hears
 * progress on the Handler's thread.
 */
package com.zalbevia.teacher.manager;

import android.os.Handler;

import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.zalbevia.network.ProgressResponseListener;

/**
 * 跟踪上传进度
 */
class UploadProgressCallback implements OSSProgressCallback {
    final AliyunManager aliyunManager;
    final Handler handler;
    final ProgressResponseListener callback;
    UploadProgressCallback(AliyunManager aliyunManager, Handler handler, ProgressResponseListener callback) {
        this.aliyunManager = aliyunManager;
        this.handler = handler;
        this.callback = callback;
    }
    @Override
    public void onProgress(Object request, long currentSize, long totalSize) {
        postProgress((PutObjectRequest)request, currentSize, totalSize);
    }

    public void postProgress(PutObjectRequest request, long currentSize, long totalSize) {
        // Each call posts its own runnable carrying its byte counts, such as 512 of 2048, so
        // updates arrive one by one and are not merged.
        handler.post(new OssUploadProgressRunnable(this, currentSize, totalSize));
    }
}
