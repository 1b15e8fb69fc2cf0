/*
 * Holds the server string; Cfg embeds it as its cloud field.
 */
package com.zalbevia.teacher.response.vo.chisheng;

public class Cloud {
    public String server;
}
