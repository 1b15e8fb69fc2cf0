package com.zalbevia.teacher.response.vo.result;

import com.zalbevia.teacher.response.vo.result.entity.Sentence;

import java.util.List;

/**
 * A speech evaluation result, as read from the evaluator's XML.
 */
public class Result {
    public float total_score;
    public boolean is_rejected;
    // 异常信息代码，"0" 表示正常
    public String except_info;
    public List<Sentence> sentences;
}
