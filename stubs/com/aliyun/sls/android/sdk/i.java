// Stand-in for the old Aliyun SLS SDK's LogException under its shrunk name (not served by any registry): an error code and message.
package com.aliyun.sls.android.sdk;

public class i extends Exception {
    private final String code;

    public i(String code, String message) {
        super(message);
        this.code = code;
    }

    /** getErrorCode. */
    public String a() {
        return code;
    }

    /** getErrorMessage. */
    public String b() {
        return getMessage();
    }
}
