/*
 * Error result that travels like a response, holding a numeric code and message taken from a
 * NetworkErrorCode or, for HTTP failures, the status-error base code plus the HTTP status.
 */
package com.zalbevia.network;

public class BaseException extends BaseResponse {

    public final static int COMMON_ERROR_CODE = 3456;

    public int code;
    public String message;

    public BaseException() {

    }

    public BaseException(NetworkErrorCode errorCode) {

        this.code = errorCode.code;
        this.message = errorCode.message;
    }

    public BaseException(int statusCode, String message) {
        this.code = NetworkErrorCode.NETWORK_STATUS_EEROR.code + statusCode;
        this.message = message;

    }
}
