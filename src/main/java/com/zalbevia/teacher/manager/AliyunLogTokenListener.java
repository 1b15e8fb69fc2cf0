/*
 * Receives the reply to a request for temporary STS credentials and, on success, uses them to
 * build a new LOGClient and post the held log group to the project and log store named in that
 * reply. The outcome of the post goes to an AliyunLogCallback that holds this listener. A failed
 * request, a status other than 200, or a LogException while starting the post is only written to
 * the Android log.
 */
package com.zalbevia.teacher.manager;

import android.util.Log;

import com.aliyun.sls.android.sdk.LOGClient;
import com.aliyun.sls.android.sdk.LogException;
import com.aliyun.sls.android.sdk.core.auth.StsTokenCredentialProvider;
import com.aliyun.sls.android.sdk.model.LogGroup;
import com.aliyun.sls.android.sdk.request.PostLogRequest;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.teacher.response.AliyunLogTokenResponse;

class AliyunLogTokenListener implements ResponseListener {
    final AliyunLogManager outer;
    /**
     * The log group to post once credentials arrive; despite its name it is a LogGroup, not a
     * client.
     */
    final LogGroup client;
    final AliyunLogManager.LogAction callback;

    AliyunLogTokenListener(AliyunLogManager outer, LogGroup client, AliyunLogManager.LogAction callback) {
        this.outer = outer;
        this.client = client;
        this.callback = callback;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        // The cast expects the network layer to deliver an AliyunLogTokenResponse here; any other
        // type throws ClassCastException.
        handleTokenResponse((AliyunLogTokenResponse)response);
    }

    /**
     * A failed token request is only logged, and callback is not called.
     */
    @Override
    public void onFailure(BaseException exception, Throwable error) {
        Log.e("AliyunLogManager", "token request failed: " + exception, error);
    }

    public void handleTokenResponse(AliyunLogTokenResponse response) {
        // Any status other than 200 is only logged.
        if (response.statusCode == 200) {
            String stsKeyId = response.accessKeyId;
            String stsKeySecret = response.accessKeySecret;
            String stsToken = response.securityToken;
            // Each reply builds its own credential and client from the key id, secret and token it
            // carries, so no credential is kept between posts.
            StsTokenCredentialProvider credential = new StsTokenCredentialProvider(stsKeyId, stsKeySecret, stsToken);
            LOGClient newSlsClient = new LOGClient(
                    outer.context, response.endpoint, credential, outer.slsClient);
            try {
                newSlsClient.asyncPostLog(new PostLogRequest(response.project, response.logStore, client),
                        new AliyunLogCallback(this));
            } catch (LogException exception) {
                exception.printStackTrace();
                Log.e("AliyunLogManager", "onFailure*****" + exception.getErrorCode() + exception.getErrorMessage());
            }
        } else {
            Log.e("AliyunLogManager", "token request failed, status: " + response.statusCode);
        }
    }
}
