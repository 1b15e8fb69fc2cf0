package com.zalbevia.teacher.response.vo;

public class Content {
    /**
     * 1 text with an optional link, 2 image, 3 text and image.
     */
    public int type;
    public String text;
    public String imgUrl;
    public String linkText;
    public String linkUrlV2;
}
