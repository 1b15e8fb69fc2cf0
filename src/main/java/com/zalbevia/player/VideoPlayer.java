package com.zalbevia.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.view.Surface;
import android.widget.MediaController;

import com.google.android.exoplayer.ExoPlaybackException;

import java.io.IOException;
import java.util.Map;

/**
 * Video player on android.media.MediaPlayer. Its RendererBuilder names the source when prepare()
 * runs; a seek or play asked for before the source is ready is applied once it is.
 */
public class VideoPlayer implements MediaPlayer.OnPreparedListener {

    /** Message of handleMessage: the payload is the playback rate as a Float, 1 being normal. */
    public static final int MSG_SET_PLAYBACK_RATE = 1;

    /** Names the source of a player being prepared, through setDataSource. */
    public interface RendererBuilder {
        void buildRenderers(VideoPlayer player);
    }

    private final RendererBuilder rendererBuilder;
    final MediaPlayer mediaPlayer = new MediaPlayer();
    private final PlayerControl control = new PlayerControl(this);
    boolean prepared;
    private boolean playWhenReady;
    private long pendingSeek = -1;
    private float rate = 1f;

    public VideoPlayer(RendererBuilder rendererBuilder) {
        this.rendererBuilder = rendererBuilder;
        mediaPlayer.setOnPreparedListener(this);
    }

    public void prepare() {
        prepared = false;
        mediaPlayer.reset();
        rendererBuilder.buildRenderers(this);
        mediaPlayer.prepareAsync();
    }

    void setDataSource(Context context, Uri uri, Map<String, String> headers) {
        try {
            mediaPlayer.setDataSource(context, uri, headers);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot open " + uri, e);
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        prepared = true;
        if (pendingSeek >= 0) mediaPlayer.seekTo((int) pendingSeek);
        pendingSeek = -1;
        if (playWhenReady) mediaPlayer.start();
        if (rate != 1f) {
            try {
                applyRate();
            } catch (ExoPlaybackException e) {
                rate = 1f;
            }
        }
    }

    public void setSurface(Surface surface) {
        mediaPlayer.setSurface(surface);
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
        if (!prepared) return;
        if (playWhenReady) mediaPlayer.start();
        else if (mediaPlayer.isPlaying()) mediaPlayer.pause();
    }

    public boolean isPlaying() {
        return prepared && mediaPlayer.isPlaying();
    }

    /** Whether playback is going on, for a timer that follows it. */
    public boolean isRunning() {
        return isPlaying();
    }

    public long getCurrentPosition() {
        return prepared ? mediaPlayer.getCurrentPosition() : Math.max(pendingSeek, 0);
    }

    long getDuration() {
        return prepared ? mediaPlayer.getDuration() : -1;
    }

    public void seekTo(long position) {
        if (prepared) mediaPlayer.seekTo((int) position);
        else pendingSeek = position;
    }

    /** MSG_SET_PLAYBACK_RATE sets the speed (Android 6 and later). */
    public void handleMessage(int messageType, Object message) throws ExoPlaybackException {
        if (messageType != MSG_SET_PLAYBACK_RATE) return;
        float old = rate;
        rate = (Float) message;
        if (prepared && rate != old) applyRate();
    }

    private void applyRate() throws ExoPlaybackException {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return;
        try {
            boolean playing = mediaPlayer.isPlaying();
            mediaPlayer.setPlaybackParams(mediaPlayer.getPlaybackParams().setSpeed(rate));
            // Setting a speed starts a paused player, so the pause is restored.
            if (!playing) mediaPlayer.pause();
        } catch (IllegalStateException | IllegalArgumentException e) {
            throw new ExoPlaybackException(e);
        }
    }

    public MediaController.MediaPlayerControl getMediaPlayer() {
        return control;
    }

    public MediaController.MediaPlayerControl getControls() {
        return control;
    }

    public void release() {
        prepared = false;
        mediaPlayer.release();
    }
}
