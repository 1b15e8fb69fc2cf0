/*
 * Pairs an int view type with an entity typed as Object, so readers must cast it before use.
 */
package com.zalbevia.teacher.response.vo;

public class BaseMultipleItem {
    public int viewType;
    public Object entity;
}
