/*
 * Holds a single token string in a public mutable field.
 */
package com.zalbevia.teacher.response.vo;

public class AccessToken {
    public String token;
}
