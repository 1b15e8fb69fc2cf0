/*
 * Judgement data for one student answer: score, comment, audio length, name and delete flag, and a
 * list of mark codes, with TYPE_MARK equal to 1.
 */
package com.zalbevia.teacher.response.vo;

import java.util.List;

public class JudgeAnswer {

    public static final byte TYPE_MARK = 1;

    public Long studentAnswerId;

    public Integer score;

    public String comment;

    public Integer length;

    public List<Byte> markTypes;

    public Boolean deleteAudio;

    public String audioName;



}
