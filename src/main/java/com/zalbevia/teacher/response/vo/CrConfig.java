package com.zalbevia.teacher.response.vo;

/**
 * A show type of 1 marks that part as copyrighted.
 */
public class CrConfig {
    public int coverShowType;
    public int imageShowType;
    public int textShowType;
    public int audioShowType;
}
