package com.zalbevia.teacher.response.vo;

import java.util.List;

public class ClazzLiveroomAudience {
    public int id;
    public String info;
    public Grade grade;
    public int activeStudentCount;
    public int totalStudentCount;
    public int activeCount;
    public int totalCount;
    /**
     * Set only on the extra row that counts the audience outside the listed classes.
     */
    public Integer otherAudienceCount;

    //前端
    public boolean isExpand;
    public List<Student> studentList;
}
