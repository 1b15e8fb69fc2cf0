// Stand-in for TRTC's TRTCCloudDef (not served by any registry): constants and the video encoder settings.
package com.tencent.trtc;

public final class TRTCCloudDef {
    private TRTCCloudDef() {
    }

    public static final int TRTC_VIDEO_RENDER_MODE_FILL = 0, TRTC_VIDEO_RENDER_MODE_FIT = 1;
    public static final int TRTC_VIDEO_RESOLUTION_MODE_LANDSCAPE = 0, TRTC_VIDEO_RESOLUTION_MODE_PORTRAIT = 1;
    public static final int TRTC_VIDEO_MIRROR_TYPE_AUTO = 0, TRTC_VIDEO_MIRROR_TYPE_ENABLE = 1, TRTC_VIDEO_MIRROR_TYPE_DISABLE = 2;

    public static class TRTCVideoEncParam {
        public int videoResolution, videoResolutionMode, videoFps, videoBitrate;
    }
}
