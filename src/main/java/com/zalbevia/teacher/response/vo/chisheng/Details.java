/*
 * Holds one scored unit of a speech evaluation result. Fastjson binds its public fields by name,
 * so renaming a field breaks the mapping.
 */
package com.zalbevia.teacher.response.vo.chisheng;

import com.alibaba.fastjson.annotation.JSONField;

public class Details {
    public int beginindex; // 单词的开始位置
    public int dur;
    public int endindex; // 单词的结束位置
    public int start; // 单词的开始时间
    public int end; // 单词的结束时间
    /**
     * Bound to the JSON key "char", because char is a Java keyword and cannot name a field.
     */
    @JSONField(name = "char")
    public String charX;
    public int score;
    public int fluency;
    public int indict;
    public int pause_score;
    public int pause_ref;
    public int senseref;
    public int sensescore;
    public int stressref; // 重音类型
    public int stressscore; // 重音评分
    public int toneref; // 音调类型
    public int tonescore; // 音调得分
}
