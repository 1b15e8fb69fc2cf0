/*
 * Holds one student's identity and exercise submission counts; nothing in this class keeps the
 * total equal to the three per-kind counts.
 */
package com.zalbevia.teacher.response.vo;

public class StudentExerciseStat {
    public int id;
    public String name;
    public String alias;
    public String portraitUrl;

    public int exerciseSubmitCount; //总提交数(复读机 + 配音 + Kit)
    public int exerciseClickReadSubmitCount; //复读机提交数
    public int exerciseDubVideoSubmitCount; //配音提交数
    public int exerciseListenReadSubmitCount; //Kit提交数
}
