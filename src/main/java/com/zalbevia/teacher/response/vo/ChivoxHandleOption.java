/*
 * Pairs a byte type code with a message string.
 */
package com.zalbevia.teacher.response.vo;

public class ChivoxHandleOption {
    public byte type;
    public String message;
}
