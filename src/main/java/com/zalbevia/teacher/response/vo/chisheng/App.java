/*
 * Holds a user id string; Params embeds it as its app field.
 */
package com.zalbevia.teacher.response.vo.chisheng;

public class App {
    public String userId;
}
