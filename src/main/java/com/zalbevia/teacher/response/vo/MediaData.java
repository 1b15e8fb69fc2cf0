/*
 * A media URL with a length held as an Integer that may be null.
 */
package com.zalbevia.teacher.response.vo;

public class MediaData {
    public String mediaUrl;
    public Integer length;
}
