/*
 * Holds the single string entered for one blank, behind a plain getter and setter.
 */
package com.zalbevia.teacher.response.vo.qb_question.structures;

public class InputStringSingleBlankAnswer {
    private String string;

    public String getString() {
        return string;
    }

    public void setString(String string) {
        this.string = string;
    }
}
