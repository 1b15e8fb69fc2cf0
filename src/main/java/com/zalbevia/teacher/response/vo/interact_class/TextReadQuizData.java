/*
 * Holds a passage's foreign text, a flag for automatic evaluation, its evaluation content and an
 * audio URL.
 */
package com.zalbevia.teacher.response.vo.interact_class;

import com.zalbevia.teacher.response.vo.EvalContent;

/**
 * 文段朗读数据结构
 */

public class TextReadQuizData {
    public long id;
    public String foreignText;
    public boolean enableAutoEvaluation;
    public EvalContent evalContent;
    public String audioUrl;
}
