/*
 * Wraps the PlayInfo object that holds the video's playback URL.
 */
package com.zalbevia.teacher.response.vo.interact_class;

public class Video {
    public PlayInfo playInfo;
}
