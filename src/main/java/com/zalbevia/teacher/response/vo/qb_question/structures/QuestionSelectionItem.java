/*
 * One selectable option: a string id paired with the media item shown for it, behind plain getters
 * and setters.
 */
package com.zalbevia.teacher.response.vo.qb_question.structures;

public class QuestionSelectionItem {
    private String id;

    private MediaItem mediaItem;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public MediaItem getMediaItem() {
        return mediaItem;
    }

    public void setMediaItem(MediaItem mediaItem) {
        this.mediaItem = mediaItem;
    }
}
