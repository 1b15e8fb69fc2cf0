/*
 * Video encode settings: resolution, frame rate and bitrate, all stored as ints.
 */
package com.zalbevia.teacher.response.vo;

public class VideoEncodeConfig {
    public int videoResolution;
    public int videoFps;
    public int videoBitrate;
}
