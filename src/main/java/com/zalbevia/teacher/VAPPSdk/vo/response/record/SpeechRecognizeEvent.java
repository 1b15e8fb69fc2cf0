/*
 * A record event with an optional confidence, stored as a String; the two-argument constructor
 * leaves the confidence null.
 */
package com.zalbevia.teacher.VAPPSdk.vo.response.record;

public class SpeechRecognizeEvent extends RecordEvent {
    public String confidence;

    public SpeechRecognizeEvent(String filePath, String recordId) {
        super(filePath, recordId);
    }

    public SpeechRecognizeEvent(String filePath, String recordId, String confidence) {
        super(filePath, recordId);
        this.confidence = confidence;
    }
}
