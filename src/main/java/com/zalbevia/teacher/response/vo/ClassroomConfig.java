/*
 * Three byte levels for video visibility and for teacher and student resolution.
 */
package com.zalbevia.teacher.response.vo;

public class ClassroomConfig {
    public byte videoVisibleLevel;
    public byte teacherVideoResolutionLevel;
    public byte studentVideoResolutionLevel;
}
