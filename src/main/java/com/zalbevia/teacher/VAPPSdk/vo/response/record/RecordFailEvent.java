/*
 * A record event that marks failure by setting the base's error code and error text.
 */
package com.zalbevia.teacher.VAPPSdk.vo.response.record;

public class RecordFailEvent extends RecordEvent {

    public RecordFailEvent(String filePath, String recordId, int errorCode, String errorStr) {
        super(filePath, recordId);
        __errorCode = errorCode;
        __errorStr = errorStr;
    }
}
