/*
 * Carries the fields of a speech evaluation request, with string constants for the evaluation
 * types and one text mode value.
 */
package com.zalbevia.teacher.response.vo.chisheng;

public class Request {

    public static final int TEXT_MODE_Phonetic = 3;

    public static final String WORD_TYPE = "en.word.score";

    public static final String SENT_TYPE = "en.sent.score";

    public static final String CHILD_TYPE = "en.sent.child";

    public static final String EXAM_TYPE = "en.pred.exam";

    public String coreType;
    public String tokenId;
    public int rank; // 结果是否乘以100，缺省是不传或者传0，表示不乘。
    public Object refText;
    public String res; // "base64"、"origin"

    // 打开单词天籁测评文字输出模式，比如needi [ni:d`ai]
    public Integer textMode;
}
