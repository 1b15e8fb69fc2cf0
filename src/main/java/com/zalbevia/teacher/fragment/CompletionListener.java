package com.zalbevia.teacher.fragment;

import android.media.MediaPlayer;

/**
 * At the end of the video the player shows as paused.
 */
class CompletionListener implements MediaPlayer.OnCompletionListener {

    final LocalVideoFragment fragment;

    CompletionListener(LocalVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        fragment.pause();
    }
}
