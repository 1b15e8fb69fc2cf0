/*
 * Upload response keyed by uploadId, carrying a progress value and the remote file name.
 */
package com.zalbevia.teacher.VAPPSdk.vo.response;

public class UploadFileResponse extends BaseVappResponse {

    public float progress;

    public String remoteFileName;

    public String uploadId;

    public UploadFileResponse() {
    }

    /**
     * This form sets progress and id but leaves the signature unset.
     */
    public UploadFileResponse(float _progress, String _uploadId) {
        super();

        progress = _progress;
        uploadId = _uploadId;

    }

    /**
     * Forms with a signature leave progress at 0 and remoteFileName null.
     */
    public UploadFileResponse(String signature, String _uploadId) {
        super(signature);
        uploadId = _uploadId;
    }

    public UploadFileResponse(String signature, int code, String message, String _uploadId) {
        super(signature, code, message);
        uploadId = _uploadId;
    }
}
