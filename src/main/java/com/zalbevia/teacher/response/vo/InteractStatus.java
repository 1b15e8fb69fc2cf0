/*
 * Nullable quiz and battle ids, each paired with int status fields.
 */
package com.zalbevia.teacher.response.vo;

public class InteractStatus {
    public Long quizId;
    public int quizStatus;
    public int quizType;
    public Long battleId;
    public int battleStatus;
}
