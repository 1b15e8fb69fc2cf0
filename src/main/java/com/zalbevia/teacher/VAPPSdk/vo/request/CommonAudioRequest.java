/*
 * A page request that names an audio by its audioId and carries an int time.
 */
package com.zalbevia.teacher.VAPPSdk.vo.request;

public class CommonAudioRequest extends BaseVappRequest {
    public String audioId;
    public int time;
}
