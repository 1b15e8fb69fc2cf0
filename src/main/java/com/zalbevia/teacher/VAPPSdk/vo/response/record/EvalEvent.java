/*
 * A record event that may carry a KdxfEvalResult; the two-argument constructor leaves evalResult
 * null.
 */
package com.zalbevia.teacher.VAPPSdk.vo.response.record;

import com.zalbevia.teacher.response.vo.KdxfEvalResult;

public class EvalEvent extends RecordEvent {
    public KdxfEvalResult evalResult;

    public EvalEvent(String filePath, String recordId) {
        super(filePath, recordId);
    }

    public EvalEvent(String filePath, String recordId, KdxfEvalResult evalResult) {
        super(filePath, recordId);
        this.evalResult = evalResult;
    }
}
