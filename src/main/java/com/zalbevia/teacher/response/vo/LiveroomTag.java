/*
 * A tag id and name, plus an isSelected flag set on the client.
 */
package com.zalbevia.teacher.response.vo;

public class LiveroomTag {
    public int id;
    public String name;

    //前端
    public boolean isSelected;
}
