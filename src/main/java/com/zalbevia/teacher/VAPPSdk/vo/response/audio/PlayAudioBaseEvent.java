/*
 * The base of audio playback events; audioId names the playback the event concerns.
 */
package com.zalbevia.teacher.VAPPSdk.vo.response.audio;

import com.zalbevia.teacher.VAPPSdk.vo.response.BaseVappResponse;

public class PlayAudioBaseEvent extends BaseVappResponse {
    public String audioId;
}
