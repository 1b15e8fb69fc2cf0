/*
 * Wraps one QBQuestion in a private field behind a plain getter and setter; the question can be
 * null.
 */
package com.zalbevia.teacher.response.vo.qb_question.structures;

import com.zalbevia.teacher.response.vo.qb_question.vo.QBQuestion;

public class ConfiguredQuestion {
    private QBQuestion question;

    public QBQuestion getQuestion() {
        return question;
    }

    public void setQuestion(QBQuestion question) {
        this.question = question;
    }
}
