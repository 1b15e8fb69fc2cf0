/*
 * Receives the start of a recording evaluation, then either its result or its error.
 */
package com.zalbevia.teacher.listener;

import com.zalbevia.teacher.response.vo.RecordEvalError;
import com.zalbevia.teacher.response.vo.RecordEvalResult;

public interface RecordEvalListener {
    void onBegin();
    void onSuccess(RecordEvalResult result);
    void onFailure(RecordEvalError result);
}
