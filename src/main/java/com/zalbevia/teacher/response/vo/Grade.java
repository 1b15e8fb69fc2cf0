/*
 * Holds a grade's info string in a single public field.
 */
package com.zalbevia.teacher.response.vo;

public class Grade {
    public String info;
}
