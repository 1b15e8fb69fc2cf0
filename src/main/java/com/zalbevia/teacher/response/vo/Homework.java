package com.zalbevia.teacher.response.vo;

import com.zalbevia.teacher.manager.vo.BookSelectResult;
import com.zalbevia.teacher.response.vo.qb_question.structures.QBQuestionPackage;

import java.util.ArrayList;
import java.util.List;

public class Homework {

    /**
     * Type codes in use: 1 through 11 and 13 through 21; code 12 is unused, so check before adding
     * one.
     */
    public static final byte TYPE_HOMEWORK = 1;

    public static final byte TYPE_MICRO_LESSON_V2 = 19;
    public static final byte TYPE_MIX_CONTENT = 20;

    public static final byte TYPE_EXAM = 21;

    /**
     * Mode codes run 1 to 9, each used once; MODE_QB_INTERACTION_VIDEO and
     * MODE_CUSTOMIZED_PRACTICE are declared further down.
     */
    public static final byte MODE_LISTEN = 1;

    public static final byte MODE_READ = 2;
    public static final byte MODE_PRACTICE = 3;
    public static final byte MODE_EXAM = 4;
    public static final byte MODE_RECORD_VIDEO = 5;
    public static final byte MODE_TAKE_LESSON = 6;
    public static final byte MODE_BEFORE_LESSON = 7;

    public static final byte TYPE_VIDEO_RECORD_VIDEO = 5;
    public static final byte TYPE_KET_SYNTHESIZE = 18;
    public static final byte TYPE_KET_PRACTICE = 17;

    public static final byte TYPE_MIX_EXERCISE = 11;
    public static final byte TYPE_BEFORE_LESSON = 15;
    public static final byte TYPE_IMAGE_RECORD_VIDEO = 3;
    public static final byte TYPE_MICRO_LESSON = 13;

    public static final byte TYPE_CHILDREN_SONG_AUDIO = 8;
    public static final byte TYPE_TEXT_READ = 9;
    public static final byte TYPE_IMAGE_VERTICAL_READ = 10;


    /**
     * TYPE_IMAGE_HORIZONTAL_READ and TYPE_LISTENANDREAD both reuse 1, the value of TYPE_HOMEWORK,
     * so a type of 1 matches all three constants.
     */
    public static final byte TYPE_IMAGE_HORIZONTAL_READ = 1;
    public static final byte TYPE_CHILDREN_SONG_VIDEO = 7;
    public static final byte TYPE_DUB_MERGE = 4;
    public static final byte TYPE_LISTENANDREAD = 1;
    public static final byte TYPE_DUB = 2;

    public static final byte TYPE_CLICK_READ = 6;

    public static final byte MODE_CUSTOMIZED_PRACTICE = 9;

    public static final byte MODE_QB_INTERACTION_VIDEO = 8;
    public static final byte TYPE_QB_QUESTION_PACKAGE = 14;

    public static final byte TYPE_QB_EXERCISE = 16;
    /**
     * Codes for status. Deleted is -1, which a signed byte holds.
     */
    public static final byte STATUS_NORMAL = 1;
    public static final byte STATUS_DELETED = -1;
    public int id;

    public String info;

    public byte status;

    /**
     * ClassHomework.resolveHomeworkType and resolveHomeworkMode fall back to this type and to mode
     * when the class-level value is null; originType is a separate byte that they do not read.
     */
    public byte type;

    public byte originType;

    public byte mode;

    public String hwDesc;

    /**
     * bookId is boxed and may be null, as is gradeId below.
     */
    public Integer bookId;

    public String coverUrl;

    public long createTime;

    public HwConfig hwConfig;

    public Integer gradeId;

    public ArrayList<Topic> topics;

    public MediaData audioDescData;

    public List<MediaData> audioDescDataList;

    public CrConfig crConfig;

    public boolean hasModified;

    public boolean canBeAnswered;

    public boolean canReview;

    public Teacher teacher;


    public BookSelectResult nativeBookSelectResult;

    public QBQuestionPackage qbQuestionPackage;

    /**
     * The six ifly thresholds and map points are boxed Doubles, so each can be null on its own.
     */
    public Double iflyGoodThreshold;

    public Double iflyExcellentThreshold;

    public Double iflyScoreMapX1;

    public Double iflyScoreMapX2;

    public Double iflyScoreMapY1;

    public Double iflyScoreMapY2;

    /**
     * Boxed Boolean; unboxing it while it is null throws NullPointerException.
     */
    public Boolean enableAutoEvaluation;

    public Integer questionBankQuestionCount;


    /**
     * True only if all four part checks pass. With crConfig null, every check returns true, so
     * this does too. Evaluation stops at the first failing part; for example, coverShowType 2
     * returns false before the image check runs.
     */
    public boolean isCopyright() {
        return isCopyrightOfCover() && isCopyrightOfImage() && isCopyrightOfText() && isCopyrightOfAudio();
    }

    /**
     * Each part check returns true when crConfig is null or when that part's show type equals 1.
     * The four checks differ only in which field they read, and the cover check matches
     * Book.isCopyrightOfCover.
     */
    public boolean isCopyrightOfCover() {
        return crConfig == null || crConfig.coverShowType == 1;
    }

    public boolean isCopyrightOfImage() {
        return crConfig == null || crConfig.imageShowType == 1;
    }

    public boolean isCopyrightOfText() {
        return crConfig == null || crConfig.textShowType == 1;
    }

    public boolean isCopyrightOfAudio() {
        return crConfig == null || crConfig.audioShowType == 1;
    }
}
