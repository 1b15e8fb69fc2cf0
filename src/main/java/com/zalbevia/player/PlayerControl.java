/*
 * Adapts a VideoPlayer to the MediaPlayerControl interface of android.widget.MediaController,
 * passing start, pause, seek and position queries straight through to the player.
 */
package com.zalbevia.player;

import android.widget.MediaController;

/**
 * A VideoPlayer seen as the MediaPlayerControl of a media controller.
 */
class PlayerControl implements MediaController.MediaPlayerControl {

    final VideoPlayer player;

    PlayerControl(VideoPlayer player) {
        this.player = player;
    }

    @Override
    public void start() {
        player.setPlayWhenReady(true);
    }

    @Override
    public void pause() {
        player.setPlayWhenReady(false);
    }

    @Override
    public int getDuration() {
        // The player's long milliseconds are narrowed to int; before the source is prepared the
        // player reports -1.
        return (int) player.getDuration();
    }

    @Override
    public int getCurrentPosition() {
        return (int) player.getCurrentPosition();
    }

    @Override
    public void seekTo(int pos) {
        player.seekTo(pos);
    }

    @Override
    public boolean isPlaying() {
        return player.isPlaying();
    }

    @Override
    public int getBufferPercentage() {
        // No real buffering level is read: the bar shows 100 once the source is prepared and 0
        // while prepareAsync is still pending.
        return player.prepared ? 100 : 0;
    }

    @Override
    public boolean canPause() {
        return true;
    }

    @Override
    public boolean canSeekBackward() {
        return true;
    }

    @Override
    public boolean canSeekForward() {
        return true;
    }

    @Override
    public int getAudioSessionId() {
        // Reaches past VideoPlayer to its underlying MediaPlayer for the session id.
        return player.mediaPlayer.getAudioSessionId();
    }
}
