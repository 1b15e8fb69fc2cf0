/*
 * A progress event: currentTime out of totalTime for one playback's audio.
 */
package com.zalbevia.teacher.VAPPSdk.vo.response.audio;

/**
 * Times in milliseconds.
 */
public class PlayAudioProgressEvent extends PlayAudioBaseEvent {
    public int currentTime;
    public int totalTime;
}
