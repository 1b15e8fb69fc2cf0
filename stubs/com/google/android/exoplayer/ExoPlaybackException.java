// Stand-in for ExoPlayer v1's ExoPlaybackException (not served by any registry): a playback failure.
package com.google.android.exoplayer;

public class ExoPlaybackException extends Exception {
    public ExoPlaybackException(Throwable cause) {
        super(cause);
    }
}
