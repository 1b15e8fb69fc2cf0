package com.zalbevia.teacher.response.vo;

/**
 * 前端 - built from the arrange selections: type 0 is a blank given in advance (showing the
 * selection at givenIndex), type 1 is answered through its question.
 */
public class ArrangeBlank {
    public int type = 1;
    public int givenIndex;
    public Question question;
}
