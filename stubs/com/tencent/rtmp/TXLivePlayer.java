// Stand-in for LiteAV's TXLivePlayer (not served by any registry): there is no streaming engine here, so a started play reports a lost connection to its listener.
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLivePlayer {
    public static final int PLAY_TYPE_LIVE_RTMP = 0, PLAY_TYPE_LIVE_FLV = 1, PLAY_TYPE_VOD_FLV = 2, PLAY_TYPE_VOD_HLS = 3, PLAY_TYPE_VOD_MP4 = 4;
    private final Handler main = new Handler(Looper.getMainLooper());
    private ITXLivePlayListener listener;
    private boolean playing;

    public TXLivePlayer(Context context) {
    }

    public void setPlayerView(TXCloudVideoView view) {
    }

    public void setRenderRotation(int rotation) {
    }

    public void setRenderMode(int mode) {
    }

    public void setMute(boolean mute) {
    }

    public void setConfig(TXLivePlayConfig config) {
    }

    public void setPlayListener(ITXLivePlayListener value) {
        listener = value;
    }

    /** Returns 0 (started); the listener then hears PLAY_ERR_NET_DISCONNECT, as no stream can be opened here. */
    public int startPlay(final String url, int type) {
        playing = true;
        main.post(new Runnable() {
            @Override
            public void run() {
                if (playing && listener != null) {
                    Bundle param = new Bundle();
                    param.putString(TXLiveConstants.EVT_MSG, "No live stream engine in this build: " + url);
                    listener.onPlayEvent(TXLiveConstants.PLAY_ERR_NET_DISCONNECT, param);
                }
            }
        });
        return 0;
    }

    public int stopPlay(boolean clearLastFrame) {
        playing = false;
        return 0;
    }

    /** Seeks a VOD stream to this second; nothing plays here, so there is nothing to move. */
    public void seek(int seconds) {
    }

    public void pause() {
    }

    public void resume() {
    }
}
