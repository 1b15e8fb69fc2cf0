/*
 * Turns the owner's error flag into one call on the listener: onFailure with a BaseException
 * carrying NETWORK_DOWNLOAD_ERROR and a null throwable, or onSuccess with a null response, so the
 * listener gets no response object.
 */
package com.zalbevia.teacher.manager;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.NetworkErrorCode;

class RequestResultRunnable implements Runnable {
    final RequestCountWaiter waiter;

    RequestResultRunnable(RequestCountWaiter waiter) {
        this.waiter = waiter;
    }

    @Override
    public void run() {
        if(waiter.owner.hasUploadError) {
            waiter.callback.onFailure(new BaseException(NetworkErrorCode.NETWORK_DOWNLOAD_ERROR), null);
        } else {
            waiter.callback.onSuccess(null);
        }
    }
}
