/*
 * Holds an organization's profile with its teachers, one OrganizationTeacher link and a class
 * list, plus flags for cached and checked state.
 */
package com.zalbevia.teacher.response.vo;

import java.util.List;

public class Organization {
    public int id;
    public String name;
    public String logoUrl;
    public Byte status;
    public long createTime;
    public String info;
    public List<Teacher> teachers;
    public OrganizationTeacher organizationTeacher;
    public String mobile;
    public String address;
    public boolean nativeIsCached;
    public boolean isChecked;
    public List<Clazz> nativeClazzList;
}
