/*
 * Request to start an evaluation recording with a type and content.
 */
package com.zalbevia.teacher.VAPPSdk.vo.request;

import com.zalbevia.teacher.response.vo.EvalContent;

public class StartEvalRecordRequest extends BaseVappRequest {

    /**
     * Starts as 300 * 1000 = 300000.
     */
    public Integer maxLength = 300 * 1000;

    public byte evalType;

    public EvalContent content;
}
