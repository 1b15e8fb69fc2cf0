/*
 * Plain data record for one answer, with type and status codes, scores, comment fields and a
 * separate payload field for each kind of answer. It has no methods, so nothing here checks that
 * the populated payload matches type.
 */
package com.zalbevia.teacher.response.vo;

import java.util.List;

public class Answer {

    /**
     * Meant for commentType. It shares value 1 with TYPE_AUDIO and TYPE_MARK, so only the field a
     * code is compared against tells these three apart.
     */
    public static final byte CMT_TYPE_AUDIO = 1;
    public static final byte TYPE_AUDIO_MERGED_VIDEO = 3;

    public static final byte TYPE_MARK = 1;

    public long createTime;

    public int questionId;

    public byte type;

    public int studentHwId;

    public int studentId;

    /**
     * Nullable, unlike type and status; comparing it with == against a byte constant unboxes it
     * and throws when it is null.
     */
    public Byte commentType;

    public byte status;

    /**
     * score and suggestScore are boxed, so null stays distinct from 0.
     */
    public Integer score;

    public Integer suggestScore;

    public String comment;

    public Double machineScore;

    public String mediaUrl;

    public long judgeTime;

    public long id;

    public int topicId;

    /**
     * Codes for type run 1 to 8, each used once, with TYPE_AUDIO_MERGED_VIDEO taking 3 above.
     */
    public static final byte TYPE_AUDIO = 1;
    public static final byte TYPE_VIDEO = 2;

    public static final byte TYPE_SELECTION = 4;

    public static final byte TYPE_FILL_BLANK = 5;

    public static final byte TYPE_TEXT_INPUT = 6;

    public static final byte TYPE_TRUE_OR_FALSE = 7;

    public static final byte TYPE_IMAGE = 8;

    public List<String> textInputStrs;

    public Boolean trueOrFalseSelection;

    public List<String> selectionIdList;

    public SelectionData answerSelectionData;

    public List<String> fillStrs;

    public String imageUrl;

    public String audioUrl;

    public MediaData answerMediaData;

    public String commentUrl;

    public MediaData commentMediaData;

    public List<WordScore> wordScores;

}
