// Stand-in for the old Aliyun SLS SDK's PostLogResult (not served by any registry).
package com.aliyun.sls.android.sdk.result;

public class PostLogResult {
    private final int statusCode;

    public PostLogResult(int statusCode) {
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
