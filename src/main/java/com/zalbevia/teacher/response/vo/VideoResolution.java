/*
 * Holds two encode configs, one for the up wall and one for the down wall.
 */
package com.zalbevia.teacher.response.vo;

public class VideoResolution {
    public VideoEncodeConfig upWallResolution;
    public VideoEncodeConfig downWallResolution;
}
