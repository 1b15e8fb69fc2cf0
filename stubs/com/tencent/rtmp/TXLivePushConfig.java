// Stand-in for LiteAV's TXLivePushConfig (not served by any registry): pusher settings, kept for the stand-in pusher.
package com.tencent.rtmp;

import android.graphics.Bitmap;

public class TXLivePushConfig {
    int videoResolution, videoBitrate, hardwareAcceleration, pauseFlag;
    boolean autoAdjustBitrate, highResolutionCapture;
    Bitmap pauseImg, watermark;

    public void setVideoResolution(int value) {
        videoResolution = value;
    }

    public void setVideoBitrate(int kbps) {
        videoBitrate = kbps;
    }

    public void setHardwareAcceleration(int value) {
        hardwareAcceleration = value;
    }

    public void enableHighResolutionCaptureMode(boolean value) {
        highResolutionCapture = value;
    }

    public void setAutoAdjustBitrate(boolean value) {
        autoAdjustBitrate = value;
    }

    public void setPauseImg(Bitmap value) {
        pauseImg = value;
    }

    public void setPauseFlag(int value) {
        pauseFlag = value;
    }

    /** The watermark and its place and width as fractions of the picture. */
    public void setWatermark(Bitmap value, float x, float y, float width) {
        watermark = value;
    }
}
