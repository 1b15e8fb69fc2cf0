/*
 * A byte type code plus a message, the same shape as ChivoxHandleOption.
 */
package com.zalbevia.teacher.response.vo;

public class IflyHandleOption {
    public byte type;
    public String message;
}
