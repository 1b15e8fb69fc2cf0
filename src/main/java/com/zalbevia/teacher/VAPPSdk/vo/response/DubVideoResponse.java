/*
 * Answers for one dubbing job, keyed by transactionId: started, finished with its video, duration
 * and cover, or failed with an error code and text.
 */
package com.zalbevia.teacher.VAPPSdk.vo.response;

public class DubVideoResponse extends BaseVappResponse {
    public String transactionId;
    public String filePath;
    public Integer duration;
    public String coverPath;

    public DubVideoResponse(String transactionId) {
        this.transactionId = transactionId;
    }

    public DubVideoResponse(String transactionId, String filePath, int duration, String coverPath) {
        this.transactionId = transactionId;
        this.filePath = "file://" + filePath;
        this.duration = duration;
        this.coverPath = "file://" + coverPath;
    }

    public DubVideoResponse(int errorCode, String errorStr, String transactionId) {
        super(errorCode, errorStr);
        this.transactionId = transactionId;
    }
}
