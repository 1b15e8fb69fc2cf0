/*
 * Finishes a blocking signature request for SignContentProvider: a successful response's token is
 * appended to the shared builder, and the semaphore is released on both success and failure so
 * that the waiting signer thread wakes.
 */
package com.zalbevia.teacher.manager;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.teacher.response.AliyunOssResponse;

import java.util.concurrent.Semaphore;

/**
 * signContent Callback
 */
class SignContentCallback implements ResponseListener {
    final SignContentProvider provider;
    final StringBuilder builder;
    final Semaphore semaphore;
    SignContentCallback(SignContentProvider signContentProvider, StringBuilder builder, Semaphore sem) {
        this.provider = signContentProvider;
        this.builder = builder;
        this.semaphore = sem;
    }
    @Override
    public void onSuccess(BaseResponse response) {
        appendToken((AliyunOssResponse)response);
    }

    public void appendToken(AliyunOssResponse response) {
        builder.append(response.token);
        // The release comes after the append so that the thread woken by it reads the completed
        // token.
        semaphore.release();
    }
    @Override
    public void onFailure(BaseException exception, Throwable failure) {
        semaphore.release();
    }
}
