/*
 * A page request naming the audio to stop by its audioId.
 */
package com.zalbevia.teacher.VAPPSdk.vo.request;

public class StopAudioRequest extends BaseVappRequest {
    public String audioId;
}
