package com.zalbevia.teacher.VAPPSdk.vo.response;

/**
 * Base of every answer and event sent back to a VApp page. __signature echoes the request's
 * signature so the page can match the answer; __errorCode 0 means success.
 */
public class BaseVappResponse {
    public String __signature;
    public int __errorCode;
    public String __errorStr;

    public BaseVappResponse() {
    }

    public BaseVappResponse(String signature) {
        __signature = signature;
    }

    public BaseVappResponse(int errorCode, String errorStr) {
        __errorCode = errorCode;
        __errorStr = errorStr;
    }

    public BaseVappResponse(String signature, int errorCode, String errorStr) {
        __signature = signature;
        __errorCode = errorCode;
        __errorStr = errorStr;
    }
}
