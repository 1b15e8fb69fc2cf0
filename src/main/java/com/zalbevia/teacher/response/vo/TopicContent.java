/*
 * Content item holding text, rich text, and image, audio and video URLs alongside an int type
 * code.
 */
package com.zalbevia.teacher.response.vo;

public class TopicContent {
    /**
     * 1 text, 2 image, 3 audio, 4 video.
     */
    public int type;
    public String text;
    public String richText;
    public String imageUrl;
    public String audioUrl;
    public String videoUrl;
}
