/*
 * A page request carrying one mediaPath, signed like every BaseVappRequest.
 */
package com.zalbevia.teacher.VAPPSdk.vo.request;

public class GetMediaMetaDataRequest extends BaseVappRequest {
    public String mediaPath;
}
