/*
 * A tag name with nullable scope and order codes.
 */
package com.zalbevia.teacher.response.vo;

public class RankingTag {
    public Integer scope;
    public Integer order;
    public String name;
}
