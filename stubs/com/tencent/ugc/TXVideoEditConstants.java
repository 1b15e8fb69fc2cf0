// Stand-in for LiteAV UGC's TXVideoEditConstants (not served by any registry): the result of making a video and the facts of a video file.
package com.tencent.ugc;

import android.graphics.Bitmap;

public final class TXVideoEditConstants {
    private TXVideoEditConstants() {
    }

    public static final int GENERATE_RESULT_OK = 0, GENERATE_RESULT_FAILED = -1;

    public static class TXGenerateResult {
        public int retCode;
        public String descMsg;
    }

    public static class TXVideoInfo {
        /** Milliseconds. */
        public long duration;
        public int width, height, bitrate;
        public long fileSize;
        public Bitmap coverImage;
    }
}
