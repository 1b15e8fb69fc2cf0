package com.zalbevia.teacher.response.vo.chisheng;

/**
 * One engine message: a volume update (sound_intensity), a final result, or an error (errId,
 * error).
 */
public class ChiShengEvalResult {
    public Integer sound_intensity;
    public Result result;
    public int errId;
    public String error;
}
