/*
 * Shows a play or pause icon beside an audio file's length in seconds, and drives playback through
 * the shared AudioPlayerManager. setData binds a path, and play and stop change playback and the
 * icon together. The icon reflects the player's state only at the moments these methods run.
 */
package com.zalbevia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalbevia.teacher.manager.AudioPlayerManager;

/**
 * Play button for one audio file with its length; a tap plays it, or stops it while it plays.
 */
public class AudioView extends LinearLayout {

    final AudioPlayerManager audioPlayer;
    String audioPath;
    private final ImageView icon;
    private final TextView lengthText;

    public AudioView(Context context) {
        this(context, null);
    }

    public AudioView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Every AudioView gets the player from AudioPlayerManager.getInstance, so which path is
        // playing is decided there, not per view.
        audioPlayer = AudioPlayerManager.getInstance(context);
        icon = new ImageView(context);
        icon.setImageResource(android.R.drawable.ic_media_play);
        lengthText = new TextView(context);
        addView(icon);
        addView(lengthText);
        setOnClickListener(new AudioClickListener(this));
    }

    /** path is a local file. */
    public void setData(String path) {
        audioPath = path;
        // The duration is in milliseconds and rounded to whole seconds: 2499 ms gives 2 and 2500
        // ms gives 3. A length of 0 or less shows no text.
        int seconds = Math.round(AudioPlayerManager.getMediaDuration(path) / 1000f);
        lengthText.setText(seconds > 0 ? seconds + "''" : "");
        // The icon shows pause when the player is already playing this path, for example when a
        // view is bound again to a file that is still sounding.
        showPlaying(audioPlayer.isPlayingPath(path));
    }

    public void play() {
        // The pause icon appears only if playFile reports true; otherwise the play icon stays.
        showPlaying(audioPlayer.playFile(audioPath));
    }

    public void stop() {
        audioPlayer.stopPlayback();
        showPlaying(false);
    }

    private void showPlaying(boolean playing) {
        icon.setImageResource(playing ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
    }
}
