/*
 * Changelog entry made of an id, a version code string and a detail URL.
 */
package com.zalbevia.teacher.response.vo;

public class Changelog {
    public int id;
    public String versionCode;
    public String detailUrl;
}
