/*
 * Answers and events for one download, keyed by downloadId. Each constructor fills only the fields
 * of one case: started, finished with a path, progress, or failed with an error.
 */
package com.zalbevia.teacher.VAPPSdk.vo.response;

public class DownloadFileResponse extends BaseVappResponse {
    public String downloadId;
    public String filePath;
    public Float progress;

    public DownloadFileResponse(String downloadId) {
        this.downloadId = downloadId;
    }

    public DownloadFileResponse(String downloadId, String filePath) {
        this.downloadId = downloadId;
        this.filePath = "file://" + filePath;
    }

    public DownloadFileResponse(String downloadId, float progress) {
        this.downloadId = downloadId;
        this.progress = progress;
    }

    public DownloadFileResponse(int errorCode, String errorStr, String downloadId) {
        super(errorCode, errorStr);
        this.downloadId = downloadId;
    }
}
