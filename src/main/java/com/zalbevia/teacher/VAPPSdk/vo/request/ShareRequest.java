package com.zalbevia.teacher.VAPPSdk.vo.request;

import com.zalbevia.teacher.response.ShareInfoResponse;

public class ShareRequest extends BaseVappRequest {
    public ShareInfoResponse shareInfoResponse;
    public int shareType; // 1 message, 2 timeline
    public Integer shareContentType; // 1 or null link, 2 image
}
