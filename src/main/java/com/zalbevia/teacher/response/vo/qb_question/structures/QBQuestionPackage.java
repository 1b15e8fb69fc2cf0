/*
 * A public list of configured questions, each wrapping one QBQuestion.
 */
package com.zalbevia.teacher.response.vo.qb_question.structures;

import java.util.List;

public class QBQuestionPackage {
    public List<ConfiguredQuestion> configuredQuestions;
}
