// Stand-in for the old Aliyun SLS SDK's LogException (not served by any registry): an error code and message.
package com.aliyun.sls.android.sdk;

public class LogException extends Exception {
    private final String code;

    public LogException(String code, String message) {
        super(message);
        this.code = code;
    }

    public String getErrorCode() {
        return code;
    }

    public String getErrorMessage() {
        return getMessage();
    }
}
