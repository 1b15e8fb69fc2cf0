/*
 * One picture entry made of an image URL and a link URL.
 */
package com.zalbevia.teacher.response.vo;

public class FocusPicture {
    public String imageUrl;
    public String linkUrl;
}
