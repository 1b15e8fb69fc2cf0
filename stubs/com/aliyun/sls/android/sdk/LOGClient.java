// Stand-in for the old Aliyun SLS SDK's LOGClient (not served by any registry): there is no log service here, so a post reports failure to its callback.
package com.aliyun.sls.android.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.aliyun.sls.android.sdk.core.auth.StsTokenCredentialProvider;
import com.aliyun.sls.android.sdk.core.callback.CompletedCallback;
import com.aliyun.sls.android.sdk.request.PostLogRequest;
import com.aliyun.sls.android.sdk.result.PostLogResult;

public class LOGClient {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final String endpoint;

    public LOGClient(Context context, String endpoint, StsTokenCredentialProvider credential, ClientConfiguration configuration) {
        this.endpoint = endpoint;
    }

    /** The callback hears a failure, as no log service can be reached from here. */
    public void asyncPostLog(final PostLogRequest request,
                             final CompletedCallback<PostLogRequest, PostLogResult> callback) throws LogException {
        if (request == null || request.logGroup == null) {
            throw new LogException("InvalidRequest", "no log group to post");
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(request, new LogException("LogServiceUnavailable",
                        "No log service in this build; " + request.project + "/" + request.logStore + " at " + endpoint + " was not sent"));
            }
        });
    }
}
