/*
 * Data record for a live slide deck: id, status, title, cover and an h5Url.
 */
package com.zalbevia.teacher.response.vo;

public class LivePPT {
    public long id;
    public byte status;
    public String title;
    public String coverUrl;
    public String h5Url;
}
