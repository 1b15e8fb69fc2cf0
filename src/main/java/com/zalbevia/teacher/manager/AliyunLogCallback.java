/*
 * Logs the outcome of a log post made through the Aliyun SLS Android SDK as one Android log line
 * under the tag AliyunLogManager. It keeps no state of its own beyond the owner it reads the
 * action name from.
 */
package com.zalbevia.teacher.manager;

import android.util.Log;

import com.aliyun.sls.android.sdk.LogException;
import com.aliyun.sls.android.sdk.core.callback.CompletedCallback;
import com.aliyun.sls.android.sdk.request.PostLogRequest;
import com.aliyun.sls.android.sdk.result.PostLogResult;

class AliyunLogCallback
        implements CompletedCallback<PostLogRequest, PostLogResult> {
    /**
     * Read only on success, where owner.callback.actionName labels the action the posted log
     * belonged to.
     */
    final AliyunLogTokenListener owner;
    AliyunLogCallback(AliyunLogTokenListener owner) {
        this.owner = owner;
    }
    @Override
    public void onSuccess(PostLogRequest request, PostLogResult result) {
        // Success is also logged at error level, so both outcomes appear under the same tag and
        // level.
        Log.e("AliyunLogManager","onSuccess*****"+owner.callback.actionName+"***"+result.getStatusCode());
    }

    @Override
    public void onFailure(PostLogRequest request, LogException clientException) {
        // The error code and message are joined with no separator between them.
        Log.e("AliyunLogManager","onFailure*****"+clientException.getErrorCode()+clientException.getErrorMessage());
    }
}
