package com.zalbevia.view.weiKeContent;

/**
 * One piece of a micro-lesson. Its kind is 1 text, 2 audio, 3 video or 4 image; callers set it
 * as contentType or as type, and its local file as filePath or as path. url is the uploaded file.
 */
public class MicroLessonContent {

    public int contentType;
    public int type;
    public String text;
    public String filePath;
    public String path;
    public String url;
    public boolean local;
    public boolean showDelBtn;
    public boolean selected;
}
