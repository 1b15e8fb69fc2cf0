/*
 * Wraps an evaluation result with its mode. The one-argument constructor leaves evalResult null,
 * and the no-argument one also leaves mode at 0.
 */
package com.zalbevia.teacher.response.vo;

public class RecordEvalResult {

    public byte mode;
    public GeneralEvalResult evalResult;

    public RecordEvalResult(){}

    public RecordEvalResult(byte mode){
        this.mode = mode;
    }

    public RecordEvalResult(byte mode, GeneralEvalResult result){
        this.mode = mode;
        this.evalResult = result;
    }
}
