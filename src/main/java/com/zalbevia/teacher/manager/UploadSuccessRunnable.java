/*
 * Runs on the upload Handler's thread after a successful put: it clears uploadTask so cancelUpload
 * has nothing left to cancel, then reports the remote file name in a new AliyunOssResponse.
 */
package com.zalbevia.teacher.manager;

import android.util.Log;

import com.zalbevia.teacher.response.AliyunOssResponse;

class UploadSuccessRunnable implements Runnable {
    final UploadCompletedCallback outer;
    UploadSuccessRunnable(UploadCompletedCallback outer) {
        this.outer = outer;
    }
    @Override
    public void run() {
        Log.d("PutObject", "UploadSuccess");
        outer.aliyunManager.uploadTask = null;
        AliyunOssResponse resp = new AliyunOssResponse();
        resp.fileName = outer.fileName;
        outer.callback.onSuccess(resp);
    }
}
