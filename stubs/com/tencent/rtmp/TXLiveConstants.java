// Stand-in for LiteAV's TXLiveConstants (not served by any registry): event codes, bundle keys and settings of the live player and pusher.
package com.tencent.rtmp;

public final class TXLiveConstants {
    private TXLiveConstants() {
    }

    /** Player events; negative ones are errors. */
    public static final int PLAY_EVT_PLAY_BEGIN = 2004, PLAY_EVT_PLAY_PROGRESS = 2005, PLAY_EVT_PLAY_END = 2006,
            PLAY_EVT_PLAY_LOADING = 2007, PLAY_ERR_NET_DISCONNECT = -2301;
    /** Pusher events; negative ones are errors. */
    public static final int PUSH_EVT_PUSH_BEGIN = 1002, PUSH_WARNING_HW_ACCELERATION_FAIL = 1103, PUSH_ERR_NET_DISCONNECT = -1307;
    /** Bundle keys of the events and net status. */
    public static final String EVT_MSG = "EVT_MSG", EVT_PLAY_PROGRESS = "EVT_PLAY_PROGRESS", EVT_PLAY_DURATION = "EVT_PLAY_DURATION",
            NET_STATUS_VIDEO_WIDTH = "VIDEO_WIDTH", NET_STATUS_VIDEO_HEIGHT = "VIDEO_HEIGHT";
    public static final int VIDEO_RESOLUTION_TYPE_360_640 = 0, VIDEO_RESOLUTION_TYPE_540_960 = 1;
    public static final int PAUSE_FLAG_PAUSE_VIDEO = 1, PAUSE_FLAG_PAUSE_AUDIO = 2;
}
