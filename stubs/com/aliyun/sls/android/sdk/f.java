// Stand-in for the old Aliyun SLS SDK's LOGClient under its shrunk name (not served by any registry): there is no log service here, so a post reports failure to its callback.
package com.aliyun.sls.android.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.aliyun.sls.android.sdk.a.a.e_2;

public class f {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final String endpoint;

    public f(Context context, String endpoint, e_2 credential, c_2 configuration) {
        this.endpoint = endpoint;
    }

    /** asyncPostLog: the callback hears a failure, as no log service can be reached from here. */
    public void a(final com.aliyun.sls.android.sdk.c.b_2 request,
                  final com.aliyun.sls.android.sdk.a.b.a_2<com.aliyun.sls.android.sdk.c.b_2, com.aliyun.sls.android.sdk.d.b_2> callback) throws i {
        if (request == null || request.logGroup == null) {
            throw new i("InvalidRequest", "no log group to post");
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                callback.a(request, new i("LogServiceUnavailable",
                        "No log service in this build; " + request.project + "/" + request.logStore + " at " + endpoint + " was not sent"));
            }
        });
    }
}
