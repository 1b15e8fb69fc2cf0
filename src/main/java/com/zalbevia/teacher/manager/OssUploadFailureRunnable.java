/*
 * Reports a failed OSS upload to the upload's callback. It first clears the manager's current
 * upload task. It then turns a client or service exception into a BaseException with code 5000 and
 * passes it to onFailure. A client exception takes precedence over a service exception. If both
 * are null, only the task is cleared and no callback fires.
 */
package com.zalbevia.teacher.manager;

import android.util.Log;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.zalbevia.network.BaseException;

class OssUploadFailureRunnable implements Runnable {
    final UploadCompletedCallback outer;
    final ClientException clientException;
    final ServiceException serviceException;
    OssUploadFailureRunnable(UploadCompletedCallback outer, ClientException clientException, ServiceException serviceException) {
        this.outer = outer;
        this.clientException = clientException;
        this.serviceException = serviceException;
    }
    @Override
    public void run() {
        // Cleared before either branch, so the task is dropped whatever onFailure then does.
        outer.aliyunManager.uploadTask = null;
        if (clientException != null) {
            clientException.printStackTrace();
            BaseException ex = new BaseException(5000, clientException.getMessage());
            outer.callback.onFailure(ex, null);
        } else if (serviceException != null) {
            Log.e("ErrorCode", serviceException.getErrorCode());
            Log.e("RequestId", serviceException.getRequestId());
            Log.e("HostId", serviceException.getHostId());
            Log.e("RawMessage", serviceException.getRawMessage());
            // The raw service message becomes the error text; the codes logged above go only to
            // the log.
            BaseException ex = new BaseException(5000, serviceException.getRawMessage());
            outer.callback.onFailure(ex, null);
        }
    }
}
