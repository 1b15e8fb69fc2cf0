/*
 * Describes an evaluation failure: a mode, a message, and a type of TYPE_RETRY or TYPE_STOP.
 */
package com.zalbevia.teacher.response.vo;

public class RecordEvalError {

    public static final byte TYPE_RETRY = 1;
    public static final byte TYPE_STOP = 2;

    public byte type;
    public byte mode;
    public String message;

    public RecordEvalError(){}

    /**
     * Takes mode before type, the reverse of the field order; both are bytes, so swapped arguments
     * still compile.
     */
    public RecordEvalError(byte mode, byte type, String message){
        this.type = type;
        this.mode = mode;
        this.message = message;
    }
}
