package com.zalbevia.view.weiKeContent;

/**
 * One piece of a micro-lesson. Its contentType is 1 text, 2 audio, 3 video or 4 image; filePath is
 * its local file, which publishing uploads.
 */
public class MicroLessonContent {

    public int contentType;
    public String text;
    public String filePath;
    public boolean local;
    public boolean showDelBtn;
    public boolean selected;
}
