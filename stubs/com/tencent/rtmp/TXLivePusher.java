// Stand-in for LiteAV's TXLivePusher (not served by any registry): there is no camera pipeline or streaming engine here, so a started push reports a lost connection to its listener.
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLivePusher {
    private final Handler main = new Handler(Looper.getMainLooper());
    private ITXLivePushListener listener;
    private TXLivePushConfig config;
    private boolean pushing;

    public TXLivePusher(Context context) {
    }

    public void setConfig(TXLivePushConfig value) {
        config = value;
    }

    public void setPushListener(ITXLivePushListener value) {
        listener = value;
    }

    public void setVideoQuality(int quality, boolean adjustBitrate, boolean adjustResolution) {
    }

    public void startCameraPreview(TXCloudVideoView view) {
    }

    public void stopCameraPreview(boolean clearLastFrame) {
    }

    /** Returns 0 (started); the listener then hears PUSH_ERR_NET_DISCONNECT, as nothing can be pushed from here. */
    public int startPusher(final String url) {
        pushing = true;
        main.post(new Runnable() {
            @Override
            public void run() {
                if (pushing && listener != null) {
                    Bundle param = new Bundle();
                    param.putString(TXLiveConstants.EVT_MSG, "No live push engine in this build: " + url);
                    listener.onPushEvent(TXLiveConstants.PUSH_ERR_NET_DISCONNECT, param);
                }
            }
        });
        return 0;
    }

    public void stopPusher() {
        pushing = false;
    }

    public void pausePusher() {
    }

    public void resumePusher() {
    }

    public boolean resumeBGM() {
        return false;
    }

    public void switchCamera() {
    }
}
