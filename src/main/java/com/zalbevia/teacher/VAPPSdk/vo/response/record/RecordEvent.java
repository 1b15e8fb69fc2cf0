package com.zalbevia.teacher.VAPPSdk.vo.response.record;

import com.zalbevia.teacher.VAPPSdk.vo.response.BaseVappResponse;

public class RecordEvent extends BaseVappResponse {

    public String filePath;

    public Float volumeRate;

    public String recordId;

    public Integer recordLength;


    public RecordEvent(String _filePath, String _recordId, Integer _length) {
        super();
        filePath = "file://" + _filePath;
        recordId = _recordId;
        recordLength = _length;
    }

    public RecordEvent(String _recordId) {
        super();
        recordId = _recordId;
    }

    /**
     * Reports volumeRate with the path; recordLength stays null in this form.
     */
    public RecordEvent(String _filePath, String _recordId, Float _volumeRate) {
        super();
        filePath = "file://" + _filePath;
        recordId = _recordId;
        volumeRate = _volumeRate;
    }

    public RecordEvent(String _filePath, String _recordId) {
        super();
        filePath = "file://" + _filePath;
        recordId = _recordId;
    }

    public RecordEvent() {
    }
}
