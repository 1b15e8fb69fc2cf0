package com.zalbevia.teacher.manager;

import android.media.MediaPlayer;

class AudioErrorListener2 implements MediaPlayer.OnErrorListener {
    final AudioPlayerManager audioEngine;

    AudioErrorListener2(AudioPlayerManager audioEngine) {
        this.audioEngine = audioEngine;
    }

    /**
     * Stops playback on any error. Returning false makes MediaPlayer also call its completion
     * listener.
     */
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        this.audioEngine.stopPlayback();
        return false;
    }
}
