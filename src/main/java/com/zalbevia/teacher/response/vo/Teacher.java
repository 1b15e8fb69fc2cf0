/*
 * Holds a teacher's profile, role, status, classes, statistics and token.
 */
package com.zalbevia.teacher.response.vo;

import java.util.List;

public class Teacher {

	public static final byte SEX_MALE = 0;
	public static final byte SEX_FEMALE = 1;
	
	public static final byte ROLE_NORMAL = 1; //常规教师

	public static final byte STATUS_NORMAL = 1; // 正常
	public static final byte STATUS_UNFINISHED_INFO = 2; //信息相对不完善
	public static final byte STATUS_DELETED = -1; //被删除的

	public int id;
	public String name;
	public String alias;
	public Byte sex;
	public String portraitUrl;
    public String mobile;
    public Byte role;
	/**
	 * A primitive byte, so a fresh object reads 0, which matches none of the STATUS_ values; sex
	 * and role are boxed and may be null.
	 */
	public byte status;
	public Long birthday;
	public List<Clazz> classes;
	public TeacherStat teacherStat;
	public String token; //用户的唯一令牌

}
