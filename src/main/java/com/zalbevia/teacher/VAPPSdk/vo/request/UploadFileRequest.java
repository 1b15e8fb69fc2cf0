/*
 * Request to upload one file, given by its local path.
 */
package com.zalbevia.teacher.VAPPSdk.vo.request;

public class UploadFileRequest extends BaseVappRequest {

    public String localFilePath;

}
