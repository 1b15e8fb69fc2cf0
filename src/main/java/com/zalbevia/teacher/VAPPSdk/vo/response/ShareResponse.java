/*
 * A share answer that carries the request's signature and error fields along with a shareId.
 */
package com.zalbevia.teacher.VAPPSdk.vo.response;

public class ShareResponse extends BaseVappResponse {
    public String shareId;

    public ShareResponse(String signature, int errorCode, String errorStr, String shareId) {
        super(signature, errorCode, errorStr);
        this.shareId = shareId;
    }
}
