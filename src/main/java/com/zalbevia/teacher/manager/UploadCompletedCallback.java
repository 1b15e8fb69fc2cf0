/*
 * Completion callback for an upload started by AliyunManager.putObject. Each outcome is posted
 * through the Handler created there, so the ProgressResponseListener is notified on that Handler's
 * thread. On success, UploadSuccessRunnable clears the manager's uploadTask and reports the remote
 * name. On failure, both SDK exceptions are passed to OssUploadFailureRunnable.
 */
package com.zalbevia.teacher.manager;

import android.os.Handler;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.OSSRequest;
import com.alibaba.sdk.android.oss.model.OSSResult;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.zalbevia.network.ProgressResponseListener;

/**
 * 上传结束Callback
 */
class UploadCompletedCallback implements OSSCompletedCallback {
    final AliyunManager aliyunManager;
    final Handler handler;
    /**
     * Holds the remote object key given to putObject, which UploadSuccessRunnable returns as the
     * response's fileName.
     */
    final String fileName;
    final ProgressResponseListener callback;
    UploadCompletedCallback(AliyunManager aliyunManager, Handler handler, String remoteFile, ProgressResponseListener callback) {
        this.aliyunManager = aliyunManager;
        this.handler = handler;
        this.fileName = remoteFile;
        this.callback = callback;
    }
    @Override
    public void onFailure(OSSRequest request, ClientException clientException, ServiceException serviceException) {
        postFailure((PutObjectRequest)request, clientException, serviceException);
    }

    public void postFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
        // Both exceptions are passed on, and OssUploadFailureRunnable prefers the client exception
        // when both are set.
        handler.post(new OssUploadFailureRunnable(this, clientException, serviceException));
    }
    @Override
    public void onSuccess(OSSRequest request, OSSResult result) {
        // The casts hold because putObject attaches this callback only to a PutObjectRequest.
        postSuccess((PutObjectRequest) request, (PutObjectResult) result);
    }

    public void postSuccess(PutObjectRequest request, PutObjectResult result) {
        handler.post(new UploadSuccessRunnable(this));
    }
}
