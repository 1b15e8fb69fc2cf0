/*
 * User id, name and portrait URL for one user.
 */
package com.zalbevia.teacher.response.vo;

public class RCUserInfo {
    public String userId;
    public String name;
    public String portraitUrl;
}
