/*
 * A page request carrying one fileUrl, signed like every BaseVappRequest.
 */
package com.zalbevia.teacher.VAPPSdk.vo.request;

public class DownloadFileRequest extends BaseVappRequest {
    public String fileUrl;
}
