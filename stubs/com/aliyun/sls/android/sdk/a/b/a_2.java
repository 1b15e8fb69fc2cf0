// Stand-in for the old Aliyun SLS SDK's CompletedCallback under its shrunk name (not served by any registry).
package com.aliyun.sls.android.sdk.a.b;

import com.aliyun.sls.android.sdk.i;

public interface a_2<Request, Result> {
    /** onSuccess. */
    void a(Request request, Result result);

    /** onFailure. */
    void a(Request request, i exception);
}
