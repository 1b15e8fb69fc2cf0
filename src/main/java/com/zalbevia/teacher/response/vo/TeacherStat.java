/*
 * Two int counts held in public fields: publishCount and judgeCount.
 */
package com.zalbevia.teacher.response.vo;

public class TeacherStat {
    public int publishCount;
    public int judgeCount;
}
