/*
 * Models one lesson topic: texts and titles, image and media links, type and media type codes,
 * shared question content and its questions. It also holds front-end state such as the checked
 * flag and the local image path.
 */
package com.zalbevia.teacher.response.vo;

import java.util.ArrayList;
import java.util.List;

public class Topic {

    public static final byte TYPE_IMAGE_HORIZONTAL = 1; //横版
    public static final byte TYPE_DUB_VIDEO = 2;
    public static final byte TYPE_CLICK_READ = 3; //复读
    public static final byte TYPE_CHILDREN_SONG_VIDEO = 4; //儿歌视频
    public static final byte TYPE_CHILDREN_SONG_AUDIO = 5; //儿歌音频
    public static final byte TYPE_NO_MEDIA = 6;
    public static final byte TYPE_IMAGE_VERTICAL = 7; //ImageVert布局
    public static final byte TYPE_SELECTION = 8;
    public static final byte TYPE_QA = 9;
    public static final byte TYPE_FILL_BLANK = 10;
    public static final byte TYPE_EXERCISE_READ = 11;
    public static final byte TYPE_CUSTOM_WEB = 12; //自定义web
    public static final byte TYPE_COMMON_EXERCISE = 13;
    public static final byte TYPE_MICRO_LESSON = 14; //微课

    /**
     * MEDIATYPE_ values are not declared in numeric order: NONE is 0, AUDIO 1, VIDEO 2 and
     * DUB_VIDEO 3, then the two content-json layouts are 4 and 5.
     */
    public static final byte MEDIATYPE_NONE = 0;
    public static final byte MEDIATYPE_DUB_VIDEO = 3;

    public static final byte MEDIATYPE_AUDIO = 1;
    public static final byte MEDIATYPE_VIDEO = 2;

    public static final byte MEDIATYPE_CONTENT_JSON_VERTICAL_TILE = 4;
    public static final byte MEDIATYPE_CONTENT_JSON_DRAGGABLE_SEPARATE_LINE = 5;

    public int id;

    public String foreignText;
    public String foreignTitle; //英文主标题
    public String foreignSubTitle; // 英文副标题
    public String nativeText; //中文翻译

    //前端
    public String nativeTitle; //中文主标题
    /**
     * Starts false, and is read and written through isConfirmed() and setConfirmed().
     */
    public boolean isConfirmed = false;

    public String imgUrl;
    public byte type;
    public String mediaUrl;
    public byte mediaType;
    public long createTime;
    public byte status;
    public QuestionSharedContent questionSharedContent;
    public TopicContents topicContents;
    public List<QuestionSharedContent> questionSharedContents;
    public ArrayList<Question> questions;

    //前端 - 是否选中发布
    public boolean nativeIsChecked;
    //前端 - 本地图片路径
    public String localImagePath;
    /**
     * Held separately from questions, so nothing here keeps it equal to questions.size();
     * questions may also be null.
     */
    public int questionCount;
    public int lessonId;
    public String audioUrl;
    
    public boolean isConfirmed() {
        return isConfirmed;
    }

    public void setConfirmed(boolean confirmed) {
        this.isConfirmed = confirmed;
    }

}
