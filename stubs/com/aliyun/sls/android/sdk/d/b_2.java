// Stand-in for the old Aliyun SLS SDK's PostLogResult under its shrunk name (not served by any registry).
package com.aliyun.sls.android.sdk.d;

public class b_2 {
    private final int statusCode;

    public b_2(int statusCode) {
        this.statusCode = statusCode;
    }

    /** getStatusCode. */
    public int a() {
        return statusCode;
    }
}
