/*
 * Mutable bean whose private fields are reached only through plain getters and setters that store
 * and return values unchanged. Nothing here ties the type byte to which content fields are set, so
 * a reader must check the field that matches the type and expect the others to be null or stale.
 */
package com.zalbevia.teacher.response.vo.qb_question.structures;

/**
 * One piece of question content. type: 1 text, 2 rich text, 3 image, 4 audio, 5 video.
 */
public class MediaItem {
    /**
     * As a byte, every type code stored here must fit between -128 and 127.
     */
    private byte type;

    private String text;

    // 富文本，填空题的空位记作 $-{blank}-$
    private String richText;

    private String imgUrl;

    private String audioUrl;

    private String videoUrl;

    public byte getType() {
        return type;
    }

    public void setType(byte type) {
        this.type = type;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getRichText() {
        return richText;
    }

    public void setRichText(String richText) {
        this.richText = richText;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
