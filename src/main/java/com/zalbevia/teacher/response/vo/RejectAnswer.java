/*
 * Data for rejecting one student answer: optional score, comment, audio name and length, a
 * delete-audio flag, and byte mark types.
 */
package com.zalbevia.teacher.response.vo;

import java.util.List;

public class RejectAnswer {
    public long studentAnswerId;
    public Integer score;
    public String comment;
    public String audioName;
    public Integer length;
    public Boolean deleteAudio;
    public List<Byte> markTypes;
}
