/*
 * Second step of AliyunManager.fetchUploadToken: once the server answers the encode request, the
 * returned file name and bucket become the remote key and bucket for putObject, and objectKey is
 * uploaded as the local file path. A failure is logged and passed on unchanged to the caller's
 * listener.
 */
package com.zalbevia.teacher.manager;

import android.util.Log;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ProgressResponseListener;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.teacher.response.AliyunOssResponse;

/**
 * UploadToken Callback
 */
class UploadTokenCallback implements ResponseListener {
    final AliyunManager aliyunManager;
    final String objectKey;
    final ProgressResponseListener callback;

    UploadTokenCallback(AliyunManager aliyunManager, String objectKey, ProgressResponseListener callback) {
        this.aliyunManager = aliyunManager;
        this.objectKey = objectKey;
        this.callback = callback;
    }
    @Override
    public void onSuccess(BaseResponse response) {
        uploadWithToken((AliyunOssResponse)response);
    }

    public void uploadWithToken(AliyunOssResponse response) {
        aliyunManager.putObject(
                objectKey,
                response.fileName,
                response.bucketName,
                callback);
    }

    @Override
    public void onFailure(BaseException exception, Throwable failure) {
        // exception is dereferenced here, so onFailure requires a non-null BaseException.
        Log.d("NetworkManager", exception.message);
        callback.onFailure(exception, failure);
    }
}
