/*
 * Answers a page's first-frame request with the frame image as a file URL.
 */
package com.zalbevia.teacher.VAPPSdk.vo.response;

public class VideoFirstFrameResponse extends BaseVappResponse {
    public String picPath;

    public VideoFirstFrameResponse(String picPath) {
        this.picPath = "file://" + picPath;
    }
}
