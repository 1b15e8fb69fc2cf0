package com.zalbevia.teacher.manager;

import android.content.Context;

import com.zalbevia.teacher.response.vo.Timeline;
import com.zalbevia.teacher.response.vo.Topic;

/**
 * Plays a click-read page's audio, whole or one question's segment, through AudioPlayerManager.
 */
public class AudioPlayer {

    private static AudioPlayer instance;
    private final AudioPlayerManager media;

    private AudioPlayer(Context context) {
        media = AudioPlayerManager.getInstance(context);
    }

    public static synchronized AudioPlayer getInstance(Context context) {
        if (instance == null) instance = new AudioPlayer(context.getApplicationContext());
        return instance;
    }

    /** Plays the part of the file that the timeline marks; false when it can't start. */
    public boolean play(String path, Timeline timeline) {
        return media.playSegment(path, timeline);
    }

    /** Plays the topic's downloaded audio from the start. */
    public boolean playTopic(Topic topic) {
        return media.playFile(GlobalSettings.getDownloadPath(topic.audioUrl));
    }

    public void stop() {
        media.stopPlayback();
    }
}
