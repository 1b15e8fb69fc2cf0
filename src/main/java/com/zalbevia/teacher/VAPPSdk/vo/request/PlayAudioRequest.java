/*
 * A page request giving an audio url, a start time and the looping settings.
 */
package com.zalbevia.teacher.VAPPSdk.vo.request;

public class PlayAudioRequest extends BaseVappRequest {
    public String url;
    public int startTime;
    public boolean isLoop;
    public int loopTime;
}
