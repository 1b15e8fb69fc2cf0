package com.zalbevia.teacher.VAPPSdk.vo.response.audio;

import android.media.MediaPlayer;

import java.util.Timer;

/**
 * State of one playback started by a page. state: 0 init, 1 prepare, 2 started, 3 paused,
 * 4 stopped, 5 complete, 6 error, 7 released.
 */
public class AudioPlayInfo {
    public String audioId;
    public String audioUrl;
    public String audioPath;
    public String __signature;
    public int state;
    public int startTime;
    public boolean isLoop;
    // passes to play; 1 when not looping
    public int loopTime;
    public int currentLoopTime;
    public MediaPlayer mediaPlayer;
    // progress timer, running while the audio plays
    public Timer timer;
}
