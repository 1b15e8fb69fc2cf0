/*
 * Holds one participant's answer to a classroom quiz, linked by quiz and classroom user ids, with
 * the raw answer JSON, the user and typed answer objects.
 */
package com.zalbevia.teacher.response.vo.interact_class;

import com.zalbevia.teacher.response.vo.IMUser;

public class ClassroomQuizAnswer {
    public long id;
    public long classroomQuizId;
    public long classroomUserId;
    public long createTime;
    public long accuracy;
    public String answerJson;
    public IMUser imUser;

    public SelectionAnswer selectionAnswer;
    public SelectionAnswer answer;
    public TextReadAnswer textReadAnswer;

}
